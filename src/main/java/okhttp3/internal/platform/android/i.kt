/*
 * Drives Conscrypt sockets through the static Conscrypt helpers. a and b test the socket and read
 * its protocol, and f enables session tickets and sets the application protocols. The companion
 * factory builds an i only when d.d_4 is true and the socket is a Conscrypt one. Trust-manager
 * lookup is not offered: c returns null and d returns false.
 */
package okhttp3.internal.platform.android

import okhttp3.Protocol
import okhttp3.internal.platform.d
import okhttp3.internal.platform.h
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

internal class i : k {

    override fun a(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    override fun b(socket: SSLSocket): String? {
        // Non-Conscrypt sockets yield null without any protocol query.
        return if (a(socket)) Conscrypt.getApplicationProtocol(socket) else null
    }

    override fun e(): Boolean {
        return d.d_4
    }

    override fun f(
        socket: SSLSocket,
        hostname: String,
        protocols: List<Protocol>
    ) {
        // For sockets from other providers, neither tickets nor protocols are set.
        if (a(socket)) {
            // Enable session tickets.
            Conscrypt.setUseSessionTickets(socket, true)
            val protocolList: MutableList<String> = h.c_3.a(protocols).toMutableList()
            Conscrypt.setApplicationProtocols(socket, protocolList.toTypedArray())
        }
    }

    override fun c(factory: SSLSocketFactory): X509TrustManager? {
        return null
    }

    override fun d(factory: SSLSocketFactory): Boolean {
        return false
    }

    companion object {
        @JvmField
        val a: j.a =
            object : j.a {
                override fun a(sslSocket: SSLSocket): Boolean {
                    return d.d_4 && Conscrypt.isConscrypt(sslSocket)
                }

                override fun b(sslSocket: SSLSocket): k? {
                    return i()
                }
            }
    }

}

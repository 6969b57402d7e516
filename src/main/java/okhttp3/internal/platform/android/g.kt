/*
 * Adapts sockets that are BCSSLSocket instances. b reads the negotiated application protocol, f
 * writes the protocol list into the socket's parameters, and the companion factory builds a g only
 * when c.d is true and the socket is a BCSSLSocket. The trust-manager hooks c and d return null
 * and false for every factory.
 */
package okhttp3.internal.platform.android

import okhttp3.Protocol
import okhttp3.internal.platform.c
import okhttp3.internal.platform.h
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

internal class g : k {

    override fun a(socket: SSLSocket) = socket is BCSSLSocket

    override fun b(socket: SSLSocket): String? {
        // takeUnless turns an empty protocol string into null, so callers get null whenever no
        // protocol name is set.
        return (socket as BCSSLSocket)
            .applicationProtocol.takeUnless { it == "" }
    }

    override fun e(): Boolean {
        return c.d
    }

    override fun f(
        socket: SSLSocket,
        hostname: String,
        protocols: List<Protocol>
    ) {
        // Sockets of any other type are left untouched.
        if (a(socket)) {
            val sslSocket: BCSSLSocket = socket as BCSSLSocket
            val sslParameters = sslSocket.parameters
            val protocolList: MutableList<String> = h.c_3.a(protocols).toMutableList()
            sslParameters.applicationProtocols = protocolList.toTypedArray()
            // The changed parameters are assigned back through the setter so that the new protocol
            // list takes effect on the socket.
            sslSocket.parameters = sslParameters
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
                    return c.d && sslSocket is BCSSLSocket
                }

                override fun b(sslSocket: SSLSocket): k? {
                    return g()
                }
            }
    }

}

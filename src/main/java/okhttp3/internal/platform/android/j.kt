/*
 * Picks a concrete k lazily from the first matching socket. g asks the Factory about the socket
 * and caches the k it builds in a. b and f forward to that delegate and return null or do nothing
 * while none exists.
 */
package okhttp3.internal.platform.android

import okhttp3.Protocol
import java.io.IOException
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

internal class j(socketAdapterFactory: Factory) : k {
    @JvmField
    var a: k? = null

    @JvmField
    val b: Factory = socketAdapterFactory

    override fun a(socket: SSLSocket): Boolean {
        return b.a(socket)
    }

    override fun e(): Boolean {
        return true
    }

    override fun b(socket: SSLSocket): String? {
        return g(socket)?.b(socket)
    }

    @Throws(IOException::class)
    override fun f(
        socket: SSLSocket,
        hostname: String,
        protocols: List<Protocol>
    ) {
            g(socket)?.f(socket, hostname, protocols)
    }

    /**
     * Synchronized so that concurrent callers create at most one delegate. If b.b returns null, a
     * stays null and the next call asks again.
     */
    @Synchronized
    fun g(sslSocket: SSLSocket): k? {
        if (a == null && b.a(sslSocket)) {
            a = b.b(sslSocket)
        }
        return a
    }

    override fun c(factory: SSLSocketFactory): X509TrustManager? {
        return null
    }

    override fun d(factory: SSLSocketFactory): Boolean {
        return false
    }

    interface Factory {
        fun a(sslSocket: SSLSocket): Boolean
        fun b(sslSocket: SSLSocket): k?
    }
}

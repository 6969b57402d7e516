package okhttp3.internal.platform.android

import okhttp3.Protocol
import java.io.IOException
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

internal interface k {
    /**
     * a tells whether this adapter handles a socket; b gives the negotiated protocol, or null when
     * none.
     */
    fun a(socket: SSLSocket): Boolean
    fun e(): Boolean

    fun b(socket: SSLSocket): String?

    @Throws(IOException::class)
    fun f(socket: SSLSocket, hostname: String, protocols: List<Protocol>)

    /**
     * Returns the [X509TrustManager] for the [factory] or null if this doesn't know
     * about the factory class.
     */
    fun c(factory: SSLSocketFactory): X509TrustManager?

    fun d(factory: SSLSocketFactory): Boolean
}

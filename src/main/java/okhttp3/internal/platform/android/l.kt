/*
 * Extends f with trust-manager lookup. d accepts factories that are instances of i. c gets an
 * object through c.u under sslParameters with class j, then an X509TrustManager under
 * x509TrustManager, and falls back to trustManager when that is null.
 */
package okhttp3.internal.platform.android

import okhttp3.internal.c
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

internal class l(
    sslSocketClass: Class<in SSLSocket>,
    @JvmField val i: Class<in SSLSocketFactory>,
    @JvmField val j: Class<*>
) : f(sslSocketClass) {

    override fun c(factory: SSLSocketFactory): X509TrustManager? {
        val sslParameters: Any? = c.u(factory, j, "sslParameters")
        val trustManager = c.u(sslParameters!!, X509TrustManager::class.java, "x509TrustManager")

        return trustManager ?: c.u(sslParameters, X509TrustManager::class.java, "trustManager")
    }


    override fun d(factory: SSLSocketFactory): Boolean {
        return i.isInstance(factory)
    }

    companion object a
}

/*
 * Builds a new HTTP logging interceptor per call, set to log headers and full bodies.
 */
package utils

import okhttp3.logging.HttpLoggingInterceptor

object LoggingInterceptorFactory : () -> HttpLoggingInterceptor {
    override fun invoke(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
}

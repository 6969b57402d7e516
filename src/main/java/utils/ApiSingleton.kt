/*
 * Sends GET and POST requests asynchronously through one lazily built OkHttp client, whose
 * interceptor logs full request and response bodies, and hands each result to the caller's
 * Callback.
 */
package utils

import com.google.gson.Gson
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class ApiSingleton {

    private val loggingInterceptor by lazy { LoggingInterceptorFactory() }

    init {
        Gson()
    }

    private val client by lazy {
        OkHttpClient.Builder().addInterceptor(loggingInterceptor).build()
    }

    fun get2(url: String, callback: Callback) {
        val request = Request.Builder().url(url).get().build()
        // enqueue returns at once; the callback later runs on an OkHttp worker thread, not the
        // main thread.
        client.newCall(request).enqueue(callback)
    }

    fun post2(url: String, postRequest: RequestBody, callback: Callback) {
        val request = Request.Builder().url(url).post(postRequest).build()
        client.newCall(request).enqueue(callback)
    }

}

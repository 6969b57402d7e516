package utils

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.i
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class ApiSingleton {

    private val loggingInterceptor by lazy { LoggingInterceptorFactory() }

    init {
        i()
    }

    /**
     * Built on first use and shared by both request methods, so every call goes through one client
     * and its logging interceptor.
     */
    private val client by lazy {
        OkHttpClient.Builder().addInterceptor(loggingInterceptor).build()
    }

    fun get2(url: String, callback: Callback) {
        val request = Request.Builder().url(url).get().build()
        // Enqueued asynchronously; OkHttp runs the callback off the main thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
    }

    fun post2(url: String, postRequest: RequestBody, callback: Callback) {
        val request = Request.Builder().url(url).post(postRequest).build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
    }

}

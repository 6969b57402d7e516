package br.gartalor.filme.api

import com.google.gson.Gson
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Holds one lazily built OkHttp client that logs full request and response bodies. It offers GET
 * and POST helpers that enqueue a call and report through the given Callback.
 */
open class ApiSingleton {
    private val logging by lazy {
        HttpLoggingInterceptor().apply {
            setLevel(HttpLoggingInterceptor.Level.BODY)
        }
    }

    /**
     * Built on first use and then shared by both helpers, along with its logging interceptor.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(logging)
            .build()
    }

    private val gson = Gson()
    /**
     * Enqueues rather than executes, so it returns at once and the callback receives the outcome
     * later.
     */
    fun get2(url: String, callback: Callback) = with(Request.Builder().url(url).get()) {
        client.newCall(build()).enqueue(callback)
    }

    fun post2(url: String, postRequest: RequestBody, callback: Callback) = with( Request.Builder().url(url).post(postRequest)) {
        client.newCall(build()).enqueue(callback)
    }
}

package com.stepstone.base.util.okhttp

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import toothpick.InjectConstructor

@InjectConstructor
class SCOkHttpClientBuilder {

    /**
     * The interceptors see each request as it goes on the wire; the unsuccessful-response interceptor
     * wraps the whole call, so it may run it again.
     */
    fun build(interceptors: List<Interceptor>, unsuccessfulResponseInterceptor: Interceptor): OkHttpClient =
        OkHttpClient.Builder().apply {
            interceptors.forEach { addNetworkInterceptor(it) }
            addInterceptor(unsuccessfulResponseInterceptor)
        }.build()
}

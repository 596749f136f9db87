/*
 * Assembles the Retrofit instance that the API providers in this package receive. The base URL
 * comes from the URL builder, and calls can return RxJava 2 types. Bodies are converted with Gson.
 * The OkHttp client carries the language, auth-header and user-agent interceptors plus whatever
 * the appender contributes. A refresh-token interceptor is handed to the client builder
 * separately, for unsuccessful responses. Each get() builds a new client and a new Retrofit.
 */
package com.stepstone.feature.salaryplanner.di.provider

import com.stepstone.base.network.manager.oauth.SCRefreshTokenExecutor
import com.stepstone.base.util.SCUrlBuilder
import com.stepstone.base.util.okhttp.SCOkHttpClientBuilder
import com.stepstone.feature.salaryplanner.data.network.interceptor.RefreshTokenInterceptor
import com.stepstone.networking.interceptors.NetworkInterceptorAppender
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import toothpick.InjectConstructor

@InjectConstructor
class SCRetrofitProvider(
    private val okHttpClientBuilder: SCOkHttpClientBuilder,
    private val refreshTokenExecutor: SCRefreshTokenExecutor,
    private val urlBuilder: SCUrlBuilder,
    private val networkInterceptorProvider: NetworkInterceptorProvider,
    private val networkInterceptorAppender: NetworkInterceptorAppender
) : Provider<Retrofit> {

    /**
     * baseUrl must be set before build(), because Retrofit.Builder throws IllegalStateException
     * without it.
     */
    override fun get(): Retrofit = Retrofit.Builder().apply {
                baseUrl(urlBuilder.createBaseUrl())
                client(createOkHttpClient())
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                addConverterFactory(GsonConverterFactory.create())
            }.build()

    private fun createOkHttpClient(): OkHttpClient {
        // The list is mutable because the appender receives it before it reaches the client
        // builder. The three built-in interceptors come first, in the order language, auth header,
        // user agent.
        val networkInterceptors = mutableListOf<Interceptor>(
            networkInterceptorProvider.createLanguageInterceptor(),
            networkInterceptorProvider.createAuthHeaderInterceptor(),
            networkInterceptorProvider.createUserAgentInterceptor()
        )
        networkInterceptorAppender.append(networkInterceptors)
        // The refresh-token interceptor is kept out of the main list and passed as
        // unsuccessfulResponseInterceptor. When and where it runs is decided by
        // SCOkHttpClientBuilder.
        return okHttpClientBuilder.build(
                interceptors = networkInterceptors,
                unsuccessfulResponseInterceptor = createRefreshTokenInterceptor()
        )
    }

    /**
     * Each client gets a new RefreshTokenInterceptor, but all of them share the one injected
     * refreshTokenExecutor.
     */
    private fun createRefreshTokenInterceptor() = RefreshTokenInterceptor(refreshTokenExecutor)
}

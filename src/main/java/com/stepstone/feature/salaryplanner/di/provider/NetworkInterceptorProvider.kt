/*
 * Creates the language, auth-header and user-agent interceptors by wrapping the three injected
 * providers. SCRetrofitProvider calls all three factory methods when it assembles its OkHttp
 * client.
 */
package com.stepstone.feature.salaryplanner.di.provider

import com.stepstone.base.util.SCAuthHeaderProvider
import com.stepstone.base.util.volley.SCHttpRequestUserAgentProvider
import com.stepstone.feature.salaryplanner.data.network.interceptor.AuthHeaderInterceptor
import com.stepstone.feature.salaryplanner.data.network.interceptor.LanguageInterceptor
import com.stepstone.feature.salaryplanner.data.network.interceptor.SCAnswersLanguageProvider
import com.stepstone.feature.salaryplanner.data.network.interceptor.UserAgentInterceptor
import toothpick.InjectConstructor

@InjectConstructor
class NetworkInterceptorProvider(
    private val languageProvider: SCAnswersLanguageProvider,
    private val authHeaderProvider: SCAuthHeaderProvider,
    private val userAgentProvider: SCHttpRequestUserAgentProvider
) {

    /**
     * Each call builds a new interceptor and caches nothing. Every instance wraps the same
     * injected provider, so values are read through that shared provider and not fixed when the
     * interceptor is made.
     */
    fun createAuthHeaderInterceptor() = AuthHeaderInterceptor(authHeaderProvider)

    fun createLanguageInterceptor() = LanguageInterceptor(languageProvider)

    fun createUserAgentInterceptor() = UserAgentInterceptor(userAgentProvider)
}

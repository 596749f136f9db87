package com.stepstone.feature.salaryplanner.data.network.interceptor

import app.data.repository.AppPreferences
import com.stepstone.base.network.manager.oauth.SCRefreshTokenExecutor
import com.stepstone.base.util.SCAuthHeaderProvider
import com.stepstone.base.util.volley.SCHttpRequestUserAgentProvider
import okhttp3.Interceptor
import okhttp3.Response
import toothpick.InjectConstructor

/** The language in which the planner's answers are asked for: the app's language. */
@InjectConstructor
class SCAnswersLanguageProvider(private val preferences: AppPreferences) {
    fun language() = preferences.getLanguage()
}

class LanguageInterceptor(private val languageProvider: SCAnswersLanguageProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept-Language", languageProvider.language()).build())
}

/** Sends the signed-in user's token; a request without a signed-in user goes as it is. */
class AuthHeaderInterceptor(private val authHeaderProvider: SCAuthHeaderProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val value = authHeaderProvider.headerValue ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header(authHeaderProvider.headerName, value).build())
    }
}

class UserAgentInterceptor(private val userAgentProvider: SCHttpRequestUserAgentProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgentProvider.userAgent()).build())
}

/** A request the server refuses for its token is made once more after the token is renewed. */
class RefreshTokenInterceptor(private val refreshTokenExecutor: SCRefreshTokenExecutor) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code() != 401 || !refreshTokenExecutor.refreshToken()) return response
        response.close()
        return chain.proceed(chain.request())
    }
}

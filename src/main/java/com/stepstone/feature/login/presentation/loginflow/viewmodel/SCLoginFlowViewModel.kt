package com.stepstone.feature.login.presentation.loginflow.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.data.repository.AppPreferences
import app.data.repository.AuthRepository
import app.data.repository.EmailVerificationRepository
import app.data.repository.LoginRepository

import com.stepstone.base.common.entrypoint.SCLoginFlowEntryPoint
import com.stepstone.base.core.common.livedata.SingleLiveEvent
import com.stepstone.base.data.repository.SCOAuthRepositoryImpl
import com.stepstone.base.domain.model.SCUserRegisterModel
import com.stepstone.base.network.generic.SCRequest
import com.stepstone.base.util.analytics.RegisterLoginSourceProvider
import com.stepstone.feature.login.R

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import errors.SCRequestResponseError

import model.SCOAuthResult

import toothpick.InjectConstructor

/**
 * The login flow's work, shared by its steps: logs in with e-mail and password, registers, or asks
 * for a magic link. A login or registration stores the session it gets (the access token in the
 * preferences, the refresh token, user and method through the LoginRepository) before loggedIn fires.
 */
@InjectConstructor
class SCLoginFlowViewModel(
    private val application: Application,
    private val authRepository: AuthRepository,
    // registration answers with tokens as a login does, but is no member of AuthRepository
    private val oAuthRepository: SCOAuthRepositoryImpl,
    private val emailVerificationRepository: EmailVerificationRepository,
    private val loginRepository: LoginRepository,
    private val preferencesRepository: AppPreferences,
    private val loginSourceProvider: RegisterLoginSourceProvider
) : ViewModel() {

    /** Why the flow was opened; it names the flow to the backend. */
    var entryPoint: SCLoginFlowEntryPoint? = null

    val isLoading = MutableLiveData(false)

    /** The error of the last try, in the backend's words where it gave some; null while there is none. */
    val error = MutableLiveData<String?>()

    val loggedIn = SingleLiveEvent<Unit>()

    /** The address that a magic link went to. */
    val magicLinkSent = SingleLiveEvent<String>()

    private val disposables = CompositeDisposable()

    fun login(email: String, password: String) =
        openSession(authRepository.loginWithCredentials(email.trim(), password, loginFlowName()))

    fun register(user: SCUserRegisterModel) = openSession(oAuthRepository.loginNewUser(user, loginFlowName()))

    fun sendMagicLink(email: String) =
        run(emailVerificationRepository.verifyEmail(email.trim()).toSingleDefault(email.trim())) { magicLinkSent.value = it }

    fun clearError() {
        error.value = null
    }

    private fun openSession(tokens: Single<SCOAuthResult>) = run(tokens) {
        preferencesRepository.setUserToken(it.accessToken)
        loginRepository.setLoginUserId(it.userId)
        loginRepository.setLoginMethod(LoginRepository.LoginMethod.DEFAULT)
        loginRepository.setLoginToken(it.refreshToken)
        loggedIn.value = Unit
    }

    private fun <T : Any> run(work: Single<T>, onSuccess: (T) -> Unit) {
        error.value = null
        isLoading.value = true
        disposables.add(
            work.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isLoading.value = false }
                .subscribe(onSuccess) { error.value = messageOf(it) }
        )
    }

    private fun loginFlowName() = entryPoint?.let(loginSourceProvider::getLoginSource).orEmpty()

    private fun messageOf(throwable: Throwable): String =
        (throwable as? SCRequestResponseError)?.volleyError?.networkResponse?.data
            ?.let { runCatching { SCRequest.JSON.readTree(it).path("error").asText() }.getOrNull() }
            ?.takeIf { it.isNotBlank() }
            ?: application.getString(R.string.login_error_generic)

    override fun onCleared() = disposables.clear()
}

package com.stepstone.base.core.tracking

import android.app.Application

import androidx.core.app.NotificationManagerCompat

import app.data.repository.AppPreferences

import com.stepstone.base.util.SCSessionUtil
import com.stepstone.base.util.analytics.SCLoginTypeTransformer

import toothpick.InjectConstructor

import tracking.LoginState

/**
 * The user's and the app's values that every tracked page view and action carries.
 */
@InjectConstructor
class TrackingParamsProvider(
    private val application: Application,
    private val preferencesRepository: AppPreferences,
    private val sessionUtil: SCSessionUtil,
    private val loginTypeTransformer: SCLoginTypeTransformer
) {

    val currentLanguage: String get() = preferencesRepository.getLanguage()

    val currentCountryCode: String get() = preferencesRepository.getCountryCode()

    val isUserLoggedIn: Boolean get() = sessionUtil.isUserLoggedIn()

    val loginState: LoginState get() = loginTypeTransformer.getLoginType()

    val userId: String? get() = preferencesRepository.getTrackingMyStepstoneId()

    val userStatus: String get() = preferencesRepository.getUserStatus().orEmpty()

    val pushNotificationStatus: String
        get() = if (NotificationManagerCompat.from(application).areNotificationsEnabled()) "enabled" else "disabled"

    /** No A/B test runs: the app has no remote configuration. */
    val abTestPrefix: String get() = ""

    /** The app does not read the install referrer. */
    val installReferrer: String get() = ""
}

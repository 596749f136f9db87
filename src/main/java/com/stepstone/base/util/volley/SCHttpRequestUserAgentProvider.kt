package com.stepstone.base.util.volley

import android.app.Application
import android.os.Build
import app.data.repository.AppConfigProvider
import toothpick.InjectConstructor

@InjectConstructor
class SCHttpRequestUserAgentProvider(
    private val application: Application,
    private val configProvider: AppConfigProvider
) {

    fun userAgent(): String =
        "${application.packageName}/${configProvider.getAppVersion()} (Android ${Build.VERSION.RELEASE})"
}

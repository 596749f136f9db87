/*
 * Builds intents for the sign-up web view, the login flow and the connected-accounts screen. It
 * uses the injected Application as the Context, so callers never pass one, and it uses
 * SCUrlBuilder only for the sign-up address.
 */
package com.stepstone.installed.presentation

import android.app.Application
import android.content.Intent

import ca.LoginScreenIntentFactory

import com.stepstone.base.common.entrypoint.SCLoginFlowEntryPoint
import com.stepstone.base.util.SCUrlBuilder
import com.stepstone.feature.login.presentation.connectedaccounts.view.SCConnectedAccountsActivity
import com.stepstone.feature.login.presentation.loginflow.view.SCLoginFlowActivity
import com.stepstone.feature.login.presentation.webview.SCCreateAccountActivity
import com.wl.jobsite.R

import javax.inject.Inject

class SCLoginScreenIntentFactoryImpl @Inject constructor(
    private val application: Application,
    private val urlBuilder: SCUrlBuilder
) : LoginScreenIntentFactory {

    /**
     * The sign-up URL comes from urlBuilder.signUpUrl() and the title from the generic_signup
     * string resource. Both are read at call time and passed to
     * SCCreateAccountActivity.forUrlAndTitle.
     */
    override fun createAccountIntent(): Intent =
        SCCreateAccountActivity.forUrlAndTitle(
            application,
            urlBuilder.signUpUrl(),
            application.resources.getString(R.string.generic_signup)
        )

    override fun loginFlowIntent(loginFlowEntryPoint: SCLoginFlowEntryPoint) =
        Intent(application, SCLoginFlowActivity::class.java).apply {
            // The entry point is stored under the literal key "loginFlowEntryPoint", and whatever
            // reads it must use the same string.
            putExtra("loginFlowEntryPoint", loginFlowEntryPoint)
        }

    override fun connectedAccountsIntent() =
        Intent(application, SCConnectedAccountsActivity::class.java)
}

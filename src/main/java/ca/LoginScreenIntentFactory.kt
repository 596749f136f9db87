/*
 * Builds intents for account creation, the login flow from an entry point, and connected accounts.
 */
package ca

import android.content.Intent

import com.stepstone.base.common.entrypoint.SCLoginFlowEntryPoint

interface LoginScreenIntentFactory {

    fun createAccountIntent(): Intent

    fun loginFlowIntent(loginFlowEntryPoint: SCLoginFlowEntryPoint): Intent

    fun connectedAccountsIntent(): Intent
}

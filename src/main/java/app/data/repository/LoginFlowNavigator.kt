/*
 * Opens login or registration screens; getLoginFlowName is nullable, so callers must handle null.
 */
package app.data.repository

import com.stepstone.base.common.entrypoint.SCLoginFlowEntryPoint

interface LoginFlowNavigator {
    fun openLogin()
    fun openRegistration()
    fun getLoginFlowName(): String?
    fun openLoginFlow(entryPoint: SCLoginFlowEntryPoint)
}

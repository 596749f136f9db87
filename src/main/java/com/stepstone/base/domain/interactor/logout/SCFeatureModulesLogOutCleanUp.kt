/*
 * Delegates feature-module log-out clean-up to the salary planner module's clean-up, passing the
 * same app preferences unchanged.
 */
package com.stepstone.base.domain.interactor.logout

import app.data.repository.AppPreferences
import toothpick.InjectConstructor

@InjectConstructor
class SCFeatureModulesLogOutCleanUp(
    private val salaryPlannerModuleLogOutCleanUp: LogOutCleanUp.SalaryPlannerLogOutCleanUp
) : LogOutCleanUp {

    override fun cleanUp(preferencesRepository: AppPreferences) {
        salaryPlannerModuleLogOutCleanUp.cleanUp(preferencesRepository)
    }
}

package com.stepstone.base.domain.interactor.logout

import com.stepstone.base.core.repository.NotificationSettingsRepository
import toothpick.InjectConstructor

@InjectConstructor
class SCFeatureModulesLogOutCleanUp(
    private val salaryPlannerModuleLogOutCleanUp: LogOutCleanUp.SalaryPlannerLogOutCleanUp
) : LogOutCleanUp {

    override fun cleanUp(preferencesRepository: NotificationSettingsRepository) {
        // Only the salary planner module is cleaned up here. The repository is handed straight
        // through.
        salaryPlannerModuleLogOutCleanUp.cleanUp(preferencesRepository)
    }
}

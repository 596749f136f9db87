package com.stepstone.base.domain.interactor.logout

import app.data.repository.AppPreferences

/**
 * Removes what a part of the app keeps for the user who logs out.
 */
interface LogOutCleanUp {

    fun cleanUp(preferencesRepository: AppPreferences)

    interface SalaryPlannerLogOutCleanUp : LogOutCleanUp
}

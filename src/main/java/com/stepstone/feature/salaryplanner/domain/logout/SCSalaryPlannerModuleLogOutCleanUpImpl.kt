package com.stepstone.feature.salaryplanner.domain.logout

import app.data.repository.AppPreferences
import com.stepstone.base.domain.interactor.logout.LogOutCleanUp
import toothpick.InjectConstructor

/** The survey stored on the device belongs to the user who logs out: it goes. */
@InjectConstructor
class SCSalaryPlannerModuleLogOutCleanUpImpl : LogOutCleanUp.SalaryPlannerLogOutCleanUp {

    override fun cleanUp(preferencesRepository: AppPreferences) = preferencesRepository.saveSurvey("")
}

/*
 * At process start, replaces any root scope with a new one holding the app module and the salary
 * planner module. It then registers the trackers with the tracker manager and runs the
 * reconfigure-trackers use case once.
 */
package com.stepstone.base.app

import android.app.Application

import com.stepstone.base.domain.interactor.SCReconfigureTrackersUseCase
import com.stepstone.base.util.analytics.SCTrackerConfigurator
import com.stepstone.base.util.analytics.SCTrackerManager
import com.stepstone.feature.salaryplanner.di.SCSalaryPlannerFeatureModule

import toothpick.Toothpick

/**
 * Opens the root scope, which every screen's scope has as its parent, and registers and starts the
 * trackers.
 */
class SCApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Closing first discards any root scope left from earlier in the same process, so the
        // modules are not installed twice.
        Toothpick.closeScope(ROOT_SCOPE)
        val scope = Toothpick.openScope(ROOT_SCOPE).installModules(SCAppModule(this), SCSalaryPlannerFeatureModule())
        scope.getInstance(SCTrackerConfigurator::class.java).registerTrackers(scope.getInstance(SCTrackerManager::class.java))
        scope.getInstance(SCReconfigureTrackersUseCase::class.java).execute(Unit)
    }

    companion object {
        const val ROOT_SCOPE = "application"
    }
}

package com.stepstone.base.app

import android.app.Application

import com.stepstone.feature.salaryplanner.di.SCSalaryPlannerFeatureModule

import toothpick.Toothpick

/**
 * Opens the root scope, which every screen's scope has as its parent.
 */
class SCApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Toothpick.closeScope(ROOT_SCOPE)
        Toothpick.openScope(ROOT_SCOPE).installModules(SCAppModule(this), SCSalaryPlannerFeatureModule())
    }

    companion object {
        const val ROOT_SCOPE = "application"
    }
}

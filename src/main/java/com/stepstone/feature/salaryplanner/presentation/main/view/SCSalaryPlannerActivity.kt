package com.stepstone.feature.salaryplanner.presentation.main.view

import android.os.Bundle
import android.view.View
import com.stepstone.base.common.activity.SCActivity
import com.stepstone.feature.salaryplanner.R
import com.stepstone.feature.salaryplanner.presentation.about.view.SCSalaryPlannerAboutYouFragment

/**
 * Host of the salary planner's steps; it opens on the first, "about you", and shows the progress of
 * what its steps load.
 */
class SCSalaryPlannerActivity : SCActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sc_activity_salary_planner)
        if (!isRestored()) {
            addFragment(SCSalaryPlannerAboutYouFragment(), R.id.salaryPlannerContainer)
        }
    }

    fun showProgress() {
        findViewById<View>(R.id.salaryPlannerProgress).visibility = View.VISIBLE
    }

    fun hideProgress() {
        findViewById<View>(R.id.salaryPlannerProgress).visibility = View.GONE
    }
}

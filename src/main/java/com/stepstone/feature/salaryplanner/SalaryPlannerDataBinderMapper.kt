package com.stepstone.feature.salaryplanner

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.stepstone.feature.salaryplanner.databinding.SCFragmentSalaryPlannerAboutYouBinding

/**
 * Gives the data-binding runtime the salary planner's bindings, as the generated mapper would.
 */
class SalaryPlannerDataBinderMapper : DataBinderMapper() {

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == SalaryPlannerLayouts.sc_fragment_salary_planner_about_you) SCFragmentSalaryPlannerAboutYouBinding(component, view) else null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(id: Int): String? = null
}

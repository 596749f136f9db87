package androidx.databinding

import com.stepstone.base.common.databinding.LayoutDataBinderMapper
import com.stepstone.feature.salaryplanner.SalaryPlannerLayouts
import com.stepstone.feature.salaryplanner.databinding.SCFragmentSalaryPlannerAboutYouBinding

import databinding.ActivityCreateAlertBinding
import databinding.JobSearchResultBinding

import resources.R

/**
 * The mapper that DataBindingUtil creates: the app's data-bound layouts and their bindings, as the
 * data-binding compiler would generate it.
 */
class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        addMapper(
            LayoutDataBinderMapper(
                mapOf(
                    SalaryPlannerLayouts.sc_fragment_salary_planner_about_you to ::SCFragmentSalaryPlannerAboutYouBinding,
                    R.layout.fragment_job_search_result to { _, view -> JobSearchResultBinding.bind(view) },
                    R.layout.activity_create_alert to { _, view -> ActivityCreateAlertBinding.bind(view) }
                )
            )
        )
    }
}

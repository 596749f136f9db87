package androidx.databinding

import com.stepstone.feature.alerts.AlertsDataBinderMapper
import com.stepstone.feature.resultlist.ResultListDataBinderMapper
import com.stepstone.feature.salaryplanner.SalaryPlannerDataBinderMapper

/**
 * The mapper that DataBindingUtil creates: the app's data-bound layouts, one mapper per part of the app,
 * as the data-binding compiler would generate it.
 */
class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        addMapper(SalaryPlannerDataBinderMapper())
        addMapper(ResultListDataBinderMapper())
        addMapper(AlertsDataBinderMapper())
    }
}

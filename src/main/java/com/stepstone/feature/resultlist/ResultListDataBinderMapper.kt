package com.stepstone.feature.resultlist

import android.view.View

import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import databinding.JobSearchResultBinding

import resources.R

/**
 * The result list's data-binding layouts and their bindings.
 */
class ResultListDataBinderMapper : DataBinderMapper() {

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.fragment_job_search_result) JobSearchResultBinding.bind(view) else null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String): Int = 0

    override fun convertBrIdToString(id: Int): String? = null
}

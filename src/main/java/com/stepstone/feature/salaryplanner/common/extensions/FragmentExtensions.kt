package com.stepstone.feature.salaryplanner.common.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.stepstone.base.util.analytics.SCTrackerManager
import com.stepstone.feature.salaryplanner.presentation.about.viewmodel.SCSalaryPlannerAboutYouViewModel
import di.DependencyResolver

/**
 * Inflates the fragment's data-bound layout; the binding follows its live data while the view lives.
 */
fun <T : ViewDataBinding> Fragment.inflateDataBinding(inflater: LayoutInflater, container: ViewGroup?, @LayoutRes layoutId: Int): T =
    DataBindingUtil.inflate<T>(inflater, layoutId, container, false).also { it.lifecycleOwner = viewLifecycleOwner }

/**
 * Leaves a breadcrumb each time the step shows its error, for as long as the fragment lives.
 */
fun Fragment.addErrorTracksRecycling(viewModel: SCSalaryPlannerAboutYouViewModel) {
    val trackerManager = DependencyResolver.getInstance(SCTrackerManager::class.java)
    viewModel.viewState.observe(this, Observer { state ->
        if (state == SCSalaryPlannerAboutYouViewModel.ViewState.Error) trackerManager.leaveBreadcrumb("${javaClass.simpleName}: error shown")
    })
}

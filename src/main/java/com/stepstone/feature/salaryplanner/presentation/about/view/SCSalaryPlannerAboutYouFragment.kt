/*
 * Shows the salary planner's about-you step, binds its layout to a view model and reacts to that
 * view model's output. Navigation flags move the planner forward or back through the navigator.
 * View-state changes toggle the host activity's progress indicator. Observers are set up in
 * onCreate, before the view exists, and the view model is told the view is ready only in
 * onViewReady.
 */
package com.stepstone.feature.salaryplanner.presentation.about.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.stepstone.base.common.fragment.SCFragment
import com.stepstone.base.util.dependencies.provider.ViewModelFactory
import com.stepstone.feature.salaryplanner.SalaryPlannerLayouts
import com.stepstone.feature.salaryplanner.common.extensions.addErrorTracksRecycling
import com.stepstone.feature.salaryplanner.common.extensions.inflateDataBinding
import com.stepstone.feature.salaryplanner.databinding.SCFragmentSalaryPlannerAboutYouBinding
import com.stepstone.feature.salaryplanner.presentation.about.viewmodel.SCSalaryPlannerAboutYouViewModel
import com.stepstone.feature.salaryplanner.presentation.main.view.SCSalaryPlannerActivity
import com.stepstone.feature.salaryplanner.presentation.navigator.SCSalaryPlannerNavigator
import di.DependencyResolver
import toothpick.ktp.delegate.EagerDelegateProvider

class SCSalaryPlannerAboutYouFragment : SCFragment() {

    /**
     * The property is lazy, so the provider is not queried until first use. The view model is
     * scoped to this fragment, so the same instance is returned across configuration changes.
     */
    private val viewModel: SCSalaryPlannerAboutYouViewModel by lazy {
        ViewModelProvider(this, DependencyResolver.getInstance(ViewModelFactory::class.java))
            .get(SCSalaryPlannerAboutYouViewModel::class.java)
    }

    private val navigator: SCSalaryPlannerNavigator by EagerDelegateProvider(SCSalaryPlannerNavigator::class.java)

    override fun onViewReady(savedInstanceState: Bundle?) {
        viewModel.onViewReady()
    }

    override fun getLayoutResId() = SalaryPlannerLayouts.sc_fragment_salary_planner_about_you

    /**
     * The fragment itself, not its view lifecycle, owns these observers, so they are registered
     * once per fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeNavigateNext()
        observeNavigateBack()
        observeEvents()
        addErrorTracksRecycling(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            inflateDataBinding<SCFragmentSalaryPlannerAboutYouBinding>(
                inflater,
                container,
                SalaryPlannerLayouts.sc_fragment_salary_planner_about_you
            )
        // Data binding reads from this same instance, so the layout and the observers share one
        // view model.
        binding.viewModel = viewModel

        return binding.root
    }

    private fun observeNavigateNext() {
        // Only an explicit true navigates; false and null are ignored.
        viewModel.navigateNext.observe(this, Observer { navigate ->
            if (navigate == true) {
                navigator.goToNextStep()
            }
        })
    }

    private fun observeNavigateBack() {
        viewModel.navigateBack.observe(this, Observer { navigate ->
            if (navigate == true) {
                navigator.goToPreviousStep()
            }
        })
    }

    private fun observeEvents() {
        // The host must be an SCSalaryPlannerActivity, or this cast throws when onCreate runs.
        val activity = activity as SCSalaryPlannerActivity

        viewModel.viewState.observe(this, ActivityEventObserver(activity))
    }

    private class ActivityEventObserver(
        private val activity: SCSalaryPlannerActivity
    ) : Observer<SCSalaryPlannerAboutYouViewModel.ViewState> {
        /**
         * Error also hides progress, so loading ends on either outcome. A null state leaves the
         * indicator as it is.
         */
        override fun onChanged(state: SCSalaryPlannerAboutYouViewModel.ViewState?) {
            when (state) {
                SCSalaryPlannerAboutYouViewModel.ViewState.Loading -> activity.showProgress()
                SCSalaryPlannerAboutYouViewModel.ViewState.Loaded -> activity.hideProgress()
                SCSalaryPlannerAboutYouViewModel.ViewState.Error -> activity.hideProgress()
                else -> Unit
            }
        }

    }
}

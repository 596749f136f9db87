/*
 * Wires the registration component to the login flow's shared ViewModel: register clicks go to
 * viewModel.register, and the ViewModel's error is shown in the component.
 */
package com.stepstone.feature.login.presentation.loginflow.view

import android.os.Bundle

import androidx.lifecycle.Observer

import app.login.resources.LayoutResources
import app.login.view.RegistrationFormBinding

import com.stepstone.base.common.fragment.SCFragment
import com.stepstone.feature.login.R

/**
 * The registration step: creating the account logs the user in.
 */
class SCRegistrationFormFragment : SCFragment() {

    override fun getLayoutResId() = LayoutResources.sc_fragment_registration_form

    override fun onViewReady(savedInstanceState: Bundle?) {
        // The cast ties this fragment to SCLoginFlowActivity; in any other host it throws
        // ClassCastException.
        val viewModel = (requireActivity() as SCLoginFlowActivity).viewModel
        val binding = RegistrationFormBinding.bind(requireView())
        binding.infoComponent.setTexts(getString(R.string.registration_header), getString(R.string.registration_subheader))
        binding.registrationComponent.onRegister = viewModel::register
        // viewLifecycleOwner ends the observation with the view, so a replaced step stops
        // receiving errors.
        viewModel.error.observe(viewLifecycleOwner, Observer { binding.registrationComponent.showError(it) })
    }
}

/*
 * Fills the password step from the flow's shared ViewModel. The header texts come from a LoginWall
 * entry point when there is one, login and magic-link requests go to the ViewModel, and its errors
 * are shown in the form.
 */
package com.stepstone.feature.login.presentation.loginflow.view

import android.os.Bundle

import androidx.lifecycle.Observer

import app.login.resources.LayoutResources
import app.login.view.TypePasswordBinding

import com.stepstone.base.common.entrypoint.SCLoginFlowEntryPoint
import com.stepstone.base.common.fragment.SCFragment
import com.stepstone.feature.login.R

/**
 * The first step: e-mail and password. A login wall's texts head it; its other ways lead to a magic
 * link or to the registration form.
 */
class SCTypePasswordFragment : SCFragment() {

    override fun getLayoutResId() = LayoutResources.sc_fragment_type_password

    override fun onViewReady(savedInstanceState: Bundle?) {
        val flow = requireActivity() as SCLoginFlowActivity
        val viewModel = flow.viewModel
        val binding = TypePasswordBinding.bind(requireView())
        // For any other entry point, or none, wall is null and the flow's own strings are used.
        // The wall's header and subheader are string resource ids, which getString resolves.
        val wall = viewModel.entryPoint as? SCLoginFlowEntryPoint.LoginWithSocialButtons.LoginWall
        binding.infoComponent.setTexts(
            getString(wall?.header ?: R.string.login_flow_header),
            getString(wall?.subheader ?: R.string.login_flow_subheader)
        )
        binding.loginFormComponent.onLogin = viewModel::login
        binding.loginFormComponent.onMagicLink = viewModel::sendMagicLink
        viewModel.error.observe(viewLifecycleOwner, Observer { binding.loginFormComponent.showError(it) })
        binding.textButtonComponent.setTexts(getString(R.string.login_no_account), getString(R.string.login_register_action))
        // showStep clears the shared error and puts this move on the back stack, so Back returns
        // here.
        binding.textButtonComponent.setOnActionClickListener { flow.showStep(SCRegistrationFormFragment()) }
    }
}

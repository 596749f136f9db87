/*
 * A step shown after a magic link is requested. It takes its e-mail from the arguments that
 * forEmail sets, and its buttons either open an e-mail app or pop back to the previous step.
 */
package com.stepstone.feature.login.presentation.loginflow.view

import android.content.Intent
import android.os.Bundle

import app.login.resources.LayoutResources
import app.login.view.MagicLinkBinding

import com.stepstone.base.common.fragment.SCFragment
import com.stepstone.feature.login.R

/**
 * Tells the user that the magic link is on its way, opens the mailbox, or goes back to the password.
 */
class SCMagicLinkFragment : SCFragment() {

    override fun getLayoutResId() = LayoutResources.sc_fragment_magic_link

    override fun onViewReady(savedInstanceState: Bundle?) {
        val binding = MagicLinkBinding.bind(requireView())
        binding.infoComponent.setTexts(
            getString(R.string.magic_link_header),
            getString(R.string.magic_link_subheader, requireArguments().getString(ARG_EMAIL))
        )
        binding.mailboxButton.setOnClickListener {
            // Opens the main entry of an app that handles CATEGORY_APP_EMAIL, rather than sending
            // a message.
            startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL))
        }
        // Pops the transaction that showed this step, which returns the user to the step that
        // opened it.
        binding.passwordButton.setOnClickListener { parentFragmentManager.popBackStack() }
    }

    companion object {
        private const val ARG_EMAIL = "email"

        fun forEmail(email: String) = SCMagicLinkFragment().apply { arguments = Bundle().apply { putString(ARG_EMAIL, email) } }
    }
}

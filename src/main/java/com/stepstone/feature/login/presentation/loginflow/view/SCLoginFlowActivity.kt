package com.stepstone.feature.login.presentation.loginflow.view

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.util.dependencies.provider.ViewModelFactory
import com.stepstone.feature.login.R
import com.stepstone.feature.login.presentation.loginflow.viewmodel.SCLoginFlowViewModel

import di.DependencyResolver

/**
 * The login flow: opens on the password step, from which the user logs in, registers or asks for a
 * magic link. Once logged in it closes with RESULT_LOGGED_IN, the result its callers wait for.
 */
class SCLoginFlowActivity : SCActivity() {

    internal val viewModel: SCLoginFlowViewModel by lazy {
        ViewModelProvider(this, DependencyResolver.getInstance(ViewModelFactory::class.java))
            .get(SCLoginFlowViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sc_activity_login_flow)
        viewModel.entryPoint = intent.getParcelableExtra(EXTRA_ENTRY_POINT)
        viewModel.isLoading.observe(this, Observer {
            findViewById<View>(R.id.loginFlowProgress).visibility = if (it == true) View.VISIBLE else View.GONE
        })
        viewModel.magicLinkSent.observe(this, Observer { showStep(SCMagicLinkFragment.forEmail(it)) })
        viewModel.loggedIn.observe(this, Observer {
            setResult(RESULT_LOGGED_IN)
            finish()
        })
        if (!isRestored()) {
            addFragment(SCTypePasswordFragment(), R.id.loginFlowContainer)
        }
    }

    override fun setupActionBar(actionBar: ActionBar) = actionBar.setTitle(R.string.login_flow_title)

    /** Shows the next step; Back returns to the one before. */
    fun showStep(step: Fragment) {
        viewModel.clearError()
        supportFragmentManager.beginTransaction().replace(R.id.loginFlowContainer, step).addToBackStack(null).commit()
    }

    companion object {
        const val EXTRA_ENTRY_POINT = "loginFlowEntryPoint"

        /** The result code of a login: the result list replays a save on it, the apply form reloads. */
        const val RESULT_LOGGED_IN = 1004
    }
}

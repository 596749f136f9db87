/*
 * Builds its content in code as a single padded TextView, whose text depends on the session
 * fetched from DependencyResolver.
 */
package com.stepstone.feature.login.presentation.connectedaccounts.view

import android.os.Bundle
import android.widget.TextView

import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.util.SCSessionUtil
import com.stepstone.feature.login.R

import di.DependencyResolver

/**
 * Shows the account the app is logged in with, or that none is.
 */
class SCConnectedAccountsActivity : SCActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.connected_accounts_title)
        val session = DependencyResolver.getInstance(SCSessionUtil::class.java)
        val userId = session.userId
        setContentView(TextView(this).apply {
            // Converts 24 dp to pixels: at a density of 2.0 the padding is 48 px, and toInt
            // truncates any fraction.
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // The logged-in text needs both a logged-in session and a non-null userId; if either
            // is missing, the "none" text is shown.
            text = if (session.isUserLoggedIn() && userId != null) getString(R.string.connected_accounts_logged_in, userId)
            else getString(R.string.connected_accounts_none)
        })
    }
}

package com.stepstone.feature.splash.presentation.view

import android.os.Bundle

import ca.SearchIntentFactory

import com.stepstone.base.common.activity.SCActivity

import toothpick.ktp.delegate.EagerDelegateProvider

/**
 * The launcher: sends the user on to the search screen and closes.
 */
class SCSplashActivity : SCActivity() {

    private val searchIntentFactory: SearchIntentFactory by EagerDelegateProvider(SearchIntentFactory::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(searchIntentFactory.searchIntent(this))
        finish()
    }
}

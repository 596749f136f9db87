package com.stepstone.base.screen.search

import android.os.Bundle

import com.stepstone.base.common.activity.SCActivity
import com.wl.jobsite.R

/**
 * The search form: what, where and the search button.
 */
class SearchActivity : SCActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
    }
}

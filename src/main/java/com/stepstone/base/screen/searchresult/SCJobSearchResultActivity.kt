package com.stepstone.base.screen.searchresult

import android.os.Bundle
import android.view.View

import com.facebook.shimmer.ShimmerFrameLayout
import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.common.entrypoint.SCSearchResultsScreenEntryPoint
import com.stepstone.feature.resultlist.presentation.JobSearchResultFragment

import resources.R

/**
 * Hosts the result list. It hands the "entryPoint" extra on to the fragment and offers the loading
 * placeholder that covers the list while a search runs.
 */
class SCJobSearchResultActivity : SCActivity() {

    private val shimmer by lazy { findViewById<ShimmerFrameLayout>(R.id.activityShimmer) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_job_search_result)
        if (!isRestored()) {
            val entryPoint = intent.getParcelableExtra<SCSearchResultsScreenEntryPoint>("entryPoint")
                ?: SCSearchResultsScreenEntryPoint.PlainSearch
            addFragment(JobSearchResultFragment.newInstance(entryPoint), R.id.fragment_job_search_result_container)
        }
    }

    override fun showShimmer() {
        shimmer.visibility = View.VISIBLE
        shimmer.startShimmer()
    }

    override fun hideShimmer() {
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
    }
}

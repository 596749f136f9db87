package com.stepstone.feature.apply.presentation.bottomsheet.view

import android.os.Bundle

import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.common.entrypoint.SCApplyTypeDetails

import resources.R

/**
 * The apply flow for a listing, of the kind its apply type details tell.
 */
class ApplyActivity : SCActivity() {

    private val applyTypeDetails: SCApplyTypeDetails by lazy {
        requireNotNull(intent.getParcelableExtra<SCApplyTypeDetails>(EXTRA_APPLY_TYPE_DETAILS))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply)
        title = applyTypeDetails.listing.listing.title
    }

    companion object {
        const val EXTRA_APPLY_TYPE_DETAILS = "applyTypeDetails"
        const val EXTRA_IS_NEW_APPLY = "isNewApply"
    }
}

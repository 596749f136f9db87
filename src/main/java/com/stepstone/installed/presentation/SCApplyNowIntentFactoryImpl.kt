/*
 * Builds the intent that opens the apply screen for a job.
 */
package com.stepstone.installed.presentation

import android.app.Activity
import android.content.Intent

import com.stepstone.base.common.entrypoint.SCApplyTypeDetails
import com.stepstone.feature.apply.presentation.bottomsheet.view.ApplyActivity

import intent.ApplyNowIntentFactory

import toothpick.InjectConstructor

/**
 * Toothpick creates this factory through its constructor, which takes no arguments.
 */
@InjectConstructor
class SCApplyNowIntentFactoryImpl : ApplyNowIntentFactory {

    /**
     * The apply details and the new-apply flag go in under ApplyActivity's own key constants, so
     * the activity reads them back with the same names.
     */
    override fun createIntent(activity: Activity, applyTypeDetails: SCApplyTypeDetails, isNewApply: Boolean): Intent =
        Intent(activity, ApplyActivity::class.java)
            .putExtra(ApplyActivity.EXTRA_APPLY_TYPE_DETAILS, applyTypeDetails)
            .putExtra(ApplyActivity.EXTRA_IS_NEW_APPLY, isNewApply)
}

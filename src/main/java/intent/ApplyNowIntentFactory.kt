package intent

import android.app.Activity
import android.content.Intent

import com.stepstone.base.common.entrypoint.SCApplyTypeDetails

/**
 * Opens the apply flow for a listing.
 */
interface ApplyNowIntentFactory {

    fun createIntent(activity: Activity, applyTypeDetails: SCApplyTypeDetails, isNewApply: Boolean): Intent
}

package com.stepstone.feature.apply.presentation.bottomsheet.navigator

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.stepstone.base.common.entrypoint.SCApplyData
import com.stepstone.base.common.entrypoint.SCNativeApplyTypeDetails
import com.stepstone.base.common.entrypoint.SCScreenEntryPoint
import com.stepstone.feature.apply.presentation.coverletter.CoverLetterActivity
import com.stepstone.feature.apply.presentation.documents.ApplyDocumentUploadActivity
import com.stepstone.feature.apply.presentation.success.view.complete.ApplyCompleteActivity

import intent.ApplyNowIntentFactory

import model.ApplyRequest
import model.ListingModel
import model.UserInfoModel

import toothpick.InjectConstructor

/**
 * The screens of the apply flow. The forms start theirs for the result codes they read back.
 */
@InjectConstructor
class ApplyNavigator(private val activity: Activity, private val applyNowIntentFactory: ApplyNowIntentFactory) {

    /**
     * A web apply page that hands the application on to the app's form: the form takes the place of
     * the page, and its result goes to the page's caller.
     */
    fun openApplyForm(listingModel: ListingModel, view: View, documentsCount: String, applyId: String?, applyOrigin: SCScreenEntryPoint?) {
        val details = SCNativeApplyTypeDetails(SCApplyData(listingModel, null, applyOrigin))
        activity.startActivity(applyNowIntentFactory.createIntent(activity, details, true).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        activity.finish()
    }

    /**
     * The application is made: the apply flow ends with RESULT_OK and the apply-complete screen follows.
     */
    fun openApplicationConfirmation(applyRequest: ApplyRequest, view: View, documentsCount: String, jobApplicationId: String?, applyTypeContext: SCApplyData) {
        activity.startActivity(
            ApplyCompleteActivity.IntentFactory.createIntent(activity, applyTypeContext.listing, documentsCount, jobApplicationId, applyTypeContext.searchParams)
        )
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    fun openCvPicker(fragment: Fragment) = fragment.startActivityForResult(
        Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), CV_PICKED_REQUEST
    )

    fun openDocumentManager(fragment: Fragment) =
        fragment.startActivityForResult(Intent(activity, ApplyDocumentUploadActivity::class.java), DOCUMENT_MANAGER_REQUEST)

    fun openDocumentUpload(fragment: Fragment) =
        fragment.startActivityForResult(Intent(activity, ApplyDocumentUploadActivity::class.java), DOCUMENT_UPLOAD_REQUEST)

    /**
     * The profile's forms are not in this build; the form's settings keep it from offering them.
     */
    fun openPersonalInfo(fragment: Fragment, userInfoModel: UserInfoModel) = Unit

    fun openProfileDetails(fragment: Fragment) = Unit

    fun openCoverLetter(fragment: Fragment, coverLetter: String?) =
        fragment.startActivityForResult(CoverLetterActivity.createIntent(activity, coverLetter), COVER_LETTER_REQUEST)

    fun openCoverLetterGenerator(fragment: Fragment) = openCoverLetter(fragment, null)

    companion object {
        const val CV_PICKED_REQUEST = 23
        const val DOCUMENT_MANAGER_REQUEST = 43
        const val DOCUMENT_UPLOAD_REQUEST = 44
        const val COVER_LETTER_REQUEST = 21
    }
}

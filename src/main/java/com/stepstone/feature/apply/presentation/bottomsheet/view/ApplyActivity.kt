/*
 * Hosts the apply flow in one container and picks the form from the apply type. A web type gets
 * the web view fragment; any other type gets the native form, added only once the shared view
 * model has loaded the screening questions, so the form knows whether questions follow. A sent
 * application arrives either through the listener or through the view model's sentApplication, and
 * both paths store the listing as applied before the confirmation opens. It also passes runtime
 * permission answers and the web file chooser's result on to its fragments.
 */
package com.stepstone.feature.apply.presentation.bottomsheet.view

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import application.JobApplication

import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.common.entrypoint.SCApplyTypeDetails
import com.stepstone.base.common.entrypoint.SCWebApplyTypeDetails
import com.stepstone.base.core.common.os.permissions.PermissionResultListener
import com.stepstone.base.core.common.os.permissions.SCSystemPermissionsMechanismProvider
import com.stepstone.base.core.common.os.permissions.isPermissionGranted
import com.stepstone.base.data.repository.SCUserListingsRepository
import com.stepstone.base.util.dependencies.provider.ViewModelFactory
import com.stepstone.feature.apply.presentation.bottomsheet.navigator.ApplyNavigator
import com.stepstone.feature.apply.presentation.bottomsheet.view.fragment.ApplyNativeFragment
import com.stepstone.feature.apply.presentation.bottomsheet.view.fragment.ApplyWebViewFragment
import com.stepstone.feature.apply.presentation.bottomsheet.view.fragment.ScreeningQuestionsFragment
import com.stepstone.feature.apply.presentation.bottomsheet.viewmodel.ApplySharedViewModel
import com.stepstone.questionnaire.domain.model.form.QuestionModel

import di.DependencyResolver

import model.ApplyStatusModel
import model.SelectedDocuments

import pd.ApplicationDetails
import pd.ApplyStatus

import permissionmodel.PermissionModel

import resources.R

import toothpick.ktp.delegate.inject

/**
 * The apply flow for a listing: the web apply page for a listing applied to on the web, else the app's
 * form, after which come the listing's screening questions when it has some. Once the application is
 * made, the listing counts as applied to and the apply-complete screen follows.
 */
class ApplyActivity : SCActivity(), SCSystemPermissionsMechanismProvider, ApplyFormHost, ApplyBottomSheetComponentListener {

    private val userListingsRepository: SCUserListingsRepository by inject()
    private val navigator: ApplyNavigator by inject()
    /**
     * Permissions asked of the system, keyed by request code and kept until their answer arrives;
     * a second request with the same code replaces the first.
     */
    private val pendingPermissions = HashMap<Int, PermissionModel>()

    /**
     * The intent must carry the details: requireNotNull throws on first use otherwise, and
     * onCreate uses them at once.
     */
    private val applyTypeDetails: SCApplyTypeDetails by lazy {
        requireNotNull(intent.getParcelableExtra<SCApplyTypeDetails>(EXTRA_APPLY_TYPE_DETAILS))
    }

    /**
     * Scoped to this activity, so fragments that ask for it through requireActivity get the same
     * instance.
     */
    private val sharedViewModel: ApplySharedViewModel by lazy {
        ViewModelProvider(this, DependencyResolver.getInstance(ViewModelFactory::class.java, this)).get(ApplySharedViewModel::class.java)
    }

    /**
     * Looked up again on each access and handed to the navigator as its view.
     */
    private val container get() = findViewById<android.view.View>(R.id.applyActivityContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply)
        title = applyTypeDetails.listing.listing.title
        // Set before any fragment is added, since the forms read the details from the view model.
        sharedViewModel.applyTypeDetails = applyTypeDetails
        // A send made through the view model marks the listing applied, then opens the
        // confirmation with the sent document count.
        sharedViewModel.sentApplication.observe(this) { jobApplication ->
            onApplicationSent(jobApplication)
            navigator.openApplicationConfirmation(applyTypeDetails.applyRequest, container, jobApplication.documentsCount.toString(),
                jobApplication.applicationId, applyTypeDetails.applyTypeContext)
        }
        // After a restore the fragment manager brings the fragment back, so it is added only on a
        // fresh start.
        if (applyTypeDetails is SCWebApplyTypeDetails) {
            if (!isRestored()) addFragment(ApplyWebViewFragment(), R.id.applyActivityContainer)
        } else {
            // the native form waits to know whether screening questions follow it
            supportPostponeEnterTransition()
            // The container check keeps a later emission, such as LiveData handing the last value
            // to a new observer, from adding a second form; e.g. an empty question list gives
            // screeningQuestionsAvailable false.
            sharedViewModel.screeningQuestions.observe(this) { questions ->
                if (supportFragmentManager.findFragmentById(R.id.applyActivityContainer) == null) {
                    addFragment(ApplyNativeFragment().apply { arguments = bundleOf("screeningQuestionsAvailable" to questions.isNotEmpty()) },
                        R.id.applyActivityContainer)
                }
            }
            // Questions are requested only on a fresh start.
            if (!isRestored()) sharedViewModel.loadScreeningQuestions()
        }
    }

    /**
     * Ends the enter transition postponed for the native form once the form reports that it is
     * laid out.
     */
    override fun onBottomSheetLaidOut() = supportStartPostponedEnterTransition()

    /**
     * Not added to the back stack, so back does not return to the form.
     */
    override fun showScreeningQuestions(questions: List<QuestionModel>) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.applyActivityContainer, ScreeningQuestionsFragment.newInstance(questions))
            .commit()
    }

    /**
     * The confirmation that follows takes the number of documents from the form.
     */
    override fun onDocumentsSelected(documents: SelectedDocuments?) = Unit

    /**
     * Records status APPLIED with the application's id.
     */
    override fun onApplicationSent(jobApplication: JobApplication) =
        markApplied(ApplyStatusModel(ApplyStatus.APPLIED, jobApplication.applicationId))

    override fun onApplyCompleted(applyStatusModel: ApplyStatusModel) {
        markApplied(applyStatusModel)
        // Unlike the send path, this path reports a document count of "0".
        navigator.openApplicationConfirmation(applyTypeDetails.applyRequest, container, "0", applyStatusModel.applicationId,
            applyTypeDetails.applyTypeContext)
    }

    private fun markApplied(applyStatusModel: ApplyStatusModel) {
        // Prefers the stored copy of the listing, whose other fields copy keeps, and falls back to
        // the one from the intent; the apply time is the current time in milliseconds.
        val listing = userListingsRepository.find(applyTypeDetails.listing.serverId) ?: applyTypeDetails.listing
        userListingsRepository.updateOrCreate(
            listing.copy(applyStatus = applyStatusModel.applyStatus,
                applicationDetails = ApplicationDetails(applyStatusModel.applicationId, System.currentTimeMillis()))
        )
    }

    override fun requestPermission(permissionModel: PermissionModel) {
        // A permission already granted is reported at once to every listening fragment, with no
        // system dialog.
        if (isPermissionGranted(permissionModel.permission)) {
            permissionListeners().forEach { it.onPermissionGranted(permissionModel) }
        } else {
            pendingPermissions[permissionModel.requestCode] = permissionModel
            ActivityCompat.requestPermissions(this, arrayOf(permissionModel.permission), permissionModel.requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Answers for codes not in pendingPermissions are ignored; removing the entry means each
        // code is answered once.
        val permissionModel = pendingPermissions.remove(requestCode) ?: return
        // Only the first result counts, and an empty result counts as refused.
        val granted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        permissionListeners().forEach { if (granted) it.onPermissionGranted(permissionModel) else it.onPermissionRevoked(permissionModel) }
    }

    /**
     * The web page's file chooser is started by this screen; its answer goes to the form.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the chooser's code is forwarded, to every web form fragment present.
        if (requestCode == FILE_CHOOSER_REQUEST) {
            supportFragmentManager.fragments.filterIsInstance<ApplyWebViewFragment>().forEach { it.onActivityResult(requestCode, resultCode, data) }
        }
    }

    /**
     * Every current fragment that implements the listener, in the fragment manager's order.
     */
    private fun permissionListeners() = supportFragmentManager.fragments.filterIsInstance<PermissionResultListener>()

    companion object {
        const val EXTRA_APPLY_TYPE_DETAILS = "applyTypeDetails"
        const val EXTRA_IS_NEW_APPLY = "isNewApply"
        const val FILE_CHOOSER_REQUEST = 15
    }
}

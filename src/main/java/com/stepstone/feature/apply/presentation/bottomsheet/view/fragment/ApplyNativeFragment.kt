/*
 * Drives the native apply bottom sheet: it shows the form rows, sends row and button taps to
 * ApplyNativePresenter, and redraws rows, the apply button and the overlay when the presenter
 * calls back through ApplyNativeView. Two holders carry state between callbacks. coverLetterHolder
 * keeps edited cover-letter text, which wins over the cover letter in the user info, and
 * userInfoHolder keeps the latest UserInfoModel. onCreate restores the cover letter and postpones
 * the enter transition, and onViewCreated starts the sheet animator. setupView, run from
 * onViewReady, attaches the presenter before it asks for user info. Back handling is registered in
 * onStart and removed in onStop, and file permissions go through permissionsDelegate.
 */
package com.stepstone.feature.apply.presentation.bottomsheet.view.fragment

import android.Manifest
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import application.JobApplication
import application.JobApplicationModel
import com.stepstone.base.common.entrypoint.SCApplyTypeDetails
import com.stepstone.base.common.entrypoint.SCAtsiApplyTypeDetails
import com.stepstone.base.common.entrypoint.SCNativeApplyTypeDetails
import com.stepstone.base.common.fragment.SCFragment
import com.stepstone.base.core.permissions.presentation.SCSystemPermissionsInteractionDelegateImpl
import com.stepstone.base.core.ui.utils.extensions.enableChangeTransitions
import com.stepstone.base.core.ui.utils.extensions.gone
import com.stepstone.base.core.ui.utils.extensions.setOnClickListenerWithUnit
import com.stepstone.base.util.SCRequestPermissionUtil
import com.stepstone.base.util.analytics.SCFileFormatStringProvider
import com.stepstone.base.util.dependencies.provider.ViewModelFactory
import com.stepstone.base.util.experiment.listing.CoverLetterGeneratorRowExperiment
import com.stepstone.base.util.message.NotificationMessage
import com.stepstone.base.util.message.SCNotificationUtil
import com.stepstone.feature.apply.presentation.bottomsheet.ApplyNativePresenter
import com.stepstone.feature.apply.presentation.bottomsheet.ApplyNativeView
import com.stepstone.feature.apply.presentation.bottomsheet.ApplyRowType
import com.stepstone.feature.apply.presentation.bottomsheet.animator.ApplyAnimatorType
import com.stepstone.feature.apply.presentation.bottomsheet.animator.ApplyBottomSheetAnimator
import com.stepstone.feature.apply.presentation.bottomsheet.animator.ApplyFormsAnimatorProvider
import com.stepstone.feature.apply.presentation.bottomsheet.configuration.ApplyNativeConfiguration
import com.stepstone.feature.apply.presentation.bottomsheet.navigator.ApplyFormsNavigator
import com.stepstone.feature.apply.presentation.bottomsheet.navigator.ApplyNavigator
import com.stepstone.feature.apply.presentation.bottomsheet.view.ApplyBottomSheetComponentListener
import com.stepstone.feature.apply.presentation.bottomsheet.view.ApplyFormView
import com.stepstone.feature.apply.presentation.bottomsheet.viewmodel.ApplySharedViewModel
import com.stepstone.feature.apply.presentation.coverletter.CoverLetterActivity
import com.stepstone.feature.login.presentation.loginflow.view.SCLoginFlowActivity
import com.stepstone.questionnaire.domain.model.form.QuestionModel
import databinding.ApplyNativeFormBinding
import databinding.ApplyNativeFragmentBinding
import documents.FileInfo
import holder.ValueHolder
import di.DependencyResolver
import logging.Logger
import model.ApplyRequest
import model.SelectedDocuments
import model.UserInfoModel
import permissionmodel.PermissionModel
import permissions.ApplyPermissionListener
import resource.R
import toothpick.ktp.delegate.inject

/**
 * ApplyPermissionListener members that are not overridden here are forwarded to
 * permissionsDelegate. The secondary no-argument constructor gets the delegate from
 * DependencyResolver, so the system can recreate the fragment without arguments.
 */
class ApplyNativeFragment(private val permissionsDelegate: ApplyPermissionListener) :
    SCFragment(), ApplyNativeView, ApplyFormView,
    ApplyPermissionListener by permissionsDelegate {

    // region del properties
    private val applyNativeConfiguration: ApplyNativeConfiguration by inject()
    /**
     * Attached in setupView and detached in onDestroy, so its view callbacks only reach this
     * fragment between those two points.
     */
    private val nativePresenter: ApplyNativePresenter by inject()
    private val applyFormsAnimatorProvider: ApplyFormsAnimatorProvider by inject()
    private val notificationUtil: SCNotificationUtil by inject()
    private val requestPermissionUtil: SCRequestPermissionUtil by inject()
    private val navigator: ApplyNavigator by inject()
    private val applyFormsNavigator: ApplyFormsNavigator by inject()
    private val fileFormatStringProvider: SCFileFormatStringProvider by inject()
    private val coverLetterGeneratorRowExperiment: CoverLetterGeneratorRowExperiment by inject()
    // endregion

    // region view binding
    lateinit var binding: ApplyNativeFragmentBinding
    /**
     * Bound to the same root as binding in onCreateView, so both bindings point into one view
     * tree; reading either before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var applyNativeFormBinding: ApplyNativeFormBinding
    // endregion

    private var hasBeenViewed = false
    /**
     * Set in onAttach by casting the activity, so every call through it uses a safe call and does
     * nothing while it is null.
     */
    private var parentListener: ApplyBottomSheetComponentListener? = null

    // region properties
    private val applyTypeDetails: SCApplyTypeDetails by lazy {
        // Read from the shared view model on first access and cached for the life of this fragment
        // instance.
        sharedViewModel.applyTypeDetails
    }

    private val screeningQuestionsAvailable: Boolean? by lazy {
        // Null when the argument is missing or is not a Boolean; every check compares it with
        // true, so null acts like false.
        arguments?.get("screeningQuestionsAvailable") as? Boolean
    }

    /**
     * Scoped to the activity, so the other fragments of the same activity get the same instance;
     * the first access must come after attach, because requireActivity throws otherwise.
     */
    private val sharedViewModel: ApplySharedViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            DependencyResolver.getInstance(ViewModelFactory::class.java)
        ).get(ApplySharedViewModel::class.java)
    }

    private val animatorType by lazy {
        // Example: native details with the argument null or false give NATIVE_ONE_STEP; native
        // details with true, or any non-native details such as ATSI, give NATIVE_MULTI_STEP.
        if (applyTypeDetails is SCNativeApplyTypeDetails && screeningQuestionsAvailable != true) {
            ApplyAnimatorType.NATIVE_ONE_STEP
        } else {
            ApplyAnimatorType.NATIVE_MULTI_STEP
        }
    }

    /**
     * Holds only text returned from the cover letter editor or restored from saved state under the
     * "coverLetter" key; it is cleared in onDestroy.
     */
    private val coverLetterHolder = ValueHolder<String>()
    /**
     * Empty until setupView or showUserInfo fills it; row clicks, submit checks and the personal
     * info form all read it.
     */
    private val userInfoHolder = ValueHolder<UserInfoModel>()

    private val bottomSheetAnimator: ApplyBottomSheetAnimator by lazy {
        // Built on first use from applyTypeDetails and animatorType, so that first use also looks
        // up the shared view model.
        applyFormsAnimatorProvider.provideAnimator(applyTypeDetails, animatorType)
    }

    /**
     * Starts disabled. setSendingState(false) and resetSendState enable it, and
     * setSendingState(true) and hideOverlay disable it again.
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        // The empty body consumes Back while this callback is enabled, so the sheet cannot be
        // closed during sending or a CV upload.
        override fun handleOnBackPressed() {
        }
    }

    private val activityBackCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Enabled from the start, so Back plays the exit animation unless backPressCallback is
            // enabled and handles Back first.
            hideSheetAndNavigate()
        }
    }
    // end region properties

    constructor() : this(DependencyResolver.getInstance(SCSystemPermissionsInteractionDelegateImpl::class.java))

    // region private methods
    private fun bindSheetListener() = with(applyNativeFormBinding) {
        // A tap on the dimmed area outside the sheet closes it the same way Back does.
        binding.applyOutsideBottomSheetView.setOnClickListenerWithUnit {
            hideSheetAndNavigate()
        }

        // When personal info is not editable the row gets no listener and is made non-clickable,
        // so PERSONAL_INFO_ROW clicks never reach the presenter.
        if (applyNativeConfiguration.isPersonalInfoEditable()) {
            personalInfoRow.setOnClickListenerWithUnit { onRowClicked(ApplyRowType.PERSONAL_INFO_ROW) }
        } else {
            personalInfoRow.isClickable = false
        }
        profileDetailsRow.setOnClickListenerWithUnit { onRowClicked(ApplyRowType.PROFILE_DETAILS_ROW) }
        cvRow.setOnClickListenerWithUnit { onRowClicked(ApplyRowType.CV_ROW) }
        otherDocumentsRow.setOnClickListenerWithUnit { onRowClicked(ApplyRowType.OTHER_DOCUMENTS_ROW) }
        coverLetterRow.setOnClickListenerWithUnit { onRowClicked(ApplyRowType.COVER_LETTER) }
        coverLetterGeneratorRow.setOnClickListenerWithUnit { onRowClicked(ApplyRowType.COVER_LETTER_GENERATOR) }

        // Sends the request held by applyTypeDetails and not one built from the rows; the
        // presenter decides validity.
        binding.applyButton.setOnClickListenerWithUnit {
            submitApplication(applyTypeDetails.applyRequest)
        }
    }

    private fun onRowClicked(rowType: ApplyRowType) {
        // The user info may still be null here if the presenter has not supplied it yet.
        nativePresenter.onRowClicked(rowType, userInfoHolder.get())
    }

    /**
     * When the presenter rejects the data nothing changes here. With screening questions the
     * presenter only prepares them and no loading state is shown. Otherwise setSendingState(false)
     * puts the sheet into its loading state, which closeAfterSending, showSendError or
     * onApplicationSent end again.
     */
    private fun submitApplication(request: ApplyRequest) {
        if (canSubmitInternal()) {
            if (screeningQuestionsAvailable == true) {
                nativePresenter.prepareScreeningQuestions(request)
            } else {
                nativePresenter.sendApplication(request, getCoverLetterText())
                setSendingState(isSending = false)
            }

            // Runs in both branches, but only after canSubmitInternal passes.
            binding.applyBottomSheetView.isSelected = false
        }
    }

    private fun setupBottomSheetExpansion(savedInstanceState: Bundle?) {
        // Null saved state means a first creation, which gets the enter animation; a recreated
        // fragment gets the restore animation. Both are given expandBottomSheet as their callback.
        if (savedInstanceState == null) {
            bottomSheetAnimator.animateEnter(this, ::expandBottomSheet)
        } else {
            bottomSheetAnimator.animateRestore(this, ::expandBottomSheet)
        }
    }

    /**
     * The default permission comes before the required requestCode, so callers must pass
     * requestCode by name, as requestFilePermission does.
     */
    private fun createPermissionModel(
        manifestPermission: String = Manifest.permission.READ_EXTERNAL_STORAGE,
        requestCode: Int
    ) = PermissionModel(
        manifestPermission,
        requestCode,
        R.string.generic_grant_permission_files_message
    )

    /**
     * Only the generator row depends on the experiment; onCoverLetterDialogDismissed removes it
     * again with gone().
     */
    private fun updateCoverLetterRowVisibility() = with(applyNativeFormBinding) {
        coverLetterGeneratorRow.isVisible = coverLetterGeneratorRowExperiment.isRowEnabled()
    }

    private fun updateCoverLetterSubtitle(currentCoverLetter: String?) = with(applyNativeFormBinding) {

        // A non-null argument wins even if it trims to empty. Example: "  " trims to "" and the
        // row is reset without looking at the user info; with null, the user info cover letter is
        // trimmed and used instead.
        val trimmedCoverLetter = currentCoverLetter?.trim() ?: userInfoHolder.get()?.coverLetter?.trim()

        if (trimmedCoverLetter.isNullOrEmpty()) {
            coverLetterRow.resetCell()
        } else {
            coverLetterRow.setSubtitle(getString(R.string.apply_native_form_filled_cell_text))
        }
    }

    private fun updateCvRow() = with(applyNativeFormBinding) {
        // Only the first file whose document type is "CV" is shown; its name replaces the
        // description, and without one the row is reset and the size hint shown.
        val cvFile = nativePresenter.getAttachedFiles().firstOrNull { it.document.type == "CV" }

        if (cvFile != null) {
            with(cvRow) {
                setSubtitle(cvFile.document.name)
                setDescriptionVisible(false)
            }
        } else {
            with(cvRow) {
                resetCell()
                setDescriptionVisible(true)
            }
        }
    }

    private fun updateOtherDocumentsRow() = with(applyNativeFormBinding) {
        // Every "OTHER" file is listed. Example: files a.pdf and b.docx give the subtitle "a.pdf,
        // b.docx" and hide the description.
        val otherDocuments = nativePresenter.getAttachedFiles().filter { it.document.type == "OTHER" }

        if (otherDocuments.isEmpty()) {
            with(otherDocumentsRow) {
                resetCell()
                setDescriptionVisible(true)
            }
        } else {
            with(otherDocumentsRow) {
                setSubtitle(joinFileNames(otherDocuments))
                setDescriptionVisible(false)
            }
        }
    }

    /**
     * Records the dismissal with the experiment and removes the generator row from layout for this
     * view.
     */
    private fun onCoverLetterDialogDismissed(dialog: DialogInterface) {
        coverLetterGeneratorRowExperiment.onModalDismissed()
        applyNativeFormBinding.coverLetterGeneratorRow.gone()
    }

    /**
     * Transitions are switched off first so that layout changes do not animate during the exit;
     * the forms close only in the animator's end callback. Back, an outside tap, closeForm and
     * onCloseRequested all end here.
     */
    fun hideSheetAndNavigate() {
        setLayoutTransitionEnabled(isEnabled = false)

        bottomSheetAnimator.animateExit(this) {
            applyFormsNavigator.closeForms()
        }
    }

    private fun expandBottomSheet() {
        binding.applyBottomSheetView.expand()
    }

    /**
     * Stops the CV loading indicator and hides the overlay, which also disables backPressCallback.
     */
    private fun clearBottomSheet() {
        applyNativeFormBinding.cvRow.hideLoading()

        hideOverlay()
    }

    /**
     * Only multi-step types change: the sheet is disabled and the header enabled. Other types keep
     * their layout defaults.
     */
    private fun updateSendButtonState() {
        if (applyTypeDetails.isMultiStep) {
            binding.applyBottomSheetView.isEnabled = false
            binding.applyHeader.isEnabled = true
        }
    }

    /**
     * The generator row is left out here; updateCoverLetterRowVisibility sets it from the
     * experiment.
     */
    private fun updateRowVisibility() = with(applyNativeFormBinding) {
        profileDetailsRow.isVisible = applyNativeConfiguration.isProfileDetailsRowVisible()
        cvRow.isVisible = applyNativeConfiguration.isCvRowVisible()
        otherDocumentsRow.isVisible = applyNativeConfiguration.isOtherDocumentsRowVisible()
        coverLetterRow.isVisible = applyNativeConfiguration.isCoverLetterRowVisible()
    }

    private fun getCoverLetterText(): String? {
        // Only null falls through. Example: holder null and user cover letter "Hi" give "Hi"; a
        // held "" stays "" and hides the user's letter.
        return coverLetterHolder.get() ?: userInfoHolder.get()?.coverLetter
    }

    /**
     * Called when a CV upload starts: shows a dimmed overlay and blocks Back until
     * clearBottomSheet calls hideOverlay.
     */
    private fun resetSendState() {
        backPressCallback.isEnabled = true
        binding.applyBottomSheetOverlayView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.sc_black_30_opacity
            )
        )
        binding.applyBottomSheetOverlayView.isVisible = true
    }

    /**
     * Reverses resetSendState by setting a transparent background, hiding the overlay and letting
     * Back through.
     */
    private fun hideOverlay() {
        binding.applyBottomSheetOverlayView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
        binding.applyBottomSheetOverlayView.isVisible = false
        backPressCallback.isEnabled = false
    }

    /**
     * isSending = false is the in-progress state: it shows the loading button and overlay, blocks
     * touches on the sheet and outside it, blocks Back, and turns layout transitions off.
     * isSending = true brings the apply button and Back back and turns transitions on again.
     */
    private fun setSendingState(isSending: Boolean) {
        with(binding) {
            applyBottomSheetView.isEnabled = isSending
            applyOutsideBottomSheetView.isEnabled = isSending

            if (!isSending) {
                applyButtonSendingVariant.isVisible = true
                applyButtonSendingVariant.startLoading()
                applyButton.isInvisible = true

                applyBottomSheetOverlayView.isVisible = true
                backPressCallback.isEnabled = true
            } else {
                applyButton.isVisible = true
                applyButtonSendingVariant.stopLoading()
                applyButtonSendingVariant.isVisible = false

                applyBottomSheetOverlayView.isVisible = false
                backPressCallback.isEnabled = false
            }
        }

        setLayoutTransitionEnabled(isSending)
    }

    private fun setLayoutTransitionEnabled(isEnabled: Boolean) {
        with(binding) {
            if (isEnabled) {
                // A new LayoutTransition is created each time transitions are enabled, and setting
                // null switches animated layout changes off.
                applyFragmentParentLayout.layoutTransition = LayoutTransition()
                applyFragmentParentLayout.enableChangeTransitions()
            } else {
                applyFragmentParentLayout.layoutTransition = null
            }
        }
    }

    private fun setupHeaderTitle() {
        // Only ATSI apply types get the step-1 title at setup; showStepTitle can show the same
        // title later.
        if (applyTypeDetails is SCAtsiApplyTypeDetails) {
            binding.applyHeader.showTitle(resources.getString(R.string.apply_step_1_title))
        }
    }

    /**
     * Order matters: rows are shown or hidden and listeners bound before the presenter is
     * attached, and the presenter must be attached and given the request before getUserInfo is
     * called.
     */
    private fun setupView() {
        setupHeaderTitle()

        updateRowVisibility()
        updateSendButtonState()
        bindSheetListener()

        nativePresenter.attachView(this)
        nativePresenter.setApplyRequest(applyTypeDetails.applyRequest)

        nativePresenter.getUserInfo()?.let {
            userInfoHolder.set(it)
        }

        // The custom title is used only when the configuration says the default title is not used.
        if (!applyNativeConfiguration.usesDefaultCoverLetterTitle()) {
            applyNativeFormBinding.coverLetterRow.setTitle(
                getString(R.string.apply_native_form_cover_letter_title)
            )
        }

        // Null makes the subtitle fall back to the user info cover letter, since the holder may
        // already hold restored text only through later calls.
        updateCoverLetterSubtitle(null)

        // A one-shot listener: it removes itself on the first layout, then refreshes the documents
        // and tells the activity the sheet is laid out, so both happen once per setupView call.
        binding.applyBottomSheetView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                refreshPresenter()
                parentListener?.onBottomSheetLaidOut()
            }
        })
    }

    /**
     * Each row is reset first and then refilled, so repeated calls do not pile up subtitles or
     * descriptions from earlier data.
     */
    private fun updateRows() = with(applyNativeFormBinding) {
        val userInfo = userInfoHolder.get()

        personalInfoRow.resetState()
        if (userInfo != null && userInfo.hasPersonalInfo) {
            personalInfoRow.apply {
                setSubtitle(userInfo.fullName)

                // A read-only personal info row shows a summary below the name, because it cannot
                // be opened for editing.
                if (!applyNativeConfiguration.isPersonalInfoEditable()) {
                    setDescription(userInfo.personalInfoSummary)
                    setDescriptionVisible(true)
                }
            }
        } else {
            personalInfoRow.resetCell()
        }

        profileDetailsRow.resetState()
        if (userInfo != null && userInfo.hasProfileDetails) {
            profileDetailsRow.setSubtitle(
                profileDetailsRow.context.getString(R.string.apply_native_form_filled_cell_text)
            )
        } else {
            profileDetailsRow.resetCell()
        }

        cvRow.resetState()
        // The size hint is set and shown before updateCvRow, so updateCvRow can hide it again when
        // a CV is attached; the reverse order would show both.
        cvRow.setDescription(fileFormatStringProvider.getFileSizeDescription())
        cvRow.showDescription()
        updateCvRow()

        otherDocumentsRow.resetState()
        otherDocumentsRow.setDescription(fileFormatStringProvider.getFileSizeDescription())
        otherDocumentsRow.showDescription()
        updateOtherDocumentsRow()

        // The generator row is reset to its description and empty state each time, then shown or
        // hidden by the experiment.
        coverLetterGeneratorRow.resetState()
        coverLetterGeneratorRow.setDescription(getString(R.string.fdt_coverletter_bottomsheet_body))
        coverLetterGeneratorRow.showDescription()
        coverLetterGeneratorRow.setDescriptionVisible(true)
        coverLetterGeneratorRow.resetCell()
        updateCoverLetterRowVisibility()
    }

    // CV file picked with a result
    private fun isCvPickedResult(resultCode: Int, requestCode: Int, intent: Intent?): Boolean {
        // Unlike the other result checks, this one takes resultCode before requestCode, and
        // onActivityResult passes them in that order.
        return resultCode == Activity.RESULT_OK &&
            requestCode == ApplyNavigator.CV_PICKED_REQUEST &&
            intent != null
    }

    // Cover letter returned from the editor
    private fun isCoverLetterResultExtra(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The editor reports success with its own result code and not RESULT_OK.
        return requestCode == ApplyNavigator.COVER_LETTER_REQUEST &&
            resultCode == CoverLetterActivity.RESULT_COVER_LETTER &&
            data != null
    }

    private fun registerBackPress() {
        // Both callbacks are added again on each onStart because onStop removes them; if no
        // activity is found, neither is registered.
        findActivity()?.onBackPressedDispatcher
            ?.addCallback(activityBackCallback)
        // Added last, so while sending it takes Back before the exit animation can.
        findActivity()?.onBackPressedDispatcher
            ?.addCallback(backPressCallback)
    }

    /**
     * Removes the callback from the dispatcher; registerBackPress adds it back on the next
     * onStart.
     */
    private fun disableBackCallback() { backPressCallback.remove() }

    private fun disableActivityBack() { activityBackCallback.remove() }

    private fun isLoginResult(requestCode: Int, resultCode: Int): Boolean {
        // Needs both the request code and the login flow's logged-in result, so a cancelled login
        // does not refresh documents.
        return requestCode == 30 && resultCode == SCLoginFlowActivity.RESULT_LOGGED_IN
    }

    /**
     * Takes the same user info and cover letter text that sendApplication receives.
     */
    private fun canSubmitInternal(): Boolean =
        nativePresenter.canSubmit(
            userInfoHolder.get(),
            getCoverLetterText()
        )

    private fun isDocumentResultIntent(requestCode: Int, resultCode: Int): Boolean {
        // Only a successful result with this request code counts; it leads to a user info update
        // with the held model.
        return requestCode == 38 && resultCode == Activity.RESULT_OK
    }

    private fun isPermissionResult(requestCode: Int): Boolean {
        // Matches the same two codes that onPermissionGranted maps to the document manager and
        // document upload, whatever the result code is.
        return requestCode == 44 || requestCode == 43
    }

    // endregion

    // region overrides
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the hosting activity does not implement
        // ApplyBottomSheetComponentListener.
        parentListener = requireActivity() as ApplyBottomSheetComponentListener
    }

    override fun getLayoutResId() = R.layout.apply_native_fragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.debug("onCreateView: $this")
        trackerManager.leaveBreadcrumb("Creating view for fragment: " + ApplyNativeFragment::class.java.simpleName)
        binding = ApplyNativeFragmentBinding.inflate(inflater, container, false)
        // The form views must be in the inflated fragment layout; ViewBinding's bind throws when a
        // required view id is missing.
        applyNativeFormBinding = ApplyNativeFormBinding.bind(binding.root)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Registers Back handling only while the fragment is started.
        registerBackPress()
    }

    override fun onStop() {
        super.onStop()
        disableBackCallback()
        disableActivityBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // False on the first view creation; when the same instance creates its view again, the
        // rows are refilled from the held state.
        if (hasBeenViewed) {
            updateRows()
        }

        hasBeenViewed = true
        // Gives the permission delegate this fragment as its view before any permission request
        // can come from the presenter.
        permissionsDelegate.attachView(this)
        setupBottomSheetExpansion(savedInstanceState)
        // Pairs with postponeEnterTransition in onCreate; without this call the postponed
        // transition would not start.
        bottomSheetAnimator.startEnterTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores only the edited cover letter; user info comes from the presenter again in
        // setupView.
        if (savedInstanceState?.containsKey("coverLetter") == true) {
            savedInstanceState.getString("coverLetter")?.let {
                coverLetterHolder.set(it)
            }
        }

        postponeEnterTransition()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the first matching branch runs. Example: request code 43 refreshes documents
        // whatever the result code; 38 with RESULT_OK updates user info.
        when {
            isDocumentResultIntent(requestCode, resultCode) -> {
                userInfoHolder.get()?.let { nativePresenter.updateUserInfo(it) }
            }

            isCvPickedResult(resultCode, requestCode, data) -> {
                // The CV row stays disabled during the upload; onCvUploadFailed and
                // showCvUploadError enable it again.
                applyNativeFormBinding.cvRow.isEnabled = false
                data?.data?.let {
                    nativePresenter.uploadCv(it)
                }
            }

            isPermissionResult(requestCode) || isLoginResult(requestCode, resultCode) -> {
                refreshPresenter()
            }

            // The subtitle is refreshed even when the extra is missing, using whatever the holder
            // already has.
            isCoverLetterResultExtra(requestCode, resultCode, data) -> {
                data?.getStringExtra("coverLetter")?.let {
                    coverLetterHolder.set(it)
                }
                updateCoverLetterSubtitle(coverLetterHolder.get())
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores null when nothing was edited; onCreate then leaves the holder empty.
        outState.putString("coverLetter", coverLetterHolder.get())
    }

    override fun onDestroy() {
        super.onDestroy()

        permissionsDelegate.onDestroy()

        // The presenter is detached before the holders are cleared, so later presenter calls do
        // not reach this fragment.
        nativePresenter.detachView()
        coverLetterHolder.clear()
        userInfoHolder.clear()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Permission results go only to the delegate, which then calls onPermissionGranted or
        // onPermissionPermanentlyDenied.
        permissionsDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    // endregion

    // region presenter view callbacks

    override fun onViewReady(savedInstanceState: Bundle?) {
        super.onViewReady(savedInstanceState)
        // Full setup runs here, after the base class reports the view ready.
        setupView()
    }

    override fun closeAfterSending() {
        // Ends the loading state before the exit animation, so Back and transitions are restored
        // first.
        setSendingState(isSending = true)
        closeForm()
    }

    override fun showSendError(errorMessage: Int) {
        // The error is a string resource id shown as a notification after the apply button comes
        // back.
        setSendingState(isSending = true)

        showMessage(NotificationMessage(errorMessage, 0))
    }

    override fun onCvUploadFailed() {
        // Unlike onCvUploadFinished, the CV row is enabled again because the file did not attach.
        clearBottomSheet()
        applyNativeFormBinding.cvRow.isEnabled = true
    }

    override fun showUserInfo(userInfoModel: UserInfoModel) {
        // Every new user info fully redraws the rows.
        userInfoHolder.set(userInfoModel)

        updateRows()
    }

    override fun restoreForm() {
        setLayoutTransitionEnabled(isEnabled = true)
        // An empty UserInfoModel is used when the presenter has none, so rows are reset instead of
        // keeping old data.
        showUserInfo(nativePresenter.getUserInfo() ?: UserInfoModel())
        updateCoverLetterSubtitle(getCoverLetterText())
    }

    /**
     * COVER_LETTER_GENERATOR and any other type without a row map to null and are ignored.
     */
    override fun markRowInvalid(rowType: ApplyRowType) {
        with(applyNativeFormBinding) {
            when (rowType) {
                ApplyRowType.PERSONAL_INFO_ROW -> personalInfoRow
                ApplyRowType.PROFILE_DETAILS_ROW -> profileDetailsRow
                ApplyRowType.CV_ROW -> cvRow
                ApplyRowType.OTHER_DOCUMENTS_ROW -> otherDocumentsRow
                ApplyRowType.COVER_LETTER -> coverLetterRow
                else -> null
            }?.invalidateField()
        }
    }

    /**
     * Only the two document rows respond; other types do nothing.
     */
    override fun resetDocumentRow(rowType: ApplyRowType) {
        with(applyNativeFormBinding) {
            when (rowType) {
                ApplyRowType.CV_ROW -> cvRow.apply { invalidateField(); highlightError() }
                ApplyRowType.OTHER_DOCUMENTS_ROW -> otherDocumentsRow.apply { invalidateField(); highlightError() }
                else -> Unit
            }
        }
    }

    override fun showScreeningQuestions(jobApplicationModel: JobApplicationModel, questions: List<QuestionModel>) {
        // Saved in the activity-scoped view model before the activity is asked to show the
        // questions.
        sharedViewModel.saveJobApplicationModel(jobApplicationModel)
        parentListener?.showScreeningQuestions(questions)
    }

    override fun onApplicationSent(jobApplication: JobApplication) {
        // Ends the loading state before the activity is told the application was sent.
        setSendingState(isSending = true)

        parentListener?.onApplicationSent(jobApplication)
    }

    override fun closeForm() = hideSheetAndNavigate()

    override fun showCvUploadError(errorMessage: String?) {
        // A non-empty message is shown as the snackbar text. Otherwise the generic upload error is
        // shown. The CV row is enabled again in both cases.
        if (errorMessage.isNullOrEmpty()) {
            notificationUtil.showSnackbar(
                NotificationMessage(R.string.file_manager_apply_cv_upload_error, 0),
                anchorViewId = R.id.applyFragmentParentLayout
            )
        } else {
            notificationUtil.showSnackbarText(
                errorMessage,
                0,
                anchorViewId = R.id.applyFragmentParentLayout
            )
        }
        applyNativeFormBinding.cvRow.isEnabled = true
    }

    override fun onCvUploadFinished() {
        // The indicator is cleared first, then the CV row is redrawn from the presenter's attached
        // files.
        clearBottomSheet()
        updateCvRow()
    }

    override fun onApplicationSubmitted(documentsListSize: String, applicationId: String?) {
        // Without confirmation nothing happens here.
        if (applyTypeDetails.shouldShowConfirmation) {
            navigator.openApplicationConfirmation(
                applyTypeDetails.applyRequest,
                binding.applyBottomSheetView,
                documentsListSize,
                applicationId,
                applyTypeDetails.applyTypeContext
            )
        }
    }

    override fun onCvUploadStarted() {
        // Shows the row's loading state and blocks Back with the overlay until the upload finishes
        // or fails.
        applyNativeFormBinding.cvRow.showLoading()
        resetSendState()
    }

    override fun onDocumentsSubmitted(
        documents: SelectedDocuments?,
        selectedDocumentsListSize: String,
        reportUrl: String?
    ) {
        // Unlike onApplicationSubmitted, the confirmation always opens here, with reportUrl passed
        // where that method passes the application id.
        parentListener?.onDocumentsSelected(documents)

        navigator.openApplicationConfirmation(
            applyTypeDetails.applyRequest,
            binding.applyBottomSheetView,
            selectedDocumentsListSize,
            reportUrl,
            applyTypeDetails.applyTypeContext
        )
    }

    override fun showCoverLetterGeneratorDialog() {
        // Any dismissal, through the button, Back or a tap outside, runs the dismiss listener, so
        // the generator row is hidden in each case.
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.fdt_coverletter_modal_headline))
            .setMessage(getString(R.string.fdt_coverletter_modal_body))
            .setPositiveButton(getString(R.string.fdt_coverletter_modal_cta)) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { dialog -> onCoverLetterDialogDismissed(dialog) }
            .create()
            .show()
    }

    override fun showStepTitle(show: Boolean) {
        if (show) {
            binding.applyHeader.showTitle(resources.getString(R.string.apply_step_1_title))
        }
    }

    //endregion

    override fun updateSendingText(text: String) {
        binding.applyButtonSendingVariant.let { loaderBtn ->
            loaderBtn.loadingBinding.loadingText.post {
                loaderBtn.loadingBinding.loadingText.text = text
            }
        }
    }

    // region permission callbacks
    override fun onPermissionGranted(permissionModel: PermissionModel) {
        // Each granted code opens its own screen; 15 opens the CV picker, and other codes do
        // nothing.
        when (permissionModel.requestCode) {
            15 -> navigator.openCvPicker(this)
            43 -> navigator.openDocumentManager(this)
            44 -> navigator.openDocumentUpload(this)
        }
    }

    override fun requestFilePermission(permission: String) {
        // Only the strings "15", "43" and "44" start a request, each with the default read storage
        // permission; any other string is ignored.
        when (permission) {
            "15" -> permissionsDelegate.requestPermission(createPermissionModel(requestCode = 15))
            "43" -> permissionsDelegate.requestPermission(createPermissionModel(requestCode = 43))
            "44" -> permissionsDelegate.requestPermission(createPermissionModel(requestCode = 44))
        }
    }

    override fun onPermissionPermanentlyDenied(permissionModel: PermissionModel) {
        // Permanent denial can only be changed in system settings, so those settings are opened
        // for that permission.
        requestPermissionUtil.openPermissionSettings(permissionModel.permission)
    }

    override fun onCloseRequested() = hideSheetAndNavigate()

    override fun showPersonalInfoForm() {
        // Nothing opens while no user info is held.
        userInfoHolder.get()?.let {
            navigator.openPersonalInfo(this, it)
        }
    }

    override fun showCoverLetterForm() {
        // Opens the editor with the held text or the user info cover letter; the result returns
        // through onActivityResult.
        navigator.openCoverLetter(this, getCoverLetterText())
    }

    override fun showCoverLetterGenerator() {
        navigator.openCoverLetterGenerator(this)
    }

    override fun showProfileDetailsForm() {
        navigator.openProfileDetails(this)
    }
    // endregion

    // region util methods

    private fun refreshPresenter() {
        // Both the first layout and permission or login results end here, so the presenter reloads
        // documents in each case.
        nativePresenter.refreshDocuments()
    }

    private fun showMessage(message: NotificationMessage) {
        // Unlike the CV upload errors, this uses a notification and not an anchored snackbar.
        notificationUtil.showNotification(message, 0)
    }

    private fun joinFileNames(
        selectedDocuments: List<FileInfo>
    ): String {
        // An empty list gives an empty string, but updateOtherDocumentsRow only calls this with a
        // non-empty list.
        return selectedDocuments.joinToString(", ") {
            it.document.name
        }
    }
    // endregion
}

/*
 * Runs the screen where a user creates a job alert, with an email field, legal text and a GDPR
 * consent view. onCreate inflates the data-bound layout, attaches the view model, wires the email
 * field and buttons, then starts the view model from the intent extras. The create button goes
 * through the view model, which is given two callbacks: one that returns RESULT_OK and finishes,
 * and the navigator's invalid-input dialog. Back presses and up navigation share handleClose, and
 * activity results are passed to the consent view that started them.
 */
package com.stepstone.feature.alerts.screen.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import screen.ActivityContainer
import screen.ScreenHost
import alerts.R
import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.core.common.extension.openLink
import com.stepstone.base.core.common.os.SCSoftKeyboardUtil
import com.stepstone.base.db.SearchType
import com.stepstone.base.presentation.alerts.FeedbackFormProvider
import com.stepstone.base.presentation.validation.EmailValidator
import com.stepstone.base.util.dependencies.provider.ViewModelFactory
import com.stepstone.base.util.text.SCClickableLegalTextProvider
import com.stepstone.feature.alerts.presentation.createalert.view.component.emailcomponent.JobAlertEmailComponent
import com.stepstone.feature.alerts.presentation.navigator.AlertNavigator
import databinding.ActivityCreateAlertBinding
import java.io.Serializable
import pd.SearchCriteria
import search.SearchCriteriaFactory
import source.SourceScreen
import toothpick.ktp.delegate.EagerDelegateProvider
import di.DependencyResolver

class CreateAlertActivity : SCActivity(), ScreenHost {

	private lateinit var binding: ActivityCreateAlertBinding

	/**
	 * Created on first use from the resolver's ViewModelFactory; onCreate touches it first when it
	 * sets the binding's viewModel.
	 */
	private val viewModel: CreateAlertViewModel by lazy { ViewModelProvider(this, DependencyResolver.getInstance(ViewModelFactory::class.java)).get(CreateAlertViewModel::class.java) }

	private fun getLegalLabelRes(): Int {
		// Only the country code "de" gets the updated legal label; any other value falls through
		// to the standard terms text.
		return if (preferencesRepository.getCountryCode() == "de")
			R.string.generic_legal_label_updated
		else
			R.string.job_alert_creation_terms
	}

	private val searchType: SearchType? by lazy {
		// A missing extra or one of another type gives null through the safe cast, and the same
		// holds for the two extras below.
		intent?.extras?.get("searchType") as? SearchType
	}

	private val searchId: Serializable? by lazy {
		intent?.extras?.get("searchId") as? Serializable
	}

	private val customSearchCriteria: SearchCriteria? by lazy {
		intent?.extras?.get("customSearchCriteria") as? SearchCriteria
	}

	private val jobAgentSource: SourceScreen by lazy {
		// Falls back to SourceScreen.NONE, so the view model always gets a source.
		intent?.extras?.get("jobAgentSource") as? SourceScreen ?: SourceScreen.NONE
	}

	private val feedbackFormProvider: FeedbackFormProvider by EagerDelegateProvider(
		FeedbackFormProvider::class.java
	)

	private val legalTextProvider: SCClickableLegalTextProvider by EagerDelegateProvider(
		SCClickableLegalTextProvider::class.java
	)
	private val navigator: AlertNavigator by EagerDelegateProvider(AlertNavigator::class.java)
	private val softKeyboardUtil: SCSoftKeyboardUtil by EagerDelegateProvider(
		SCSoftKeyboardUtil::class.java
	)

	override fun getScreenName() = "alert"

	override fun isSaveOnExitRequired() = false

	private fun bindEmailAndActions(binding: ActivityCreateAlertBinding) {
		// Taps on links inside the legal text are sent to onLinkClicked, which opens the URL.
		val emailClickableLegalText = legalTextProvider.getClickableLegalText(getLegalLabelRes(), this::onLinkClicked)
		binding.alertEmail.setLegalText(emailClickableLegalText)
		binding.alertEmail.setEditTextValidator(EmailValidator())
		binding.createBtn.setOnClickListener {
			submitAlert()
		}

		// Lets the consent view start activities from this activity, so their results come back
		// through onActivityResult.
		binding.gdprConsentComponentView.setContainer(object : ActivityContainer {
			override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
				return super.onEditorAction(v, actionId, event)
			}

			override fun startActivityForResult(intent: Intent?, requestCode: Int) {
				this@CreateAlertActivity.startActivityForResult(intent, requestCode)
			}
		})
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// All results go to the consent view whatever the request code, so it must sort out its
		// own requests.
		binding.gdprConsentComponentView.onActivityResult(requestCode, resultCode, data)
	}

	// Closes the screen unless the feedback form is shown instead.
	private fun handleClose() {
		if (!feedbackFormProvider.tryShowFeedbackForm(this)) {
			softKeyboardUtil.hideKeyboard(this)
			navigator.navigateBack()
		}
	}

	private fun submitAlert() {
		// The first callback reports RESULT_OK to the caller and closes the screen; the second is
		// the navigator's invalid-input dialog.
		viewModel.createAlert({
			setResult(Activity.RESULT_OK)
			finish()
		}, navigator::showInvalidInputDialog)
	}

	override fun setupActionBar(actionBar: ActionBar) {
		super.setupActionBar(actionBar)
		actionBar.run {
			// The close icon stands for the up button, which also goes through handleClose.
			setHomeAsUpIndicator(R.drawable.ic_clear)
			setTitle(R.string.jobalert_create_alert_screen_title)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView<ActivityCreateAlertBinding>(
			this,
			R.layout.activity_create_alert
		)
		binding.run {
			// Setting the lifecycle owner lets bound observable data update the views while this
			// activity is alive.
			lifecycleOwner = this@CreateAlertActivity
			viewModel = this@CreateAlertActivity.viewModel
		}
		bindEmailAndActions(binding)

		// A local copy of the lazy property lets the null check smart-cast it.
		val customSearchCriteria = customSearchCriteria

		// Custom criteria win; otherwise the factory builds criteria from searchId and searchType,
		// either of which may be null.
		if (customSearchCriteria != null) {
			viewModel.initWithCustomSearchCriteria(jobAgentSource, customSearchCriteria)
		} else {
			viewModel.initWithSearchCriteria(jobAgentSource, SearchCriteriaFactory.create(searchId, searchType))
		}

		// Runs only after the view model has its criteria.
		feedbackFormProvider.onActivityCreated(this)
	}

	private fun onLinkClicked(url: String) {
		openLink(url)
	}

	override fun onNavigateBack() {
		handleClose()
	}

	/**
	 * The hardware back button takes the same path as up navigation.
	 */
	override fun onBackPressed() = handleClose()

	override fun onRefresh() {
		viewModel.refresh()
	}
}

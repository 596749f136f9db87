/*
 * Shows the notification settings screen as a list. onCreate inflates a data-bound layout and
 * hands it the injected adapter, this activity's view model and a divider decoration, then
 * subscribes to the view model's navigation events. Every onResume asks the view model to refresh
 * the settings, so the list is reloaded each time the screen returns to the foreground. Navigation
 * events pass through handleViewModelState to the navigator, but only on devices that report the
 * notification channel API as available; on other devices they are dropped. Screen tracking is
 * handed to the view model.
 */
package com.stepstone.feature.alerts.screen.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.common.component.SCLinearItemDecoration
import com.stepstone.base.core.common.extension.exhaustive
import com.stepstone.base.core.common.os.SCDeviceApiLevelUtil
import com.stepstone.base.util.dependencies.provider.ViewModelFactory
import com.stepstone.feature.alerts.presentation.navigator.AlertsSettingsNavigator
import com.stepstone.feature.alerts.presentation.settings.NotificationsSettingsViewModel
import com.stepstone.feature.alerts.screen.settings.adapter.NotificationSettingsRecyclerViewAdapter
import databinding.ActivityNotificationSettingsBinding
import di.DependencyResolver
import resources.R
import toothpick.ktp.delegate.EagerDelegateProvider

class NotificationSettingsActivity : SCActivity() {
    private val notificationSettingsAdapter: NotificationSettingsRecyclerViewAdapter by EagerDelegateProvider(
        NotificationSettingsRecyclerViewAdapter::class.java
    )
    private val navigator: AlertsSettingsNavigator by EagerDelegateProvider(AlertsSettingsNavigator::class.java)
    private val deviceApiLevelUtil: SCDeviceApiLevelUtil by EagerDelegateProvider(SCDeviceApiLevelUtil::class.java)
    /**
     * The view model is scoped to this activity by ViewModelProvider; the adapter builds its own
     * provider from its injected activity and the same factory, so when that activity is this one,
     * both share one instance.
     */
    private val viewModel: NotificationsSettingsViewModel by lazy {
        ViewModelProvider(this, DependencyResolver.getInstance(ViewModelFactory::class.java))
            .get(NotificationsSettingsViewModel::class.java)
    }
    /**
     * Lazy, so the divider drawable is resolved when setupLayout first reads it; the !! throws if
     * the drawable cannot be loaded.
     */
    private val itemDecoration: SCLinearItemDecoration by lazy {
        SCLinearItemDecoration(
            this, LinearLayoutManager.VERTICAL
        ).apply { drawable = ContextCompat.getDrawable(this@NotificationSettingsActivity, R.drawable.sc_list_divider)!! }
    }
    /**
     * Kept in a field so a single Observer instance is registered in observeViewModel.
     */
    private val viewModelObserver: Observer<NotificationsSettingsViewModel.Event> =
        Observer { handleViewModelState(it) }

    override fun setupActionBar(actionBar: ActionBar) {
        super.setupActionBar(actionBar)
        actionBar.setTitle(R.string.options_notification_settings_label)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLayout()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate.
        viewModel.refreshNotificationSettings()
    }

    /**
     * The NewApi lint warning is suppressed because the call is guarded at runtime; without the
     * channel API, the URL event does nothing.
     */
    @SuppressLint("NewApi")
    private fun navigateToUrl(url: String) {
        if (deviceApiLevelUtil.isNotificationChannelApiAvailable()) {
            navigator.goToUrl(url)
        }
    }

    /**
     * Same runtime guard as navigateToUrl: the system settings event is ignored where the channel
     * API is unavailable.
     */
    @SuppressLint("NewApi")
    private fun navigateToSystemSettings() {
        if (deviceApiLevelUtil.isNotificationChannelApiAvailable()) {
            navigator.goToSystemSettings()
        }
    }

    private fun observeViewModel() {
        // The observer is bound to this activity's lifecycle, so it does not need to be removed by
        // hand.
        viewModel.navigationEvent().observe(this, viewModelObserver)
    }

    private fun handleViewModelState(pushNotificationsViewStateModel: NotificationsSettingsViewModel.Event) {
        // Two event cases are handled: OpenSystemSettings is a single object, and OpenUrl carries
        // the address to open.
        when (pushNotificationsViewStateModel) {
            NotificationsSettingsViewModel.Event.OpenSystemSettings ->
                navigateToSystemSettings()
            is NotificationsSettingsViewModel.Event.OpenUrl ->
                navigateToUrl(pushNotificationsViewStateModel.url())
        }.exhaustive
    }

    private fun setupLayout() {
        // lifecycleOwner lets the binding observe the view model's data; the binding is fully set
        // up before its root becomes the content view.
        ActivityNotificationSettingsBinding.inflate(this.layoutInflater).apply {
            setAdapter(notificationSettingsAdapter)
            lifecycleOwner = this@NotificationSettingsActivity
            setViewModel(this@NotificationSettingsActivity.viewModel)
            setItemDecoration(this@NotificationSettingsActivity.itemDecoration)
        }.run { setContentView(root) }
    }

    override fun sendScreenTracking() {
        viewModel.trackScreenView()
    }

    object IntentFactory {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationSettingsActivity::class.java)
        }
    }
}

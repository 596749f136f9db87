/*
 * Fills the notification settings list from NotificationSettingsItem values. setData wraps each
 * item in an ItemWrapper and submits the list, so ListAdapter diffs it against the current rows.
 * getItemViewType reads each item's view type. onCreateViewHolder turns that type into a holder:
 * for channel rows it picks a label holder where notification channels are supported and a switch
 * holder otherwise. onBindViewHolder dispatches on the item subtype to set titles, status and
 * listeners. User actions go back to the shared NotificationsSettingsViewModel: switch changes
 * enable or disable a kind of notification, label clicks report the channel, and the More row
 * opens the e-mail settings URL in a Custom Tab.
 */
package com.stepstone.feature.alerts.screen.settings.adapter

import android.net.Uri
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.common.databinding.BindableAdapter
import com.stepstone.base.core.common.extension.exhaustive
import com.stepstone.base.core.common.extension.toBitmap
import com.stepstone.base.core.common.os.supportsNotificationChannels
import com.stepstone.base.core.ui.utils.extensions.setSingleClickListener
import com.stepstone.base.util.dependencies.provider.ViewModelFactory
import com.stepstone.feature.alerts.presentation.settings.NotificationsSettingsViewModel
import di.ActivityScope
import di.DependencyResolver
import javax.inject.Singleton
import model.NotificationSettingsItem
import model.NotificationSettingsViewType
import resources.R
import toothpick.InjectConstructor

/**
 * The injected activity is used to obtain the view model, to resolve theme attributes and
 * drawables, and to launch the Custom Tab.
 */
@InjectConstructor
@Singleton
@ActivityScope
internal class NotificationSettingsRecyclerViewAdapter(private val activity: SCActivity) :
    ListAdapter<ItemWrapper<NotificationSettingsItem>, SettingsViewHolder>(DIFF_CALLBACK),
    BindableAdapter<List<NotificationSettingsItem>> {
    /**
     * Resolved lazily, on the first switch change, label click or More click, from the injected
     * activity and the shared factory.
     */
    private val viewModel: NotificationsSettingsViewModel by lazy {
        ViewModelProvider(activity, DependencyResolver.getInstance(ViewModelFactory::class.java))
            .get(NotificationsSettingsViewModel::class.java)
    }

    companion object {
        /**
         * Items are matched by equality of the wrapped values, and contents by equality of the
         * wrappers themselves, so the result depends on ItemWrapper's own equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemWrapper<NotificationSettingsItem>>() {
            override fun areItemsTheSame(
                oldItem: ItemWrapper<NotificationSettingsItem>,
                newItem: ItemWrapper<NotificationSettingsItem>
            ): Boolean {
                // A null old item is never the same as any new item, not even another null.
                return oldItem.item?.equals(newItem.item) ?: false
            }

            override fun areContentsTheSame(
                oldItem: ItemWrapper<NotificationSettingsItem>,
                newItem: ItemWrapper<NotificationSettingsItem>
            ): Boolean {
                return oldItem == (newItem)
            }
        }
    }

    override fun setData(data: List<NotificationSettingsItem>) {
        // A fresh wrapper is made for each item on every call; an empty list clears all rows.
        val wrappedList = data.map { ItemWrapper(it) }
        submitList(wrappedList)
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * A null wrapped item binds nothing, so a recycled holder keeps whatever it showed before.
     */
    private fun bindItem(holder: SettingsViewHolder, position: Int) =
        getItem(position).item?.apply {
            when (this) {
                is NotificationSettingsItem.More -> bindMoreHolder(this, holder)
                is NotificationSettingsItem.Channel -> bindLabelHolder(this, holder)
                is NotificationSettingsItem.GroupLabel -> bindTipHolder(holder, this)
            }
        }

    private fun bindMoreHolder(item: NotificationSettingsItem.More, holder: SettingsViewHolder) {
        bindMoreTitles(holder, item)
        // Titles are set on any holder type, but the click listener only on a
        // SettingsMoreViewHolder.
        if (holder is SettingsMoreViewHolder) bindMoreItem(holder, item)
    }

    private fun bindLabelHolder(item: NotificationSettingsItem.Channel, holder: SettingsViewHolder) {
        bindItemTitles(holder, item)
        // A label holder gets a click listener and status text, and a switch holder gets a toggle;
        // any other holder type receives only titles.
        when (holder) {
            is SettingsLabelViewHolder -> bindLabelItem(holder, item)
            is SettingsSwitchViewHolder -> bindSwitchItem(holder, item)
        }
    }

    private fun bindTipHolder(holder: SettingsViewHolder, item: NotificationSettingsItem.GroupLabel) {
        bindTipTitles(holder, item)
    }

    private fun bindMoreItem(holder: SettingsMoreViewHolder, item: NotificationSettingsItem.More) {
        holder.also {
            // setOnClickListener replaces the listener left on a recycled row, so a click always
            // acts on the item bound last.
            it.binding.root.setOnClickListener {
                onMoreClick(item)
            }
        }
    }

    private fun bindMoreTitles(holder: SettingsViewHolder, item: NotificationSettingsItem.More) {
        when (item) {
            is NotificationSettingsItem.More.EmailSettings ->
                holder.bindTitles(R.string.email_settings_title, R.string.email_settings_description)
        }.exhaustive
    }

    private fun onMoreClick(item: NotificationSettingsItem.More) {
        when (item) {
            is NotificationSettingsItem.More.EmailSettings -> openMoreLink()
        }
    }

    private fun bindItemTitles(holder: SettingsViewHolder, item: NotificationSettingsItem.Channel) {
        when (item) {
            is NotificationSettingsItem.Channel.RecentSearches -> holder.bindTitles(
                R.string.search_recent_searches_title,
                R.string.settings_notifications_recent_search_description
            )
            is NotificationSettingsItem.Channel.Tips -> holder.bindTitles(
                R.string.notification_settings_tips,
                R.string.notification_settings_tips_description
            )
        }.exhaustive
    }

    private fun bindTipTitles(holder: SettingsViewHolder, item: NotificationSettingsItem.GroupLabel) {
        // The title resource is passed twice; the group label holder ignores the second argument.
        holder.bindTitles(
            item.titleRes(),
            item.titleRes()
        )
    }

    private fun bindLabelItem(holder: SettingsLabelViewHolder, item: NotificationSettingsItem.Channel) {
        // A label click reports the channel to the view model through onChannelClicked.
        holder.itemView.setSingleClickListener { onItemLabelClick(item) }
        bindStatusText(item, holder.binding.notificationSettingsItemLabel)
    }

    private fun bindSwitchItem(holder: SettingsSwitchViewHolder, item: NotificationSettingsItem.Channel) {
        holder.binding.also {
            // The old listener is dropped first, so setting the new item's state reports nothing
            // for the item the recycled switch showed before.
            it.notificationSettingsItemSwitch.setOnCheckedChangeListener(null)
            // Set while no listener is attached, so binding the state does not call
            // onSwitchCheckedChanged.
            it.notificationSettingsItemSwitch.isChecked = item.isChecked()
            it.notificationSettingsItemSwitch.setOnCheckedChangeListener { _, checked ->
                onSwitchCheckedChanged(item, checked)
            }
        }
    }

    private fun onSwitchCheckedChanged(item: NotificationSettingsItem.Channel, checked: Boolean) {
        when (item) {
            is NotificationSettingsItem.Channel.RecentSearches -> viewModel.setRecentSearchesNotificationsEnabled(checked)
            is NotificationSettingsItem.Channel.Tips -> viewModel.setTipsNotificationsEnabled(checked)
        }.exhaustive
    }

    private fun onItemLabelClick(item: NotificationSettingsItem.Channel) {
        viewModel.onChannelClicked(item)
    }

    private fun bindStatusText(item: NotificationSettingsItem.Channel, textView: TextView) {
        // A row shows "on" only when both flags are true; for example, notifications enabled but
        // the channel disabled gives "off" with isActivated false.
        val activated = item.areNotificationsEnabled() && item.isChannelEnabled()
        textView.isActivated = activated
        textView.text =
            textView.context.getString(if (activated) R.string.generic_on_label else R.string.generic_off_label)
    }

    // Opens the e-mail settings page in a Custom Tab styled with the app theme.
    private fun openMoreLink() {
        // With no URL, nothing opens and onEmailSettingsOpened is not called.
        viewModel.emailSettingsUrl()?.let { url ->
            viewModel.onEmailSettingsOpened()
            val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(
                    TypedValue().let {
                        // The let block returns the filled TypedValue, so its data can be read as
                        // the toolbar colour within the same expression.
                        activity.theme.resolveAttribute(R.attr.toolbarBackgroundColor, it, true); it
                    }.data
                )
                .build()
            CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(colorSchemeParams)
                .setShowTitle(true)
                .setShareState(2)
                .setCloseButtonIcon(
                    AppCompatResources.getDrawable(activity, R.drawable.ic_back_24dp)
                        ?.apply {
                            // The back icon is tinted with the theme's colorSecondary and then
                            // turned into a bitmap for the close button.
                            setTint(
                                TypedValue().let {
                                    activity.theme.resolveAttribute(
                                        R.attr.colorSecondary,
                                        it,
                                        true
                                    ); it
                                }.data
                            )
                        }
                        .toBitmap()
                )
                .build().let {
                    // The URL string is parsed into a Uri and opened from the injected activity.
                    it.launchUrl(activity, Uri.parse(url))
                }
        }
    }

    /**
     * View type ids map to holders; any id not listed falls back to a group label holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder = when (viewType) {
        NotificationSettingsViewType.GROUP_LABEL.viewTypeId() ->
            SettingsGroupLabelViewHolder.create(parent)
        NotificationSettingsViewType.MORE_ITEM.viewTypeId() ->
            SettingsMoreViewHolder.create(parent)
        NotificationSettingsViewType.CHANNEL_TYPE.viewTypeId() ->
            if (supportsNotificationChannels()) {
                SettingsLabelViewHolder.create(parent)
            } else {
                SettingsSwitchViewHolder.create(parent)
            }
        else ->
            SettingsGroupLabelViewHolder.create(parent)
    }.exhaustive

    override fun getItemViewType(position: Int): Int {
        // A null item yields view type 0, which onCreateViewHolder treats like any other id and,
        // unless it equals one of the listed ids, turns into a group label holder.
        return getItem(position).item?.viewType() ?: 0
    }
}

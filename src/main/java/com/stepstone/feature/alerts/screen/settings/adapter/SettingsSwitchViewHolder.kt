package com.stepstone.feature.alerts.screen.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import databinding.ItemNotificationSettingsSwitchBinding

/**
 * Channel row used when notification channels are not supported: the adapter binds its switch.
 */
internal class SettingsSwitchViewHolder(val binding: ItemNotificationSettingsSwitchBinding) :
    SettingsViewHolder(binding.root) {
    override fun bindTitles(@StringRes titleRes: Int, @StringRes descriptionRes: Int) {
        binding.notificationSettingsItemName.bindText(titleRes)
        binding.notificationSettingsItemDescription.bindText(descriptionRes)
    }

    companion object {
        fun create(parent: ViewGroup): SettingsSwitchViewHolder {
            return SettingsSwitchViewHolder(
                ItemNotificationSettingsSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}

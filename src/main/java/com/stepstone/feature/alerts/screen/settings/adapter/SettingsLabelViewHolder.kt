/*
 * Holds a channel row with a name and a description. The adapter uses it where notification
 * channels are supported and reaches its public binding to set a click listener and the on/off
 * status label. create inflates the row without attaching it to the parent, because RecyclerView
 * adds the view itself.
 */
package com.stepstone.feature.alerts.screen.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import databinding.ItemNotificationSettingsLabelBinding
import toothpick.InjectConstructor

@InjectConstructor
internal class SettingsLabelViewHolder(val binding: ItemNotificationSettingsLabelBinding) :
    SettingsViewHolder(binding.root) {
    override fun bindTitles(@StringRes titleRes: Int, @StringRes descriptionRes: Int) {
        binding.notificationSettingsItemName.bindText(titleRes)
        binding.notificationSettingsItemDescription.bindText(descriptionRes)
    }

    companion object {
        fun create(parent: ViewGroup): SettingsLabelViewHolder {
            return SettingsLabelViewHolder(
                ItemNotificationSettingsLabelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}

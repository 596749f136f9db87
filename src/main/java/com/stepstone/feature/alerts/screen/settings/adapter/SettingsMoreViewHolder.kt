/*
 * Holds the More row, whose bindTitles fills both the name and the description. Its binding is
 * public so the adapter can set a click listener on the root view that opens the e-mail settings.
 * create inflates the row without attaching it, because RecyclerView attaches holder views itself.
 */
package com.stepstone.feature.alerts.screen.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import databinding.ItemNotificationSettingsMoreBinding
import toothpick.InjectConstructor

@InjectConstructor
internal class SettingsMoreViewHolder(val binding: ItemNotificationSettingsMoreBinding) :
    SettingsViewHolder(binding.root) {
    override fun bindTitles(@StringRes titleRes: Int, @StringRes descriptionRes: Int) {
        binding.notificationSettingsItemName.bindText(titleRes)
        binding.notificationSettingsItemDescription.bindText(descriptionRes)
    }

    companion object {
        fun create(parent: ViewGroup): SettingsMoreViewHolder {
            return SettingsMoreViewHolder(
                ItemNotificationSettingsMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}

/*
 * Holds a list row that shows a group heading. bindTitles writes only the title resource and
 * ignores the description, so callers may pass any resource there. create inflates the row from
 * the parent's context without attaching it, because RecyclerView attaches holder views itself.
 */
package com.stepstone.feature.alerts.screen.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import databinding.ItemNotificationSettingsGroupLabelBinding
import toothpick.InjectConstructor

@InjectConstructor
internal class SettingsGroupLabelViewHolder(
    private val binding: ItemNotificationSettingsGroupLabelBinding
) :
    SettingsViewHolder(binding.root) {
    override fun bindTitles(@StringRes titleRes: Int, @StringRes descriptionRes: Int) {
        binding.notificationSettingsItemName.bindText(titleRes)
    }

    companion object {
        fun create(parent: ViewGroup): SettingsGroupLabelViewHolder {
            return SettingsGroupLabelViewHolder(
                ItemNotificationSettingsGroupLabelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}

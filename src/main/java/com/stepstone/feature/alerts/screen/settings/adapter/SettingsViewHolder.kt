package com.stepstone.feature.alerts.screen.settings.adapter

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the notification settings list, which shows a title and a description.
 */
internal abstract class SettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindTitles(@StringRes titleRes: Int, @StringRes descriptionRes: Int)
}

internal fun TextView.bindText(@StringRes textRes: Int) = setText(textRes)

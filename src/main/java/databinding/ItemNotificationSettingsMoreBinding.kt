/*
 * Binds item_notification_settings_more: a LinearLayout row with the setting's name and
 * description, and no control of its own.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import resources.R

/**
 * View binding of item_notification_settings_more.
 */
class ItemNotificationSettingsMoreBinding private constructor(
    val root: LinearLayout,
    val notificationSettingsItemName: TextView,
    val notificationSettingsItemDescription: TextView
) {
    companion object {
        /**
         * Inflation is detached so that parent's layout params apply. Adding to parent happens
         * only for attachToParent true, which requires a parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_notification_settings_more, parent, false).also {
                if (attachToParent) parent!!.addView(it)
            })

        /**
         * The root must be a LinearLayout. The name and description views are then found by id
         * under it.
         */
        @JvmStatic
        fun bind(rootView: View) = ItemNotificationSettingsMoreBinding(
            rootView as LinearLayout,
            rootView.requireChildView(R.id.notificationSettingsItemName),
            rootView.requireChildView(R.id.notificationSettingsItemDescription)
        )
    }
}

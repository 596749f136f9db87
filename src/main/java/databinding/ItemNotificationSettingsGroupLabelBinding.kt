/*
 * Gives the group label row's one TextView to callers under two names, root and
 * notificationSettingsItemName.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import resources.R

/**
 * View binding of item_notification_settings_group_label, whose root is the label itself.
 */
class ItemNotificationSettingsGroupLabelBinding private constructor(
    val root: TextView,
    val notificationSettingsItemName: TextView
) {
    companion object {
        /**
         * Inflates detached so parent gives the layout params, then attaches when asked; that case
         * needs a non-null parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_notification_settings_group_label, parent, false).also {
                if (attachToParent) parent!!.addView(it)
            })

        /**
         * No child lookup is done: the root must itself be a TextView, and the cast fails
         * otherwise.
         */
        @JvmStatic
        fun bind(rootView: View) = ItemNotificationSettingsGroupLabelBinding(rootView as TextView, rootView)
    }
}

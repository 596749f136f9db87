/*
 * Binds item_notification_settings_label: a RelativeLayout row holding the setting's name, its
 * description and a label text beside them.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import resources.R

/**
 * View binding of item_notification_settings_label.
 */
class ItemNotificationSettingsLabelBinding private constructor(
    val root: RelativeLayout,
    val notificationSettingsItemName: TextView,
    val notificationSettingsItemDescription: TextView,
    val notificationSettingsItemLabel: TextView
) {
    companion object {
        /**
         * Inflated without attaching so that parent supplies the layout params. With
         * attachToParent true the view is added to parent, which must then be non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_notification_settings_label, parent, false).also {
                if (attachToParent) parent!!.addView(it)
            })

        /**
         * The root must be a RelativeLayout. The three text views are looked up under it by id
         * through requireChildView.
         */
        @JvmStatic
        fun bind(rootView: View) = ItemNotificationSettingsLabelBinding(
            rootView as RelativeLayout,
            rootView.requireChildView(R.id.notificationSettingsItemName),
            rootView.requireChildView(R.id.notificationSettingsItemDescription),
            rootView.requireChildView(R.id.notificationSettingsItemLabel)
        )
    }
}

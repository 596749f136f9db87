/*
 * Creates a Dialog for an activity, with an onDismiss callback that may be null.
 */
package navigation

import android.app.Activity
import android.app.Dialog

interface AlertLimitDialogFactory {

    fun create(activity: Activity, onDismiss: (() -> Unit)?): Dialog
}

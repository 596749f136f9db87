package databinding

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The view with this id under the binding's root; a missing view is a NullPointerException that names
 * its id, as in the generated bindings.
 */
internal fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

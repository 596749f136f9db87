package screen

import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView

/**
 * What a component needs of the activity it sits in: starting screens for a result, and the
 * editor actions of its fields.
 */
interface ActivityContainer : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean = false

    fun startActivityForResult(intent: Intent?, requestCode: Int)
}

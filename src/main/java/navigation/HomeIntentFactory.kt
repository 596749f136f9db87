/*
 * Builds an Intent from a Context; each implementation picks its target.
 */
package navigation

import android.content.Context
import android.content.Intent

interface HomeIntentFactory {

    fun createIntent(context: Context): Intent
}

/*
 * Builds the intent that opens search; the context may be null.
 */
package ca

import android.content.Context
import android.content.Intent

interface SearchIntentFactory {

    fun searchIntent(context: Context?): Intent
}

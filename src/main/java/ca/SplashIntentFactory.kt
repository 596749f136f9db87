/*
 * Builds the intent that opens the splash screen from a context.
 */
package ca

import android.content.Context
import android.content.Intent

interface SplashIntentFactory {

    fun splashIntent(context: Context): Intent
}

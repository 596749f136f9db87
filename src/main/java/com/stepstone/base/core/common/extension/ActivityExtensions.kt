package com.stepstone.base.core.common.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the link in the app that handles it, e.g. the browser.
 */
fun Activity.openLink(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

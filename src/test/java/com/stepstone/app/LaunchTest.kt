/*
 * Checks the app's entry path. The manifest's launcher activity is built and set up, and the test
 * asserts that it finishes at once and that the activity it started is SearchActivity. That same
 * intent then starts SearchActivity, whose what and where fields must carry the resource hints and
 * whose search button must be shown.
 */
package com.stepstone.app

import android.widget.Button
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.stepstone.base.screen.search.SearchActivity
import com.wl.jobsite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun launcherLandsOnSearchScreen() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<android.app.Activity>, launch)
            .setup().get()
        // The launcher only hands on: it is already finishing after setup, having started the next
        // screen.
        assertTrue(launcher.isFinishing)
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, next.component!!.className)

        val search = Robolectric.buildActivity(SearchActivity::class.java, next).setup().get()
        // Hints are compared with the string resources rather than literal text, so the check
        // follows whatever strings the resources hold.
        assertEquals(context.getString(R.string.sc_lbl_form_job_search_what_hint),
            search.findViewById<EditText>(R.id.whatField).hint.toString())
        assertEquals(context.getString(R.string.sc_lbl_form_job_search_where_hint),
            search.findViewById<EditText>(R.id.whereField).hint.toString())
        assertTrue(search.findViewById<Button>(R.id.searchButton).isShown)
    }
}

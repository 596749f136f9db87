/*
 * Tests the notification settings screen on both sides of notification channels, faking
 * Build.VERSION.SDK_INT through ReflectionHelpers and restoring it after each test. Below
 * channels, each row has a switch whose state outlives the activity and must not leak to the other
 * row when a view holder is rebound. The last row opens an email-settings page in a custom tab.
 * With channels, rows carry a label showing the system's enabled state and open the system's app
 * notification settings. All rows are read through rows(), which idles the main looper first.
 */
package com.stepstone.feature.alerts.screen.settings

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.widget.CompoundButton
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import com.wl.jobsite.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {

    /**
     * Captured when the test instance is created, before any test changes it, so restoreSdkInt can
     * put back the level Robolectric configured.
     */
    private val sdkInt = Build.VERSION.SDK_INT

    /**
     * Without this restore, the faked level would stay in the static field and affect tests that
     * run later in the same process.
     */
    @After
    fun restoreSdkInt() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdkInt)

    /** Without notification channels (before Android 8.0) the channels are switches. */
    @Test
    fun switchTurnedOffStaysOffAfterReopening() {
        // N_MR1 is the level just below channels, which selects the switch layout.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.N_MR1)
        val first = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup()
        // Both switches start checked. mapNotNull skips any row that has no switch.
        assertEquals(listOf(true, true), rows(first.get()).mapNotNull { switchOf(it)?.isChecked })
        // Turns off the first switch only. Destroying the activity afterwards shows that the state
        // is stored outside it, because a second instance reads it back.
        rows(first.get()).firstNotNullOf { switchOf(it) }.performClick()
        first.pause().stop().destroy()

        val second = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup()
        assertEquals(listOf(false, true), rows(second.get()).mapNotNull { switchOf(it)?.isChecked })

        // a switch rebound to the other channel, as when its row is recycled, changes neither
        val list = second.get().findViewById<RecyclerView>(R.id.notificationSettingsList)
        // Keeps only rows with a switch, so indexes 0 and 1 are the two switches in screen order.
        val switchRows = rows(second.get()).filter { switchOf(it) != null }
        // Binds the first row's holder to the second row's position, as recycling does. If binding
        // fired the switch's listener, the rebound checked state would be written to the other
        // channel. The cast is unchecked because the adapter's holder type is not known here.
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
            .bindViewHolder(list.getChildViewHolder(switchRows[0]), list.getChildAdapterPosition(switchRows[1]))
        // A fresh instance reads the stored states again, so an unchanged false, true shows the
        // rebinding wrote nothing.
        val third = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup()
        assertEquals(listOf(false, true), rows(third.get()).mapNotNull { switchOf(it)?.isChecked })

        // On the second instance, the last row starts a VIEW intent whose data ends in
        // /email-settings and which carries a CustomTabsIntent session extra.
        rows(second.get()).last().performClick()
        val customTab = shadowOf(second.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, customTab.action)
        assertTrue(customTab.dataString!!.endsWith("/email-settings"))
        assertTrue(customTab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    /** With channels a row shows the system's state and leads to the system's settings. */
    @Test
    fun channelRowShowsSystemStateAndOpensSystemSettings() {
        val application = RuntimeEnvironment.getApplication()
        // Disabling the app's notifications through the shadow NotificationManager makes every
        // channel row report Off.
        shadowOf(application.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        // Channel rows are told apart by their label view; rows without a label are left out.
        val channelRows = rows(activity).filter { it.findViewById<TextView>(R.id.notificationSettingsItemLabel) != null }
        assertEquals(listOf("Off", "Off"),
            channelRows.map { it.findViewById<TextView>(R.id.notificationSettingsItemLabel).text.toString() })

        channelRows.first().performClick()
        // The click may post its work to the main looper, so the looper is idled before the
        // started activity is read.
        idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(application.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    /**
     * Advances the main looper by 100 ms, running posted work and any delayed tasks that fall due
     * in that window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Returns only the children currently attached to the RecyclerView, not every adapter item.
     * Idling first lets pending binding and layout run.
     */
    private fun rows(activity: Activity): List<android.view.View> {
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.notificationSettingsList)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Returns null for rows without a switch, which mapNotNull and the filters above rely on.
     */
    private fun switchOf(row: android.view.View) = row.findViewById<CompoundButton>(R.id.notificationSettingsItemSwitch)
}

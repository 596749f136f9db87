package com.stepstone.app

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View

import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo

import server.Backend

import java.time.Duration

/**
 * The app's surroundings in a test: the backend stand-in on a free port as the app's host, and a
 * Wi-Fi connection. waitFor lets the app's network calls finish.
 */
class AppTestEnvironment : ExternalResource() {

    lateinit var backend: Backend

    override fun before() {
        backend = Backend.start()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("preferences", 0).edit().putString("hostPref", backend.url).commit()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
    }

    override fun after() = backend.stop()

    /** Runs the main looper, with the background work, until the condition holds (at most 10 s). */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition() || System.currentTimeMillis() > deadline) break
            Thread.sleep(20)
        }
        check(condition()) { "timed out" }
    }

    /** Starts the activity that the given one started last. */
    fun <T : Activity> next(from: Activity, clazz: Class<T>): ActivityController<T> {
        val intent: Intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == clazz.name) { "started ${intent.component?.className}, not ${clazz.name}" }
        return Robolectric.buildActivity(clazz, intent).setup()
    }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)
}

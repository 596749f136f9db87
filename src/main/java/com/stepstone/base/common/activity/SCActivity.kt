package com.stepstone.base.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import app.data.repository.AppPreferences

import com.stepstone.base.app.SCApplication
import com.stepstone.base.util.analytics.SCTrackerManager
import com.stepstone.base.util.analytics.command.pageview.ScreenPageViewCommand

import di.ActivityScope

import toothpick.Toothpick
import toothpick.config.Module
import toothpick.ktp.delegate.EagerDelegateProvider

/**
 * Base of the app's screens. Each activity has its own scope, a child of the application's, in which
 * the activity itself is bound and classes annotated @ActivityScope live; it is open from before onCreate
 * until onDestroy.
 */
abstract class SCActivity : AppCompatActivity() {

    private var restored = false

    protected val preferencesRepository: AppPreferences by EagerDelegateProvider(AppPreferences::class.java)
    private val trackerManager: SCTrackerManager by EagerDelegateProvider(SCTrackerManager::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        restored = savedInstanceState != null
        Toothpick.openScopes(SCApplication.ROOT_SCOPE, this).installModules(object : Module() {
            init {
                bind(SCActivity::class.java).toInstance(this@SCActivity)
                bind(Activity::class.java).toInstance(this@SCActivity)
            }
        }).supportScopeAnnotation(ActivityScope::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        supportActionBar?.let { setupActionBar(it) }
    }

    /**
     * Called once the content is set, with the screen's action bar.
     */
    open fun setupActionBar(actionBar: ActionBar) {
    }

    override fun onResume() {
        super.onResume()
        sendScreenTracking()
    }

    /**
     * Called on each resume, to track the screen shown: by default as a page view under its name.
     */
    open fun sendScreenTracking() {
        getScreenName()?.let { trackerManager.track(ScreenPageViewCommand(application, it)) }
    }

    /**
     * The screen's name, for screens that are tracked by name.
     */
    open fun getScreenName(): String? = null

    /**
     * True for screens whose input is kept when the user leaves them.
     */
    open fun isSaveOnExitRequired() = false

    /**
     * True when the activity was recreated from a saved state, whose fragments are restored with it.
     */
    fun isRestored() = restored

    /**
     * The data the screen returns with its result, if any.
     */
    protected var resultIntent: Intent? = null

    /**
     * Shows the screen's loading placeholder; screens that have one override these.
     */
    open fun showShimmer() {
    }

    open fun hideShimmer() {
    }

    fun addFragment(fragment: Fragment, containerId: Int) {
        supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        Toothpick.closeScope(this)
    }
}

package com.stepstone.feature.resultlist.presentation

import android.view.View
import android.view.Window
import com.stepstone.base.core.common.extension.isLight
import toothpick.InjectConstructor
import java.lang.ref.WeakReference

/**
 * Assistant for changing the status bar color.
 * NOTE: The StatusBarAssistant does not handle the availability of the change for the API version
 *       or the theme.
 */
@InjectConstructor
class StatusBarAssistant {

    /**
     * Held weakly so this assistant does not keep the window alive. Every use skips silently once
     * the window is gone. Calling restore or applyStatusBarColor before attach throws, because the
     * property is lateinit.
     */
    private lateinit var window: WeakReference<Window>

    private var originalStatusBarColor: Int? = null

    private var originalSystemUiVisibility: Int? = null

    private val Window.decorViewVisibility: Int
        get() = decorView.systemUiVisibility

    fun attach(window: Window) {
        this.window = WeakReference(window)
        // Captured once at attach, so restore returns to the values from before any
        // applyStatusBarColor call.
        originalStatusBarColor = window.statusBarColor
        captureUiVisibility()
    }

    private fun captureUiVisibility() {
        // If the window is already gone, the early return keeps the previously captured value.
        originalSystemUiVisibility = window.get()?.decorViewVisibility ?: return
    }

    /**
     * Restores the old color
     */
    fun restore() {
        window.get()?.let {
            originalStatusBarColor?.let { color ->
                it.statusBarColor = color
            }
            originalSystemUiVisibility?.let { flag ->
                it.decorView.systemUiVisibility = flag
            }
        }
    }

    /**
     * @param color The new status bar color. For colors signaled by
     *              [com.stepstone.base.core.common.extension.isLight] the light status bar flag is
     *              set (dark icons), otherwise it is cleared; the other flags are kept.
     */
    fun applyStatusBarColor(color: Int) {
        window.get()?.let { window ->
            if (window.statusBarColor != color) {
                window.statusBarColor = color
                var visibilityFlag = window.decorViewVisibility
                visibilityFlag = if (color.isLight) {
                    visibilityFlag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    visibilityFlag and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                window.decorView.systemUiVisibility = visibilityFlag
            }
        }
    }
}

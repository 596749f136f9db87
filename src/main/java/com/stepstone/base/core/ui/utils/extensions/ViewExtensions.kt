package com.stepstone.base.core.ui.utils.extensions

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes

/**
 * The child view with this id, looked up on first use.
 */
fun <T : View> View.bindView(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }

fun View.setClickListener(listener: View.OnClickListener) = setOnClickListener(listener)

/**
 * Moves the content below the status bar by the bar's height.
 */
fun View.applyStatusBarInset() {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    val inset = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    setPadding(paddingLeft, paddingTop + inset, paddingRight, paddingBottom)
}

fun View.fadeIn(durationMillis: Long = 150L) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(durationMillis).start()
}

fun View.fadeOut(durationMillis: Long) {
    animate().alpha(0f).setDuration(durationMillis).withEndAction { visibility = View.GONE }.start()
}

fun View.gone() {
    visibility = View.GONE
}

fun View.hide() = gone()

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setOnClickListenerWithUnit(action: () -> Unit) = setOnClickListener { action() }

fun View.onClick(action: () -> Unit) = setOnClickListenerWithUnit(action)

/**
 * Animates the children's changes of size and place, not only their coming and going.
 */
fun ViewGroup.enableChangeTransitions() = layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)

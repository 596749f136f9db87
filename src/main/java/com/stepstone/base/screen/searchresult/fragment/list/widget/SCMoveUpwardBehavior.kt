/*
 * Accepts only vertical nested scrolls. On each scroll step it sets the view's offset from the
 * isLastItemVisible callback and ignores the scroll distances.
 */
package com.stepstone.base.screen.searchresult.fragment.list.widget

import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.stepstone.base.common.activity.SCActivity

/**
 * Lifts the view by its height while the list's last row is visible, so it does not cover it.
 */
class SCMoveUpwardBehavior(
    @Suppress("UNUSED_PARAMETER") activity: SCActivity,
    private val view: View,
    private val isLastItemVisible: () -> Boolean
) : CoordinatorLayout.Behavior<View>() {

    /**
     * Returning true only when the vertical bit is set makes the coordinator send the later
     * onNestedScroll calls for vertical scrolls alone.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ) = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // For example, a 56 px high view gets translationY -56 while the last row shows, and 0
        // otherwise.
        view.translationY = if (isLastItemVisible()) -view.height.toFloat() else 0f
    }
}

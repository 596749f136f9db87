/*
 * Builds the view binding for the apply web view fragment's layout. It inflates the layout or
 * takes an already inflated view, casts the root to LinearLayout and looks up the header and the
 * bottom sheet view by id. The three views are kept as fields.
 */
package com.stepstone.feature.apply.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.stepstone.base.common.component.SCApplyHeaderComponent
import com.stepstone.base.common.component.SCBottomSheetComponent
import com.stepstone.feature.apply.R

import databinding.requireChildView

/**
 * View binding of apply_web_view_fragment.
 */
class ApplyWebViewFragmentBinding private constructor(
    val root: LinearLayout,
    val applyHeader: SCApplyHeaderComponent,
    val applyBottomSheetView: SCBottomSheetComponent
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.apply_web_view_fragment, parent, false).also {
                // Inflation never attaches the view itself, so it is added here; with
                // attachToParent true, parent must not be null or the !! throws.
                if (attachToParent) parent!!.addView(it)
            })

        /**
         * Works on a view that is already inflated; the cast throws if the root is not a
         * LinearLayout.
         */
        @JvmStatic
        fun bind(rootView: View) = ApplyWebViewFragmentBinding(
            rootView as LinearLayout,
            rootView.requireChildView(R.id.applyHeader),
            rootView.requireChildView(R.id.applyBottomSheetView)
        )
    }
}

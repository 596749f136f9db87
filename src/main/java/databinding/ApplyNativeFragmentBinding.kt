/*
 * Inflates apply_native_fragment, or binds one already inflated, and exposes its bottom sheet,
 * header, the two apply button variants and the overlay views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.stepstone.base.common.component.SCApplyHeaderComponent
import com.stepstone.base.common.component.SCBottomSheetComponent
import com.stepstone.base.common.component.SCLoadingButtonComponent

import resource.R

/**
 * View binding of apply_native_fragment.
 */
class ApplyNativeFragmentBinding private constructor(
    val root: LinearLayout,
    val applyFragmentParentLayout: LinearLayout,
    val applyOutsideBottomSheetView: View,
    val applyBottomSheetView: SCBottomSheetComponent,
    val applyHeader: SCApplyHeaderComponent,
    val applyButton: Button,
    val applyButtonSendingVariant: SCLoadingButtonComponent,
    val applyBottomSheetOverlayView: View
) {
    companion object {
        /**
         * Inflates without attaching, so the layout params still come from parent, and then adds
         * the view itself when attachToParent is true. That case needs a non-null parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.apply_native_fragment, parent, false).also {
                if (attachToParent) parent!!.addView(it)
            })

        /**
         * The root must be a LinearLayout and serves as both root and applyFragmentParentLayout.
         * The other six views are looked up by id beneath it.
         */
        @JvmStatic
        fun bind(rootView: View) = ApplyNativeFragmentBinding(
            rootView as LinearLayout,
            rootView,
            rootView.requireChildView(R.id.applyOutsideBottomSheetView),
            rootView.requireChildView(R.id.applyBottomSheetView),
            rootView.requireChildView(R.id.applyHeader),
            rootView.requireChildView(R.id.applyButton),
            rootView.requireChildView(R.id.applyButtonSendingVariant),
            rootView.requireChildView(R.id.applyBottomSheetOverlayView)
        )
    }
}

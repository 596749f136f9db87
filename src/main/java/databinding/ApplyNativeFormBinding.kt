/*
 * Holds the six form rows of the native apply screen, each found by id under a given view and
 * exposed as a read-only property.
 */
package databinding

import android.view.View

import com.stepstone.base.common.component.SCFormCellComponent

import resource.R

/**
 * View binding of the native apply form's rows, which apply_native_fragment holds.
 */
class ApplyNativeFormBinding private constructor(
    val personalInfoRow: SCFormCellComponent,
    val profileDetailsRow: SCFormCellComponent,
    val cvRow: SCFormCellComponent,
    val otherDocumentsRow: SCFormCellComponent,
    val coverLetterRow: SCFormCellComponent,
    val coverLetterGeneratorRow: SCFormCellComponent
) {
    companion object {
        /**
         * Each row is looked up under rootView through requireChildView, in the order of the
         * constructor's parameters. The method is static for Java callers.
         */
        @JvmStatic
        fun bind(rootView: View) = ApplyNativeFormBinding(
            rootView.requireChildView(R.id.personalInfoRow),
            rootView.requireChildView(R.id.profileDetailsRow),
            rootView.requireChildView(R.id.cvRow),
            rootView.requireChildView(R.id.otherDocumentsRow),
            rootView.requireChildView(R.id.coverLetterRow),
            rootView.requireChildView(R.id.coverLetterGeneratorRow)
        )
    }
}

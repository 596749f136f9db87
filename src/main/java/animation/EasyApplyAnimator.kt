/*
 * Once the list has run its queued work, scales each visible "Easy apply" label up to 1.2 times
 * its size and back, 300 ms each way, so one pulse lasts 600 ms.
 */
package animation

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import resources.R

/**
 * Draws attention to the "Easy apply" labels of the rows on screen with one pulse each.
 */
class EasyApplyAnimator(private val recyclerView: RecyclerView) {

    fun start() {
        // Only the rows attached at that moment are visited, and rows without the label are
        // skipped.
        recyclerView.post {
            for (i in 0 until recyclerView.childCount) {
                val label = recyclerView.getChildAt(i).findViewById<View>(R.id.listingEasyApply) ?: continue
                if (label.visibility == View.VISIBLE) {
                    label.animate().scaleX(PULSE_SCALE).scaleY(PULSE_SCALE).setDuration(PULSE_MILLIS)
                        .withEndAction { label.animate().scaleX(1f).scaleY(1f).setDuration(PULSE_MILLIS).start() }
                        .start()
                }
            }
        }
    }

    companion object {
        private const val PULSE_SCALE = 1.2f
        private const val PULSE_MILLIS = 300L
    }
}

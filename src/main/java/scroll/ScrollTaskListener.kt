package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs the task when the list is scrolled to within a few rows of its end.
 */
class ScrollTaskListener(
    private val layoutManager: LinearLayoutManager,
    private val task: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - ROWS_BEFORE_END) {
            task()
        }
    }

    companion object {
        private const val ROWS_BEFORE_END = 5
    }
}

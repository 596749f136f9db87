/*
 * Inflates its two text parts into itself when constructed and offers setters for their text,
 * visibility and click listeners. The current sorting option is a plain field whose change alters
 * nothing on screen.
 */
package com.stepstone.base.screen.searchresult.fragment.list.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import hint.FilterHintState
import resources.R
import sorting.SortingOption

/**
 * The floating button under the result list: "Filters" with the number of selected filters, and
 * "Sort". In sorting-only mode the filters part is hidden.
 */
class SCResultListFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val filtersContainer: TextView
    private val sortingContainer: TextView

    var currentSortingOption: SortingOption = SortingOption.RELEVANCE_DESCENDING

    init {
        orientation = HORIZONTAL
        // Inflation must come before the findViewById calls below; attachToRoot true makes the
        // layout's views children of this layout.
        LayoutInflater.from(context).inflate(R.layout.component_result_list_fab, this, true)
        filtersContainer = findViewById(R.id.fabFilters)
        sortingContainer = findViewById(R.id.fabSorting)
        background = GradientDrawable().apply {
            // GradientDrawable takes the radius in pixels, so the rounding does not scale with
            // screen density.
            cornerRadius = 64f
            setColor(ContextCompat.getColor(context, R.color.result_list_toolbar))
        }
        setSelectedFiltersCount(0)
    }

    fun setMode(mode: Int) {
        // Only ONLY_SORTING hides the filters part; any other mode shows it.
        filtersContainer.visibility = if (mode == FilterHintState.ONLY_SORTING) View.GONE else View.VISIBLE
    }

    fun setSelectedFiltersCount(count: Int) {
        val label = context.getString(R.string.result_list_filters)
        // A count of 3 gives the label followed by " (3)"; zero or a negative count shows the
        // label alone.
        filtersContainer.text = if (count > 0) "$label ($count)" else label
    }

    fun setOnFiltersClickListener(listener: (View) -> Unit) = filtersContainer.setOnClickListener(listener)

    fun setOnSortingClickListener(listener: (View) -> Unit) = sortingContainer.setOnClickListener(listener)
}

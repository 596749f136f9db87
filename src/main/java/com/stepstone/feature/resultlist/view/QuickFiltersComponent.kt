/*
 * Shows a row of quick-filter chips plus a filters icon. setQuickFilters rebuilds the chips from
 * FilterSections and remembers each chip by its FilterType. updateSelection later marks chips
 * against the current selection using that map. Clicks are forwarded as the chip's FilterType or,
 * for the icon, as a bare callback.
 */
package com.stepstone.feature.resultlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import chips.ChipModel

import com.google.android.material.chip.Chip
import com.stepstone.base.util.exception.addChip
import com.stepstone.feature.resultlist.presentation.FilterSection
import com.stepstone.feature.resultlist.presentation.FilterType

import databinding.ComponentQuickFiltersBinding

import resultlist.R

internal class QuickFiltersComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private lateinit var binding: ComponentQuickFiltersBinding
    /**
     * Keyed by type, so if two sections share a FilterType, only the later chip is kept here and
     * updated by updateSelection.
     */
    private val chipsByFilterType: HashMap<FilterType, Chip> = HashMap()

    init {
        // In the layout editor only the raw layout is inflated and binding stays unassigned, so
        // the public methods rely on running outside edit mode.
        if (!isInEditMode) {
            inflateBinding()
        } else {
            inflateLayout()
        }
    }

    private fun inflateBinding() {
        binding = ComponentQuickFiltersBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private fun inflateLayout() {
        LayoutInflater.from(context)
            .inflate(R.layout.component_quick_filters, this, true)
    }

    fun setQuickFilters(quickFilters: List<FilterSection>, clickAction: (FilterType) -> Unit) {
        binding.quickFilters.removeAllViews()
        quickFilters.forEachIndexed { index, filter ->
            val chip = binding.quickFilters.addChip(
                ChipModel(index, filter.title)
            ).apply {
                isChecked = false
                isSelected = false
                isCheckable = filter.type.isCheckable
                setOnClickListener { onQuickFilterClicked(clickAction, filter, it) }
            }
            chipsByFilterType[filter.type] = chip
        }
    }

    /**
     * A chip counts as selected when any selected section has its type. Checkable types drive
     * isChecked and the others drive isSelected, so EASY_APPLY toggles its check state while
     * CATEGORIES toggles selection.
     */
    fun updateSelection(selectedFilters: List<FilterSection>) {
        chipsByFilterType.forEach { (filterType, chip) ->
            val isSelected = selectedFilters.any { it.type == filterType }
            if (filterType.isCheckable) chip.isChecked = isSelected
            if (filterType.isSelectable) chip.isSelected = isSelected
        }
    }

    private fun onFiltersIconClicked(clickAction: () -> Unit, view: View) {
       clickAction()
    }

    private fun onQuickFilterClicked(clickAction: (FilterType) -> Unit, quickFilter: FilterSection, view: View) {
        clickAction(quickFilter.type)
    }

    fun setOnFiltersIconClickListener(clickAction: () -> Unit) {
        binding.filtersIcon.setOnClickListener { onFiltersIconClicked(clickAction, it) }
    }
}

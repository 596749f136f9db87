/*
 * Builds a fresh PopupMenu on every show, using the stored anchor, listener and selected option.
 * setAnchorView must run before show, because the lateinit anchor throws otherwise. Each option
 * becomes an item whose id and order are its ordinal. The selected option changes only through
 * attachTo and setSelectedOption; a click just calls the listener.
 */
package com.stepstone.base.screen.searchresult.fragment.list.component.sorting

import android.content.Context
import android.view.Menu
import android.view.View
import android.widget.PopupMenu

import com.stepstone.base.screen.searchresult.fragment.list.widget.SCResultListFloatingActionButton

import resources.R
import sorting.SortingOption

/**
 * The sorting choices, shown over the anchor; the chosen option goes to the listener.
 */
class SCSortingPopupMenu(private val context: Context) {

    private lateinit var anchorView: View
    private var listener: ((SortingOption) -> Unit)? = null
    private var popupMenu: PopupMenu? = null
    private var selectedOption = SortingOption.RELEVANCE_DESCENDING

    fun setAnchorView(view: View) {
        anchorView = view
    }

    /**
     * Starts from the option the button shows.
     */
    fun attachTo(button: SCResultListFloatingActionButton) {
        selectedOption = button.currentSortingOption
    }

    fun setOnSortingSelectedListener(listener: (SortingOption) -> Unit) {
        this.listener = listener
    }

    fun show() {
        popupMenu = PopupMenu(context, anchorView).apply {
            SortingOption.values().forEach { option ->
                menu.add(Menu.NONE, option.ordinal, option.ordinal, titleOf(option)).isCheckable = true
            }
            // Checking is exclusive, so checking one item clears the others, like radio buttons.
            menu.setGroupCheckable(Menu.NONE, true, true)
            // The item added for the option with ordinal 1 has id 1, and values()[1] gives that
            // same option back.
            setOnMenuItemClickListener { item ->
                listener?.invoke(SortingOption.values()[item.itemId])
                true
            }
            show()
        }
        setSelectedOption(selectedOption)
    }

    fun setSelectedOption(option: SortingOption) {
        selectedOption = option
        // Before the first show, popupMenu is null, so only the stored option changes; show
        // applies it later.
        popupMenu?.menu?.findItem(option.ordinal)?.isChecked = true
    }

    private fun titleOf(option: SortingOption) = context.getString(
        when (option) {
            SortingOption.RELEVANCE_DESCENDING -> R.string.result_list_sort_relevance
            SortingOption.DATE_DESCENDING -> R.string.result_list_sort_date
        }
    )
}

package com.stepstone.base.common.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider between the rows of a linear list (orientation: LinearLayoutManager.VERTICAL or
 * HORIZONTAL), drawn with its drawable: the theme's list divider until one is set.
 */
class SCLinearItemDecoration(context: Context, orientation: Int) : RecyclerView.ItemDecoration() {

    private val divider = DividerItemDecoration(context, orientation)

    var drawable: Drawable
        get() = checkNotNull(divider.drawable)
        set(value) = divider.setDrawable(value)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) =
        divider.onDraw(c, parent, state)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        divider.getItemOffsets(outRect, view, parent, state)
}

/*
 * Small RecyclerView and retry-component helpers used by the result list views.
 */
package com.stepstone.feature.resultlist.presentation

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.stepstone.base.common.component.SCRetryComponent

import scroll.ScrollTaskListener

/**
 * Registers the task only when the layout manager is a LinearLayoutManager. If none is set yet, or
 * it is another kind, nothing is added, so call this after the layout manager is assigned.
 */
internal fun RecyclerView.addScrollTask(task: () -> Unit) {
    val layoutManager = layoutManager as? LinearLayoutManager
    layoutManager?.let { manager ->
        addOnScrollListener(
            ScrollTaskListener(
                manager,
                task
            )
        )
    }
}

internal fun SCRetryComponent.setRetryClickListener(onClickListener: View.OnClickListener) {
    setOnRetryButtonDebouncingClickListener { onClickListener.onClick(it) }
}

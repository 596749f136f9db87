package com.stepstone.base.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import resources.R

/**
 * A row of a form: its title, what it holds (or the hint of an empty row), a description, and its
 * states: loading, and invalid with an error.
 */
class SCFormCellComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val title: TextView
    private val subtitle: TextView
    private val description: TextView
    private val error: TextView
    private val progress: ProgressBar
    private val emptyText: String

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.sc_component_form_cell, this, true)
        title = findViewById(R.id.formCellTitle)
        subtitle = findViewById(R.id.formCellSubtitle)
        description = findViewById(R.id.formCellDescription)
        error = findViewById(R.id.formCellError)
        progress = findViewById(R.id.formCellProgress)
        context.obtainStyledAttributes(attrs, R.styleable.SCFormCellComponent).apply {
            title.text = getString(R.styleable.SCFormCellComponent_cellTitle)
            emptyText = getString(R.styleable.SCFormCellComponent_cellEmptyText).orEmpty()
            recycle()
        }
        resetCell()
    }

    fun setTitle(text: String) {
        title.text = text
    }

    /**
     * What the row holds; a filled row is no longer invalid.
     */
    fun setSubtitle(text: String) {
        error.visibility = GONE
        setBackgroundResource(0)
        subtitle.text = text
        subtitle.setTextColor(ContextCompat.getColor(context, R.color.sc_form_cell_filled))
    }

    /**
     * Back to the empty row's hint.
     */
    fun resetCell() {
        subtitle.text = emptyText
        subtitle.setTextColor(ContextCompat.getColor(context, R.color.sc_form_cell_empty))
    }

    /**
     * Neither loading nor invalid.
     */
    fun resetState() {
        error.visibility = GONE
        setBackgroundResource(0)
        hideLoading()
    }

    fun setDescription(text: String) {
        description.text = text
    }

    fun setDescriptionVisible(isVisible: Boolean) {
        description.visibility = if (isVisible) VISIBLE else GONE
    }

    fun showDescription() = setDescriptionVisible(true)

    /**
     * Marks the row as one the form cannot be sent without.
     */
    fun invalidateField() {
        error.visibility = VISIBLE
    }

    fun highlightError() = setBackgroundResource(R.color.sc_form_cell_error_background)

    fun showLoading() {
        progress.visibility = VISIBLE
    }

    fun hideLoading() {
        progress.visibility = GONE
    }
}

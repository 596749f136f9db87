/*
 * A toolbar with what and where text fields over a gradient and a DynamicBackground, aligned below
 * the status bar. Attribute values and the what/where setters push text straight into the fields.
 * Callers invoke applyLayoutInsets to place the status-bar guideline and insets, and can rotate
 * the dynamic background and attach click listeners to both fields.
 */
package com.stepstone.feature.resultlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.stepstone.base.core.ui.utils.extensions.applyStatusBarInset
import com.stepstone.base.core.ui.utils.extensions.bindView
import com.stepstone.base.core.ui.utils.extensions.setClickListener
import com.stepstone.feature.resultlist.presentation.DynamicBackground

import resultlist.R

internal class SearchToolbarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val statusBarGuideline by bindView<Guideline>(R.id.status_bar_edge)
    private val dynamicBackground by bindView<DynamicBackground>(R.id.dynamic_background)
    private val gradientBackground by bindView<ImageView>(R.id.gradient_background)
    private val whatField by bindView<TextView>(R.id.whatField)
    private val whereField by bindView<TextView>(R.id.whereField)

    private val statusBarHeight: Int
        get() = with(resources) {
            val resourceId = getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) getDimensionPixelSize(resourceId) else 0
        }

    var what: String? = null
        set(value) {
            field = value
            whatField.text = value
        }

    var where: String? = null
        set(value) {
            field = value
            whereField.text = value
        }

    init {
        // Inflation comes first because the what and where setters called from readAttributes
        // write into views bound from the inflated layout. A missing attribute leaves the field
        // text null.
        inflateLayout()
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.SearchToolbarComponent
        ).apply {
            what = getString(R.styleable.SearchToolbarComponent_what)
            where = getString(R.styleable.SearchToolbarComponent_where)
            recycle()
        }
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.component_search_toolbar, this, true)
    }

    fun applyLayoutInsets() {
        applyStatusBarHeight()
        gradientBackground.applyStatusBarInset()
        dynamicBackground.applyStatusBarInset()
    }

    private fun applyStatusBarHeight() {
        // Offsets the guideline from the top by the status-bar height in pixels, or by 0 when that
        // height is unknown.
        statusBarGuideline.setGuidelineBegin(statusBarHeight)
    }

    /**
     * The degrees are passed to DynamicBackground.setOrientation unchanged.
     */
    fun setBackgroundOrientation(degrees: Float) = dynamicBackground.setOrientation(degrees)

    fun setOnWhatClickListener(listener: View.OnClickListener) {
        whatField.setClickListener(listener)
    }

    fun setOnWhereClickListener(listener: View.OnClickListener) {
        whereField.setClickListener(listener)
    }
}

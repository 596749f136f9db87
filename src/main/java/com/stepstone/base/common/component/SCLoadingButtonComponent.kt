package com.stepstone.base.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import resources.R

/**
 * A button's place while its action runs: a spinner and what is being done.
 */
class SCLoadingButtonComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * The views of the component's layout.
     */
    class LoadingBinding(val loadingText: TextView, val loadingProgress: ProgressBar)

    val loadingBinding: LoadingBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.sc_component_loading_button, this, true)
        loadingBinding = LoadingBinding(findViewById(R.id.loadingText), findViewById(R.id.loadingProgress))
    }

    fun startLoading() {
        loadingBinding.loadingProgress.visibility = VISIBLE
    }

    fun stopLoading() {
        loadingBinding.loadingProgress.visibility = GONE
    }
}

/*
 * Resolves a layout id to a binding by looking it up in the given map of factories, each called
 * with the component and the root view.
 */
package com.stepstone.base.common.databinding

import android.view.View

import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Gives the data-binding runtime the binding of each data-binding layout, as the generated mapper
 * would.
 */
class LayoutDataBinderMapper(
    private val binders: Map<Int, (DataBindingComponent?, View) -> ViewDataBinding>
) : DataBinderMapper() {

    /**
     * An id missing from the map gives null.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        binders[layoutId]?.invoke(component, view)

    /**
     * Layouts with several root views get no binding.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(id: Int): String? = null
}

package com.stepstone.base.common.databinding

/**
 * An adapter whose data a binding sets.
 */
interface BindableAdapter<T> {
    fun setData(data: T)
}

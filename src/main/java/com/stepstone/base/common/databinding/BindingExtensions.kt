package com.stepstone.base.common.databinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Inflates a data-binding layout without attaching it to the container.
 */
fun <T : ViewDataBinding> inflateBinding(inflater: LayoutInflater, container: ViewGroup?, @LayoutRes layoutId: Int): T =
    DataBindingUtil.inflate(inflater, layoutId, container, false)

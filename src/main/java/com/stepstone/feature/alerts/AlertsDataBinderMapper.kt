package com.stepstone.feature.alerts

import android.view.View

import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import databinding.ActivityCreateAlertBinding

import alerts.R

/**
 * The alerts' data-binding layouts and their bindings.
 */
class AlertsDataBinderMapper : DataBinderMapper() {

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.activity_create_alert) ActivityCreateAlertBinding.bind(view) else null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String): Int = 0

    override fun convertBrIdToString(id: Int): String? = null
}

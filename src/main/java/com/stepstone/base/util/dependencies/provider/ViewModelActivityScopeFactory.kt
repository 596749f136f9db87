package com.stepstone.base.util.dependencies.provider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import toothpick.InjectConstructor
import toothpick.Scope

/**
 * Taken from an activity's scope, it creates view models that may depend on that activity's
 * bindings.
 */
@InjectConstructor
class ViewModelActivityScopeFactory(private val scope: Scope) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
}

package com.stepstone.base.util.dependencies.provider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import toothpick.InjectConstructor
import toothpick.Scope

/**
 * Creates view models with their dependencies from the scope this factory was taken from.
 */
@InjectConstructor
class ViewModelFactory(private val scope: Scope) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
}

/*
 * Toothpick module for the my-jobs feature that makes SCMyJobsPresenter the injected
 * implementation of MyJobsView.
 */
package com.stepstone.feature.myjobs.di

import com.stepstone.feature.myjobs.presentation.presenter.SCMyJobsPresenter

import toothpick.config.Module
import toothpick.ktp.binding.bind

import myjobs.MyJobsView

class SCMyJobsFeatureModule : Module() {

    init {
        bind<MyJobsView>().toClass<SCMyJobsPresenter>()
    }
}

package com.stepstone.base.app

import android.app.Application
import android.content.Context

import app.data.repository.AppConfigProvider
import app.data.repository.AppPreferences

import ca.SearchIntentFactory
import ca.SplashIntentFactory

import com.stepstone.base.core.executor.JobExecutor
import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.base.core.executor.UIThread
import com.stepstone.base.data.repository.SCConfigRepositoryImpl
import com.stepstone.base.data.repository.SCPreferencesRepositoryImpl

import com.stepstone.installed.presentation.SCSplashIntentFactoryImpl
import com.stepstone.installed.presentation.SearchIntentFactoryImpl

import toothpick.config.Module

/**
 * Binds each interface the app injects to its implementation.
 */
class SCAppModule(application: Application) : Module() {

    init {
        bind(Application::class.java).toInstance(application)
        bind(Context::class.java).toInstance(application)
        bind(SplashIntentFactory::class.java).to(SCSplashIntentFactoryImpl::class.java)
        bind(SearchIntentFactory::class.java).to(SearchIntentFactoryImpl::class.java)
        bind(AppConfigProvider::class.java).to(SCConfigRepositoryImpl::class.java)
        bind(AppPreferences::class.java).to(SCPreferencesRepositoryImpl::class.java)
        bind(ThreadExecutor::class.java).to(JobExecutor::class.java)
        bind(PostExecutionThread::class.java).to(UIThread::class.java)
    }
}

/*
 * Registers the salary planner feature's bindings in a Toothpick module: its logout clean-up, its
 * repository implementations, the Retrofit instance and API interfaces built by provider classes,
 * and the Year value. All bindings are made in the constructor, so they exist as soon as the
 * module is instantiated and installed in a scope. Interface bindings map to concrete classes that
 * Toothpick constructs itself. Provider bindings hand creation to the named provider class.
 */
package com.stepstone.feature.salaryplanner.di

import com.stepstone.base.domain.interactor.logout.LogOutCleanUp
import com.stepstone.feature.salaryplanner.core.answers.repository.AnswersRepository
import com.stepstone.feature.salaryplanner.core.common.repository.PageViewTrackingRepository
import com.stepstone.feature.salaryplanner.core.places.repository.GooglePlacesRepository
import com.stepstone.feature.salaryplanner.core.survey.repository.SurveyRepository
import com.stepstone.feature.salaryplanner.data.answers.repository.SCAnswersRepositoryImpl
import com.stepstone.feature.salaryplanner.data.common.SCSalaryPlannerPageViewTrackingRepositoryImpl
import com.stepstone.feature.salaryplanner.data.network.interceptor.SCAnswersLanguageProvider
import com.stepstone.feature.salaryplanner.data.places.repository.SCGooglePlacesRepositoryImpl
import com.stepstone.feature.salaryplanner.data.survey.repository.SurveyRepositoryImpl
import com.stepstone.feature.salaryplanner.di.provider.SCAnswersApiProvider
import com.stepstone.feature.salaryplanner.di.provider.SCRetrofitProvider
import com.stepstone.feature.salaryplanner.di.provider.SCSurveyApiProvider
import com.stepstone.feature.salaryplanner.di.provider.SCYearProvider
import com.stepstone.feature.salaryplanner.domain.logout.SCSalaryPlannerModuleLogOutCleanUpImpl
import com.stepstone.feature.salaryplanner.network.answers.api.SCAnswersApi
import com.stepstone.feature.salaryplanner.network.survey.api.SCSurveyApi
import com.stepstone.feature.salaryplanner.util.date.provider.Year
import retrofit2.Retrofit
import toothpick.config.Module

class SCSalaryPlannerFeatureModule : Module() {

    init {
        bindLogoutCleanUp()
        bindRepositories()
        bindApiProviders()
        bindYearProvider()
    }

    private fun bindApiProviders() {
        // Binding the class to itself makes it resolvable from this module's scope, so other
        // objects created there can have it injected.
        bind(SCAnswersLanguageProvider::class.java).to(SCAnswersLanguageProvider::class.java)
        // Requests for Retrofit, SCSurveyApi or SCAnswersApi in this scope are met by the matching
        // provider class rather than by constructing the type directly.
        bind(Retrofit::class.java).toProvider(SCRetrofitProvider::class.java)
        bind(SCSurveyApi::class.java).toProvider(SCSurveyApiProvider::class.java)
        bind(SCAnswersApi::class.java).toProvider(SCAnswersApiProvider::class.java)
    }

    private fun bindRepositories() {
        // Each repository interface resolves to its implementation here; for example, a
        // SurveyRepository injection receives a SurveyRepositoryImpl.
        bind(PageViewTrackingRepository::class.java)
            .to(SCSalaryPlannerPageViewTrackingRepositoryImpl::class.java)
        bind(GooglePlacesRepository::class.java)
            .to(SCGooglePlacesRepositoryImpl::class.java)
        bind(SurveyRepository::class.java)
            .to(SurveyRepositoryImpl::class.java)
        bind(AnswersRepository::class.java)
            .to(SCAnswersRepositoryImpl::class.java)
    }

    private fun bindLogoutCleanUp() {
        // Exposes this feature's logout clean-up under the key the app's logout clean-up asks for.
        bind(LogOutCleanUp.SalaryPlannerLogOutCleanUp::class.java)
            .to(SCSalaryPlannerModuleLogOutCleanUpImpl::class.java)
    }

    private fun bindYearProvider() {
        // Year comes from SCYearProvider, so consumers get whatever value that provider returns
        // instead of constructing Year themselves.
        bind(Year::class.java).toProvider(SCYearProvider::class.java)
    }
}

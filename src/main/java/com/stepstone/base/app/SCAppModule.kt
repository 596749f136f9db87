/*
 * Fills the root Toothpick scope. The Application is bound both as itself and as Context, and the
 * SensorManager is fetched once from it. Every other interface is bound to a class that Toothpick
 * instantiates when the interface is injected. The interfaces come from the app, the feature
 * modules and navigation. Because each screen's scope is a child of the root, screens resolve all
 * of them from this module.
 */
package com.stepstone.base.app

import android.app.Application
import android.content.Context
import android.hardware.SensorManager

import app.data.repository.AppConfigProvider
import app.data.repository.AlertStateRepository
import app.data.repository.AppPreferences
import app.data.repository.AuthRepository
import app.data.repository.AttachmentFileRepository
import app.data.repository.AttachmentListRepository
import app.data.repository.ConnectivityState
import app.data.repository.CurrentSearchState
import app.data.repository.EmailVerificationRepository
import app.data.repository.EventTrackingRepository
import app.data.repository.ListingAnalyticsTracker
import app.data.repository.LoginRepository
import app.data.repository.PageViewTrackingRepository
import app.data.repository.RecommendationRepository

import ca.ListingScreenIntentFactory
import ca.LoginScreenIntentFactory
import ca.SearchIntentFactory
import ca.SearchResultScreenIntentFactory
import ca.SplashIntentFactory

import com.stepstone.base.contract.repository.ReconfigureTrackersRepository
import com.stepstone.base.core.executor.JobExecutor
import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.base.core.executor.UIThread
import com.stepstone.base.data.repository.SCAttachmentListRepositoryImpl
import com.stepstone.base.data.repository.SCAttachmentRepositoryImpl
import com.stepstone.base.data.repository.SCConfigRepositoryImpl
import com.stepstone.base.data.repository.SCEmailVerificationRepositoryImpl
import com.stepstone.base.data.repository.SCOAuthRepositoryImpl
import com.stepstone.base.data.repository.SCEventTrackingRepositoryImpl
import com.stepstone.base.data.repository.SCListingAnalyticsTrackerImpl
import com.stepstone.base.data.repository.SCPageViewTrackingRepositoryImpl
import com.stepstone.base.data.repository.SCPreferencesRepositoryImpl
import com.stepstone.base.data.repository.SCReconfigureTrackersRepositoryImpl
import com.stepstone.base.domain.interactor.logout.LogOutCleanUp
import com.stepstone.base.domain.interactor.logout.SCFeatureModulesLogOutCleanUp
import com.stepstone.base.data.repository.SCRecommendationRepositoryImpl
import com.stepstone.base.data.repository.SCRemoveAttachmentsRepositoryImpl
import com.stepstone.base.domain.repository.SCDeviceConfigurationRepository
import com.stepstone.base.util.SCSessionUtil
import com.stepstone.base.presentation.PendingApplicationListFunctionality
import com.stepstone.base.presentation.SCPendingApplicationListFunctionalityDelegateImpl
import com.stepstone.feature.resultlist.data.ResultListEventTrackingRepositoryImpl
import com.stepstone.feature.resultlist.data.SearchParamsRepositoryImpl
import com.stepstone.installed.presentation.SCAlertIntentFactoryImpl
import com.stepstone.installed.presentation.SCAlertLimitDialogFactoryImpl
import com.stepstone.installed.presentation.SCApplyNowIntentFactoryImpl
import com.stepstone.installed.presentation.SCAutoCompleteIntentFactoryImpl
import com.stepstone.installed.presentation.SCHomeIntentFactoryImpl
import com.stepstone.installed.presentation.SCListingScreenIntentFactoryImpl
import com.stepstone.installed.presentation.SCLoginScreenIntentFactoryImpl
import com.stepstone.installed.presentation.SCSearchWithCriteriaIntentFactoryImpl
import com.stepstone.installed.presentation.SCSearchResultScreenIntentFactoryImpl
import com.stepstone.feature.alerts.tracking.repository.EventTrackingRepository as AlertsEventTrackingRepository
import com.stepstone.feature.alerts.tracking.repository.EventTrackingRepositoryImpl
import com.stepstone.installed.presentation.SCSplashIntentFactoryImpl
import com.stepstone.installed.presentation.SearchIntentFactoryImpl

import intent.ApplyNowIntentFactory
import intents.IntentFactory as SearchWithCriteriaIntentFactory
import navigation.AlertLimitDialogFactory
import navigation.AutoCompleteIntentFactory
import navigation.HomeIntentFactory
import navigation.IntentFactory
import toothpick.config.Module
import tracking.ResultListEventTrackingRepository

/**
 * Binds each interface the app injects to its implementation.
 */
class SCAppModule(application: Application) : Module() {

    /**
     * Runs once, in the constructor; SCApplication installs the module into the root scope right
     * after creating it.
     */
    init {
        // Application and Context resolve to the same object, so anything that injects Context
        // gets the application, never an activity.
        bind(Application::class.java).toInstance(application)
        bind(Context::class.java).toInstance(application)
        // Each .to binding names a class for Toothpick to construct on injection, so these classes
        // need an injectable constructor. Only the two bindings above and the SensorManager are
        // objects that already exist.
        bind(SplashIntentFactory::class.java).to(SCSplashIntentFactoryImpl::class.java)
        bind(SearchIntentFactory::class.java).to(SearchIntentFactoryImpl::class.java)
        bind(AppConfigProvider::class.java).to(SCConfigRepositoryImpl::class.java)
        bind(AppPreferences::class.java).to(SCPreferencesRepositoryImpl::class.java)
        // Fetched once, when the module is built, and the same instance is handed to every
        // injection. The non-null cast throws if the system returns no sensor service.
        bind(SensorManager::class.java).toInstance(application.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        // The current search state is served by the result-list feature's search params
        // repository.
        bind(CurrentSearchState::class.java).to(SearchParamsRepositoryImpl::class.java)
        // Connectivity state comes from the device configuration repository.
        bind(ConnectivityState::class.java).to(SCDeviceConfigurationRepository::class.java)
        // Search event tracking and page-view tracking both go to implementations in the base data
        // layer.
        bind(EventTrackingRepository::class.java).to(SCEventTrackingRepositoryImpl::class.java)
        bind(PageViewTrackingRepository::class.java).to(SCPageViewTrackingRepositoryImpl::class.java)
        // Result-list events use the result-list feature's own repository, separate from the
        // search event repository above.
        bind(ResultListEventTrackingRepository::class.java).to(ResultListEventTrackingRepositoryImpl::class.java)
        bind(HomeIntentFactory::class.java).to(SCHomeIntentFactoryImpl::class.java)
        bind(SearchResultScreenIntentFactory::class.java).to(SCSearchResultScreenIntentFactoryImpl::class.java)
        bind(AutoCompleteIntentFactory::class.java).to(SCAutoCompleteIntentFactoryImpl::class.java)
        bind(AlertLimitDialogFactory::class.java).to(SCAlertLimitDialogFactoryImpl::class.java)
        // The plain navigation.IntentFactory goes to the alerts intent factory.
        // intents.IntentFactory, imported as SearchWithCriteriaIntentFactory, is bound at the end.
        // The import aliases keep these two same-named interfaces apart.
        bind(IntentFactory::class.java).to(SCAlertIntentFactoryImpl::class.java)
        // The alerts feature's EventTrackingRepository, imported under an alias, is a different
        // type from app.data.repository.EventTrackingRepository bound above, and each has its own
        // implementation.
        bind(AlertsEventTrackingRepository::class.java).to(EventTrackingRepositoryImpl::class.java)
        bind(ThreadExecutor::class.java).to(JobExecutor::class.java)
        bind(PostExecutionThread::class.java).to(UIThread::class.java)
        bind(ReconfigureTrackersRepository::class.java).to(SCReconfigureTrackersRepositoryImpl::class.java)
        bind(LogOutCleanUp::class.java).to(SCFeatureModulesLogOutCleanUp::class.java)
        // The listing-screen, apply-now and login-screen factories all come from the installed
        // app's presentation package.
        bind(ListingScreenIntentFactory::class.java).to(SCListingScreenIntentFactoryImpl::class.java)
        bind(ApplyNowIntentFactory::class.java).to(SCApplyNowIntentFactoryImpl::class.java)
        bind(ListingAnalyticsTracker::class.java).to(SCListingAnalyticsTrackerImpl::class.java)
        bind(RecommendationRepository::class.java).to(SCRecommendationRepositoryImpl::class.java)
        bind(LoginScreenIntentFactory::class.java).to(SCLoginScreenIntentFactoryImpl::class.java)
        bind(AuthRepository::class.java).to(SCOAuthRepositoryImpl::class.java)
        bind(EmailVerificationRepository::class.java).to(SCEmailVerificationRepositoryImpl::class.java)
        // LoginRepository is served by the session utility class, not by a repository
        // implementation.
        bind(LoginRepository::class.java).to(SCSessionUtil::class.java)
        bind(AttachmentFileRepository::class.java).to(SCAttachmentRepositoryImpl::class.java)
        bind(AttachmentListRepository::class.java).to(SCAttachmentListRepositoryImpl::class.java)
        bind(AlertStateRepository::class.java).to(SCRemoveAttachmentsRepositoryImpl::class.java)
        bind(PendingApplicationListFunctionality::class.java).to(SCPendingApplicationListFunctionalityDelegateImpl::class.java)
        // The search-with-criteria factory gets its own implementation, separate from the alerts
        // factory bound to navigation.IntentFactory.
        bind(SearchWithCriteriaIntentFactory::class.java).to(SCSearchWithCriteriaIntentFactoryImpl::class.java)
    }
}

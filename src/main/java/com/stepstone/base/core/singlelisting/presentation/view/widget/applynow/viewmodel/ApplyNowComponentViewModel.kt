/*
 * Drives the apply button and apply flow for one listing. initialize must run first: it wraps the
 * listing, search params and source screen into apply data and picks an apply-type details object
 * from the listing's apply type, and every later call reads those lateinit fields. Button state
 * comes from ApplyButtonConfig plus a label chosen here. A click goes to the login screen or to
 * applyNow, depending on the session, the details type and a feature flag. For web apply,
 * startApply ends by posting a URL and headers to resultLiveData, either at once or after a token
 * refresh.
 */
package com.stepstone.base.core.singlelisting.presentation.view.widget.applynow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.AppConfigProvider
import app.data.repository.ConnectivityState
import app.data.repository.ListingAnalyticsTracker
import app.settings.resources.FeatureFlag
import com.stepstone.base.common.entrypoint.SCApplyData
import com.stepstone.base.common.entrypoint.SCApplyTypeDetails
import com.stepstone.base.common.entrypoint.SCAtsiApplyTypeDetails
import com.stepstone.base.common.entrypoint.SCNativeApplyTypeDetails
import com.stepstone.base.common.entrypoint.SCScreenEntryPoint
import com.stepstone.base.common.entrypoint.SCUnsupportedApplyTypeDetails
import com.stepstone.base.common.entrypoint.SCWebApplyTypeDetails
import com.stepstone.base.core.common.data.SCResourcesRepository
import com.stepstone.base.core.common.extension.putIfNotNull
import com.stepstone.base.core.singlelisting.presentation.view.widget.applynow.BottomApplyNowComponent
import com.stepstone.base.core.singlelisting.presentation.view.widget.applynow.navigator.BottomApplyNowNavigator
import com.stepstone.base.domain.interactor.SCFetchAndStoreListingRecommendationsUseCase
import com.stepstone.base.domain.interactor.SCRefreshOAuthTokensUseCase
import com.stepstone.base.domain.provider.SCTrustedDomainsProvider
import com.stepstone.base.screen.listing.component.applynow.config.ApplyButtonConfig
import com.stepstone.base.util.SCAuthHeaderProvider
import com.stepstone.base.util.SCSessionUtil
import com.stepstone.base.util.SCUriUtil
import com.stepstone.base.util.rx.RxObserver
import model.ApplyStatusModel
import model.ApplyType
import model.ListingModel
import model.ListingRecommendationsParams
import tracking.SearchParams
import container.ListingContainer
import resources.R
import toothpick.InjectConstructor
import auth.AuthEvent
import com.stepstone.base.domain.service.SCFeatureResolver as FeatureResolver
import button.ButtonState
import tracking.SingleListingEventTrackingRepository

@InjectConstructor
class ApplyNowComponentViewModel(
    private val eventTrackingRepository: ListingAnalyticsTracker,
    private val singleListingEventTrackingRepository: SingleListingEventTrackingRepository,
    private val listingRecommendationsUseCase: SCFetchAndStoreListingRecommendationsUseCase,
    private val refreshTokensUseCase: SCRefreshOAuthTokensUseCase,
    private val sessionUtil: SCSessionUtil,
    private val applyButtonConfig: ApplyButtonConfig,
    private val resourcesRepository: SCResourcesRepository,
    private val authHeaderProvider: SCAuthHeaderProvider,
    private val bottomApplyNowNavigator: BottomApplyNowNavigator,
    private val uriUtil: SCUriUtil,
    private val trustedDomainsProvider: SCTrustedDomainsProvider,
    private val deviceConfigurationRepository: ConnectivityState,
    private val featureResolver: FeatureResolver,
    private val configRepository: AppConfigProvider
) : ViewModel() {

    /**
     * These types get the configured label and may show an apply result; any other non-null type
     * is labelled as an email apply.
     */
    private val supportedApplyTypes = listOf(
        ApplyType.INTERNAL,
        ApplyType.EXTERNAL,
        ApplyType.NATIVE,
        ApplyType.ATSI_PARTIAL,
        ApplyType.ATSI
    )

    /**
     * Carries the URL to open and its headers: empty for untrusted external hosts, auth and API
     * key headers after a token refresh; postValue lets it be set from any thread.
     */
    val resultLiveData = MutableLiveData<Pair<String, Map<String, String>>>()
    lateinit var applyTypeDetails: SCApplyTypeDetails
    lateinit var listingContainer: ListingContainer
    private lateinit var applyData: SCApplyData

    /**
     * The host check uses getUrl(false). A trusted host goes through refreshTokens, and the URL
     * later posted by AuthEventObserver depends on the OVERRIDE_APPLY_URL flag instead.
     */
    private fun publishWebUrl(applyTypeDetails: SCWebApplyTypeDetails) {
        val url = applyTypeDetails.getUrl(false)
        val host = uriUtil.getHost(url)
        if (trustedDomainsProvider.trustedDomains.contains(host)) {
            refreshTokens()
        } else {
            resultLiveData.postValue(Pair(url, emptyMap()))
        }
    }

    /**
     * The number of recommendations comes from an integer resource, and the two trailing
     * parameters are passed as null. No observer is given to execute here.
     */
    private fun fetchListingRecommendations() {
        val recommendationsToFetch = resourcesRepository.getInteger(R.integer.sc_recommendations_job_offers_to_fetch)
        val params = ListingRecommendationsParams(
            applyTypeDetails.listing.serverId,
            recommendationsToFetch,
            null,
            null
        )
        listingRecommendationsUseCase.execute(params = params)
    }

    /**
     * Both branches end in the same applyNow call; the flag only decides whether recommendations
     * are fetched first.
     */
    private fun proceedWithApply(shouldFetchRecommendations: Boolean, view: BottomApplyNowComponent, isNewApply: Boolean) {
        when {
            shouldFetchRecommendations -> {
                fetchListingRecommendations()
                view.applyNow(bottomApplyNowNavigator, applyTypeDetails, isNewApply)
            }
            else -> view.applyNow(bottomApplyNowNavigator, applyTypeDetails, isNewApply)
        }
    }

    /**
     * For example, INTERNAL gives the configured label, another non-null type gives the email
     * label, and null gives an empty string.
     */
    private fun getApplyButtonText(applyType: ApplyType?): String {
        return if (supportedApplyTypes.contains(applyType)) {
            resourcesRepository.getString(applyButtonConfig.getLabelRes())
        } else if (applyType != null) {
            resourcesRepository.getString(R.string.listing_apply_via_email)
        } else ""
    }

    /**
     * ATSI shares the native details type and ATSI_PARTIAL gets its own type. Any non-null type
     * not listed, including EXTERNAL, falls to the External web details.
     */
    private fun createApplyTypeDetails(applyData: SCApplyData): SCApplyTypeDetails {
        return with(applyData.listing) {
            when (applyType) {
                ApplyType.NATIVE -> SCNativeApplyTypeDetails(applyData)
                ApplyType.ATSI_PARTIAL -> SCAtsiApplyTypeDetails(applyData)
                ApplyType.ATSI -> SCNativeApplyTypeDetails(applyData)
                ApplyType.INTERNAL -> SCWebApplyTypeDetails.Internal(applyData)
                null -> SCUnsupportedApplyTypeDetails(applyData)
                else -> SCWebApplyTypeDetails.External(applyData)
            }
        }
    }

    /**
     * The result is shown only when it is known, the listing is not hidden and its apply type is
     * supported.
     */
    private fun canShowApplyResult(isApplicationResultKnown: Boolean): Boolean = with(applyTypeDetails.listing) {
        isApplicationResultKnown && !isHidden() && supportedApplyTypes.contains(applyType)
    }

    /**
     * Disposing both use cases stops pending recommendation and token work once the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        listingRecommendationsUseCase.dispose()
        refreshTokensUseCase.dispose()
    }

    /**
     * Must be called before any other public method, since those read the lateinit fields set
     * here.
     */
    fun initialize(listing: ListingModel, searchParams: SearchParams?, sourceScreen: SCScreenEntryPoint?, listingContainer: ListingContainer) {
        applyData = SCApplyData(listing, searchParams, sourceScreen)
        applyTypeDetails = createApplyTypeDetails(applyData)
        this.listingContainer = listingContainer
    }

    /**
     * Order matters: Internal is matched before the general web type, so it always refreshes
     * tokens whatever its host. Native, ATSI and unsupported details do nothing here.
     */
    fun startApply() {
        when (val applyTypeDetails = applyTypeDetails) {
            is SCWebApplyTypeDetails.Internal -> refreshTokens()
            is SCWebApplyTypeDetails -> publishWebUrl(applyTypeDetails)
            is SCNativeApplyTypeDetails -> Unit
            is SCAtsiApplyTypeDetails -> Unit
            is SCUnsupportedApplyTypeDetails -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The apply itself is tracked only while the listing is not yet applied, and the given event
     * is tracked every time.
     */
    fun trackEvent(event: Int) {
        if (!isApplied()) {
            trackApply()
        }
        singleListingEventTrackingRepository.track(event)
    }

    /**
     * Example: connected, apply available and buttonEnabled true give true to the config; being
     * offline gives false regardless. The config makes the final decision.
     */
    fun isApplyButtonEnabled(buttonEnabled: Boolean): Boolean {
        val isApplyAvailable = applyButtonConfig.isApplyAvailable(applyTypeDetails.listing.applyType)
        val isOffline = deviceConfigurationRepository.isConnected().not()
        val isButtonEnabled = isApplyAvailable && buttonEnabled && isOffline.not()
        return applyButtonConfig.isButtonEnabled(isButtonEnabled)
    }

    /**
     * The apply type is passed twice as given. showApplyResult is then replaced using the state's
     * own isResultKnown.
     */
    fun createButtonState(): ButtonState {
        val label = getApplyButtonText(applyTypeDetails.listing.applyType)
        val applyButtonState = applyButtonConfig.createState(
            applyTypeDetails.listing.applyType,
            applyTypeDetails.listing.applyType,
            label,
            applyTypeDetails.sourceScreen
        )
        return applyButtonState.copy(showApplyResult = canShowApplyResult(applyButtonState.isResultKnown()))
    }

    /**
     * Changes the listing's status in place and then rebuilds the button state from it.
     */
    fun updateApplyStatus(applyStatusModel: ApplyStatusModel?): ButtonState {
        applyTypeDetails.listing.updateApplyStatus(applyStatusModel)
        return createButtonState()
    }

    /**
     * The observer posts the URL only on a LoggedIn event; the string labels the refresh call.
     */
    private fun refreshTokens() {
        refreshTokensUseCase.execute(AuthEventObserver(), "Apply - token refresh")
    }

    private fun trackApply() {
        applyTypeDetails.track(eventTrackingRepository)
    }

    private fun isApplied(): Boolean = applyData.listing.isApplied()

    /**
     * A logged-in user always proceeds. For a logged-out user with native details, the flag
     * decides between proceeding, with isNewApply forced to false, and opening login. Every other
     * logged-out case opens login.
     */
    fun onApplyButtonClicked(shouldFetchListingRecommendations: Boolean, view: BottomApplyNowComponent, isNewApply: Boolean) {
        when {
            sessionUtil.isUserLoggedIn() -> {
                proceedWithApply(shouldFetchListingRecommendations, view, isNewApply)
            }
            applyTypeDetails is SCNativeApplyTypeDetails -> {
                if (featureResolver.isEnabled(FeatureFlag.SHOULD_MOVE_LOGIN_WALL_FOR_NATIVE_APPLY)) {
                    proceedWithApply(shouldFetchListingRecommendations, view, false)
                } else {
                    view.openLogin(bottomApplyNowNavigator, applyTypeDetails)
                }
            }
            else -> {
                view.openLogin(bottomApplyNowNavigator, applyTypeDetails)
            }
        }
    }

    /**
     * The cast holds because refreshTokens is reached only from the web apply paths. The
     * LinkedHashMap keeps the auth header before ApiKey, both added through putIfNotNull, and
     * events other than LoggedIn are ignored.
     */
    inner class AuthEventObserver : RxObserver<AuthEvent>() {
        override fun onNext(authEvent: AuthEvent) {
            if (authEvent is AuthEvent.LoggedIn) {
                val webApplyTypeDetails = applyTypeDetails as SCWebApplyTypeDetails
                val url = webApplyTypeDetails.getUrl(featureResolver.isEnabled(FeatureFlag.OVERRIDE_APPLY_URL))
                val headers = LinkedHashMap<String, String>().apply {
                    putIfNotNull(authHeaderProvider.headerName, authHeaderProvider.headerValue)
                    putIfNotNull("ApiKey", configRepository.getApiKey())
                }
                resultLiveData.postValue(Pair(url, headers))
            }
        }
    }
}

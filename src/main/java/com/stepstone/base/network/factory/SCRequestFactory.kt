/*
 * Builds the app's network request objects, one factory method per endpoint. Each method pairs the
 * caller's arguments with a ComponentsHolder that combines a locale source and a host component.
 * Four private helpers make those holders, and most methods use the current search locale with the
 * default host. Search requests go through selectSearchRequest, which reads the faceted-search
 * flag on each call to choose between two request types. A few methods read state at creation
 * time: the user token from preferences, the refresh token from the session utility, and an app
 * name from resources. The Volley-style and generic wrapper methods attach no holder at all.
 */
package com.stepstone.base.network.factory

import ae.ComponentsHolder
import android.app.Application
import android.net.Uri
import ce.LocaleModel
import com.android.volley.Request
import com.android.volley.Response
import com.stepstone.base.api.ActiveEmailAlertApi
import com.stepstone.base.api.AlertApiBase
import com.stepstone.base.api.JobAlertApi
import com.stepstone.base.api.ScreeningAnswerApi
import com.stepstone.base.api.SearchCriteriaApi
import com.stepstone.base.api.AttachmentApi
import com.stepstone.base.api.FacetType
import com.stepstone.base.data.mapper.SCSearchResponseDataMapper
import com.stepstone.base.domain.model.SCEducationItemModel
import com.stepstone.base.domain.model.SCLanguageItemModel
import com.stepstone.base.domain.model.WorkExperienceModel
import com.stepstone.base.network.generic.SCBaseSearchRequest
import com.stepstone.base.network.request.ActiveEmailAlertCreateRequest
import com.stepstone.base.network.request.AlertCreateRequest
import com.stepstone.base.network.generic.SCReadRequest
import com.stepstone.base.network.request.SCListingRequest
import com.stepstone.base.network.request.SCRefreshOAuthTokensRequest
import com.stepstone.base.network.request.component.host.SCDefaultHostRequestComponent
import com.stepstone.base.network.request.component.host.SCPnsHostRequestComponent
import com.stepstone.base.network.request.component.locale.SCCurrentSearchLocaleRequestComponent
import com.stepstone.base.network.request.component.locale.SCCurrentUiLocaleRequestComponent
import com.stepstone.base.network.request.parameterprovider.SCSearchCriteriaParameterProvider
import com.stepstone.base.util.SCSessionUtil
import com.stepstone.base.util.RetryableRequest
import com.stepstone.base.util.JsonRequest
import com.stepstone.base.util.HttpBodyRequest
import com.stepstone.base.util.ByteArrayRequest
import com.stepstone.base.util.ResponseCallback
import com.stepstone.base.util.RequestListener
import com.stepstone.base.network.generic.BaseRequest
import com.stepstone.base.db.model.FavouriteItemModel
import resources.StringIds
import gb.TokenException
import h9.AnswerWithBoolean
import h9.AnswerWithId
import h9.AnswerWithText
import app.data.repository.ProgressListener
import j9.GenericRequest
import j9.GenericRequestWithTag
import kotlin.Unit
import pd.SearchCriteria
import model.SearchParams
import timber.log.Timber
import app.data.repository.AppConfigProvider
import app.data.repository.AppPreferences
import java.io.FileNotFoundException
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject
import zd.AccountRequest
import zd.AlertDetailRequest
import zd.AlertUpdateRequest
import zd.AlertUpdateWithLocaleRequest
import zd.AnswersRequest
import zd.ApplyRequest
import zd.AttachmentDownloadRequest
import zd.CandidateStatusRequest
import zd.CriteriaSearchRequest
import zd.EducationIdRequest
import zd.EducationRequest
import zd.EducationUpdateRequest
import zd.EmailUpdateRequest
import zd.EmailVerificationRequest
import zd.EntityRequest
import zd.FavouriteRequest
import zd.FavouritesSyncRequest
import zd.FileUploadRequest
import zd.ItemRequest
import zd.JobLocationRequest
import zd.JobTitleRequest
import zd.JobTitleSearchRequest
import zd.KeywordSuggestionRequest
import zd.LanguageRequest
import zd.LanguageUpdateRequest
import zd.LegacySearchRequest
import zd.LoginRequest
import zd.MessageRequest
import zd.MetadataRequest
import zd.NameUpdateRequest
import zd.PnsRequest
import zd.PreferencesRequest
import zd.ProfileRequest
import zd.ProfileTypeRequest
import zd.ProfileUpdateRequest
import zd.PushRegistrationRequest
import zd.RecordRequest
import zd.RegistrationRequest
import zd.SearchRequest
import zd.SecretRequest
import zd.ServerItemRequest
import zd.ServerRefreshRequest
import zd.ServerRequest
import zd.SessionRequest
import zd.SettingsRequest
import zd.SimilarListingsRequest
import zd.SimpleRequest
import zd.SkillByIdRequest
import zd.SkillNameRequest
import zd.SkillsRequest
import zd.SocialLoginRequest
import zd.StatusRequest
import zd.SuggestionRequest
import zd.UserListRequest
import zd.WorkExperienceByIdRequest
import zd.WorkExperienceListRequest
import zd.WorkExperienceRequest
import zd.WorkExperienceUpdateRequest

/**
 * Request factory used to create request objects.
 *
 */
@Singleton
class SCRequestFactory
/**
 * Constructor-injected singleton. The application supplies string resources, preferences supply
 * the user token, the config supplies the faceted-search flag and the session utility supplies the
 * refresh token.
 */
@Inject
constructor(private val application: Application,
            private val preferencesRepository: AppPreferences,
            private val configRepository: AppConfigProvider,
            private val sessionUtil: SCSessionUtil,
            private val defaultHostRequestComponent: SCDefaultHostRequestComponent,
            private val pnsHostRequestComponent: SCPnsHostRequestComponent,
            private val currentLocaleRequestComponent: SCCurrentSearchLocaleRequestComponent,
            private val currentUiLocaleRequestComponent: SCCurrentUiLocaleRequestComponent,
            private val searchCriteriaParameterProvider: SCSearchCriteriaParameterProvider) {

  /**
   * Selects whether the legacy or the new search endpoint should be used.
   */
  private fun selectSearchRequest(requestComponentsHolder: ComponentsHolder<*, SCDefaultHostRequestComponent>,
                                  searchApi: AlertApiBase,
                                  offset: Long,
                                  sortKey: String,
                                  sortOrder: String,
                                  shouldRequestOffersFromMainSectionOnly: Boolean): SCBaseSearchRequest =
      if (configRepository.isFacetedSearchEnabled())
        // Only faceted search uses the new SearchRequest; without it the search takes
        // LegacySearchRequest. Both branches get identical arguments, so the two endpoints must
        // accept the same parameters.
        newSearchRequest(requestComponentsHolder,
            searchApi,
            offset,
            sortKey,
            sortOrder,
            shouldRequestOffersFromMainSectionOnly)
      else newLegacySearchRequest(requestComponentsHolder, searchApi, offset, sortKey, sortOrder, shouldRequestOffersFromMainSectionOnly)

  // Builds the faceted-search request, handing the shared criteria parameter provider in second
  // position with the caller's paging and sorting values after it.
  private fun newSearchRequest(requestComponentsHolder: ComponentsHolder<*, SCDefaultHostRequestComponent>,
                               searchApi: AlertApiBase,
                               offset: Long,
                               sortKey: String,
                               sortOrder: String,
                               shouldRequestOffersFromMainSectionOnly: Boolean) =
      SearchRequest(requestComponentsHolder,
          searchCriteriaParameterProvider,
          searchApi,
          offset,
          sortKey,
          sortOrder,
          shouldRequestOffersFromMainSectionOnly)

  // Mirror of newSearchRequest with the same argument order, so a change to one call should be
  // checked against the other.
  private fun newLegacySearchRequest(requestComponentsHolder: ComponentsHolder<*, SCDefaultHostRequestComponent>,
                                     searchApi: AlertApiBase,
                                     offset: Long,
                                     sortKey: String,
                                     sortOrder: String,
                                     shouldRequestOffersFromMainSectionOnly: Boolean) =
      LegacySearchRequest(requestComponentsHolder,
          searchCriteriaParameterProvider,
          searchApi,
          offset,
          sortKey,
          sortOrder,
          shouldRequestOffersFromMainSectionOnly)

  // Most factory methods use this holder: current search locale plus default host, built anew per
  // call.
  private fun defaultHostLocaleComponents() =
      ComponentsHolder(currentLocaleRequestComponent, defaultHostRequestComponent)

  // Same search locale as defaultHostLocaleComponents, but pointed at the push host; used for push
  // registration, alert detail, alert update and the Pns request.
  private fun pnsHostLocaleComponents() =
      ComponentsHolder(currentLocaleRequestComponent, pnsHostRequestComponent)

  // Uses the UI locale rather than the search locale, so these requests follow the interface
  // language even when the search market differs.
  private fun uiLocaleDefaultHostComponents() =
      ComponentsHolder(currentUiLocaleRequestComponent, defaultHostRequestComponent)

  // Replaces the current-locale component with a fixed LocaleModel from the caller's codes, so the
  // request ignores the app's current locale settings.
  private fun pnsHostCountryLocaleComponents(countryCode: String, languageCode: String) =
      ComponentsHolder(LocaleModel(countryCode, languageCode), pnsHostRequestComponent)


  // Goes to the push host. The user token is read from preferences when the request is built, not
  // when it is sent, so build it after the token is stored.
  fun createPushRegistrationRequest(pushId: String): PushRegistrationRequest =
      PushRegistrationRequest(
          requestComponents = pnsHostLocaleComponents(),
          pushId = pushId,
          userToken = preferencesRepository.getUserToken(),
          appName = application.resources.getString(StringIds.sc_settings_host_app_name))

  // Plain lookup by job title against the default host with the search locale.
  fun createJobTitleRequest(jobTitle: String) =
      JobTitleRequest(jobTitle = jobTitle, requestComponents = defaultHostLocaleComponents())

  // The cover letter, attachments and screening answers are nullable and passed through unchanged;
  // the factory does no checks or defaults.
  fun createApplyRequest(listingServerId: String, coverLetterContent: String?, attachments: List<AttachmentApi>?, screeningAnswerList: List<ScreeningAnswerApi>?) =
      ApplyRequest(
          requestComponents = defaultHostLocaleComponents(),
          listingServerId = listingServerId,
          coverLetterContent = coverLetterContent,
          attachments = attachments,
          screeningAnswerList = screeningAnswerList)

  // The caller's excluded ids are passed as the request's filters argument.
  fun createKeywordSuggestionRequest(keyword: String, excludedIds: List<String>) =
      KeywordSuggestionRequest(
          requestComponents = defaultHostLocaleComponents(),
          keyword = keyword,
          filters = excludedIds)

  // Wraps the domain criteria in SearchCriteriaApi and passes the shared parameter provider, which
  // the request uses alongside those criteria.
  fun createCriteriaSearchRequest(criteriaModel: SearchCriteria) =
      CriteriaSearchRequest(
          requestComponents = defaultHostLocaleComponents(),
          searchCriteriaParameterProvider = searchCriteriaParameterProvider,
          searchCriteriaApi = SearchCriteriaApi(criteriaModel))

  // Arguments are positional here, so their order must match SimilarListingsRequest's constructor;
  // userId and excludedIds may be null.
  fun createSimilarListingsRequest(listingServerId: String, limit: Int, userId: String?, excludedIds: List<String>?) =
      SimilarListingsRequest(defaultHostLocaleComponents(), listingServerId, limit, userId, excludedIds)

  // The questions a listing's company asks those who apply: GET /listings/{id}/screening-questions.
  fun createScreeningQuestionsRequest(listingServerId: String) =
      SCReadRequest(defaultHostLocaleComponents(), "/listings/$listingServerId/screening-questions")

  // The signed-in user's stored files: GET /profile/attachments.
  fun createAttachmentsRequest() = SCReadRequest(defaultHostLocaleComponents(), "/profile/attachments")

  // The file URL is passed as given, together with the default host and search-locale holder.
  fun createAttachmentDownloadRequest(fileUrl: String) = AttachmentDownloadRequest(defaultHostLocaleComponents(), fileUrl)

  // The listing id is passed under the name listingRequestId.
  fun createListingRequest(listingRequestId: String) =
      SCListingRequest(
          requestComponents = defaultHostLocaleComponents(),
          listingRequestId = listingRequestId)

  // One of the few requests built with the UI-locale holder instead of the search-locale one.
  fun createEmailVerificationRequest(email: String) =
      EmailVerificationRequest(
          requestComponents = uiLocaleDefaultHostComponents(),
          email = email)

  // Reads the stored refresh token at creation; a TokenException does not escape this method.
  fun createRefreshTokenRequest() =
      SCRefreshOAuthTokensRequest(
          requestComponents = defaultHostLocaleComponents(),
          refreshToken = try {
            // Can throw TokenException, which the catch below turns into a fallback value.
            sessionUtil.getRefreshToken()
          } catch (exception: TokenException) {
            // Logs the failure at debug level, then passes an empty string as the refresh token so
            // the request object is still created.
            Timber.d(exception)
            ""
          })

  // Unlike createRefreshTokenRequest, the token comes from the caller and there is no exception
  // handling; fromMagicLink is forwarded to the request.
  fun createMagicLinkRefreshRequest(refreshToken: String, fromMagicLink: Boolean) =
      SCRefreshOAuthTokensRequest(
          requestComponents = defaultHostLocaleComponents(),
          refreshToken = refreshToken,
          fromMagicLink = fromMagicLink)

  // The flow string is passed through untouched alongside the user's email and name.
  fun createRegistrationRequest(email: String, firstName: String, lastName: String, flow: String) =
      RegistrationRequest(requestComponents = defaultHostLocaleComponents(), email = email, firstName = firstName, lastName = lastName, flow = flow)

  // Public entry for offer searches. It always uses the default host with the search locale and
  // leaves the endpoint choice to selectSearchRequest.
  fun createOffersSearchRequest(searchApi: AlertApiBase,
                                offset: Long,
                                sortKey: String,
                                sortOrder: String,
                                shouldRequestOffersFromMainSectionOnly: Boolean) =
      selectSearchRequest(defaultHostLocaleComponents(),
          searchApi,
          offset,
          sortKey,
          sortOrder,
          shouldRequestOffersFromMainSectionOnly)

  // Turns search parameters into a search request by deriving the offset and main-section flag,
  // then delegating to createOffersSearchRequest.
  fun createSearchRequestFromParams(searchParams: SearchParams): SCBaseSearchRequest {
    // The raw criteria are wrapped in AlertApiBase, the type the search requests accept.
    val searchApi = AlertApiBase(searchParams.criteria)
    // The offset is 50 times the page number: page 0 gives 0 and page 3 gives 150. The product
    // is a Long, matching the offset parameter.
    val searchOffset = SCSearchResponseDataMapper.PAGE_SIZE.toLong() * searchParams.pageOffset
    // Sorting key and order are forwarded from the parameters without change.
    val searchSortKey = searchParams.sortingKey
    val searchSortOrder = searchParams.sortingOrder
    // Only the first page asks for main-section offers; for later pages the flag is false.
    val shouldRequestMainSectionOffersOnly = searchParams.isFirstPage

    // The endpoint choice happens downstream, so the faceted-search flag is read when this call
    // runs.
    return createOffersSearchRequest(searchApi, searchOffset, searchSortKey, searchSortOrder, shouldRequestMainSectionOffersOnly)
  }

  // Wraps the given ActiveEmailAlertApi with the default host and search-locale holder.
  fun createActiveEmailAlertRequest(activeEmailAlertApi: ActiveEmailAlertApi) =
      ActiveEmailAlertCreateRequest(defaultHostLocaleComponents(), activeEmailAlertApi)

  // Like search requests, alert creation receives the shared criteria parameter provider.
  fun createAlertRequest(alertApi: JobAlertApi) =
      AlertCreateRequest(defaultHostLocaleComponents(), searchCriteriaParameterProvider, alertApi)

  // Alert details are fetched from the push host, not the default host.
  fun createAlertDetailRequest(alertId: String) =
      AlertDetailRequest(requestComponents = pnsHostLocaleComponents(), alertId = alertId)

  // The whole skills array is forwarded under the single-name parameter skill.
  fun createSkillsRequest(skills: Array<String>) =
      SkillsRequest(skill = skills, requestComponents = defaultHostLocaleComponents())

  // Push host again, plus the user token read from preferences when the request is built.
  fun createAlertUpdateRequest(alertId: String) =
      AlertUpdateRequest(requestComponents = pnsHostLocaleComponents(), userToken = preferencesRepository.getUserToken(), alertId = alertId)

  // Lookup by skill name with the default host and search-locale holder.
  fun createSkillNameRequest(skillName: String) =
      SkillNameRequest(skillName = skillName, requestComponents = defaultHostLocaleComponents())

  // The alert is updated in the caller-given country and language instead of the current search
  // locale, on the push host.
  fun createAlertUpdateWithLocaleRequest(alertApi: JobAlertApi, alertId: String, countryCode: String, languageCode: String) =
      AlertUpdateWithLocaleRequest(
          requestComponents = pnsHostCountryLocaleComponents(countryCode, languageCode),
          searchCriteriaParameterProvider = searchCriteriaParameterProvider,
          alertApi = alertApi,
          jobAlertId = alertId)

  // Lookup by skill id with the default host and search-locale holder.
  fun createSkillByIdRequest(skillId: String) =
      SkillByIdRequest(skillId = skillId, requestComponents = defaultHostLocaleComponents())

  // Each of the three answer lists is nullable and forwarded as is, so a caller may send only one
  // kind.
  fun createAnswersRequest(answersWithId: List<AnswerWithId>?, answersWithText: List<AnswerWithText>?, answersWithBoolean: List<AnswerWithBoolean>?) =
      AnswersRequest(
          requestComponents = defaultHostLocaleComponents(),
          answersWithId = answersWithId,
          answersWithText = answersWithText,
          answersWithBoolean = answersWithBoolean)

  // The caller's token is forwarded under the name accessToken, alongside the provider name.
  fun createSocialLoginRequest(socialLoginProvider: String, token: String) =
      SocialLoginRequest(
          requestComponents = defaultHostLocaleComponents(),
          socialLoginProvider = socialLoginProvider,
          accessToken = token)

  // Needs no arguments; the request receives only the default holder.
  fun createProfileRequest() =
      ProfileRequest(requestComponents = defaultHostLocaleComponents())

  // Declares FileNotFoundException so callers must handle it; the factory adds no handling, so
  // whatever FileUploadRequest throws reaches the caller.
  @Throws(FileNotFoundException::class)
  fun createFileUploadRequest(fileUri: Uri, type: String, progressListener: ProgressListener) =
      FileUploadRequest(
          requestComponents = defaultHostLocaleComponents(),
          fileUri = fileUri,
          progressListener = progressListener,
          type = type)

  /**
   * Create login request.
   */
  fun createLoginRequest(username: String, password: String, loginFlow: String) =
      LoginRequest(requestComponents = defaultHostLocaleComponents(), username = username, password = password, loginFlow = loginFlow)

  // The hash is passed under the parameter name secret.
  fun createSecretRequest(secretHash: String) =
      SecretRequest(requestComponents = defaultHostLocaleComponents(), secret = secretHash)

  // The requested types are passed under the name targets.
  fun createSuggestionRequest(input: String, types: Array<String>) =
      SuggestionRequest(
          requestComponents = defaultHostLocaleComponents(),
          input = input,
          targets = types)

  // Uses the UI-locale holder, so results follow the interface language.
  fun createProfileTypeRequest(type: FacetType) =
      ProfileTypeRequest(
          requestComponents = uiLocaleDefaultHostComponents(),
          type = type)

  // Lookup by server id with the default host and search-locale holder.
  fun createServerItemRequest(serverId: String) =
      ServerItemRequest(
          requestComponents = defaultHostLocaleComponents(),
          serverId = serverId)

  // First and last name are sent together in one update request.
  fun createNameUpdateRequest(firstName: String, lastName: String) =
      NameUpdateRequest(
          requestComponents = defaultHostLocaleComponents(),
          firstName = firstName,
          lastName = lastName)

  // The userId argument is passed as userToken and limit as pageSize; excludedIds may be null.
  fun createUserListRequest(userId: String, limit: Int, excludedIds: List<String>?) =
      UserListRequest(
          requestComponents = defaultHostLocaleComponents(),
          userToken = userId,
          pageSize = limit,
          excludeIds = excludedIds)

  // Sends only the new email address, with the default host and search-locale holder.
  fun createEmailUpdateRequest(email: String) =
      EmailUpdateRequest(
          requestComponents = defaultHostLocaleComponents(),
          email = email)

  // The id is forwarded as favouriteServerId.
  fun createFavouriteRequest(favouriteId: String) =
      FavouriteRequest(
          requestComponents = defaultHostLocaleComponents(),
          favouriteServerId = favouriteId)

  // The spread operator hands the vararg array on as individual arguments; an empty call yields a
  // request with no favourites.
  fun createFavouritesSyncRequest(vararg favourites: FavouriteItemModel) =
      FavouritesSyncRequest(
          requestComponents = defaultHostLocaleComponents(),
          favourites = *favourites)

  // The location string is forwarded under the name location.
  fun createJobLocationRequest(jobLocation: String)
      = JobLocationRequest(location = jobLocation, requestComponents = defaultHostLocaleComponents())

  // Numeric item id, default host, search locale.
  fun createItemRequest(id: Int) =
    ItemRequest(itemId = id, requestComponents = defaultHostLocaleComponents())

  // Search by title text, unlike createJobTitleRequest, which builds a JobTitleRequest.
  fun createJobTitleSearchRequest(jobTitle: String) =
    JobTitleSearchRequest(jobTitle = jobTitle, requestComponents = defaultHostLocaleComponents())

  // Numeric entity id, default host, search locale.
  fun createEntityRequest(id: Int) =
      EntityRequest(entityId = id, requestComponents = defaultHostLocaleComponents())

  // Takes method and URL straight from the caller and attaches no components holder, so this
  // factory applies neither host nor locale; the listeners receive a JSONObject or an error.
  fun createJsonRequest(method: Int, url: String, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) =
          JsonRequest(
                  method = method,
                  url = url,
                  listener = listener,
                  errorListener = errorListener)

  // Sends the given language item with the default holder.
  fun createLanguageRequest(languageItemModel: SCLanguageItemModel)
      = LanguageRequest(languageItemModel = languageItemModel, requestComponents = defaultHostLocaleComponents())

    // Numeric record id, default host, search locale.
    fun createRecordRequest(id: Int)
      = RecordRequest(recordId = id, requestComponents = defaultHostLocaleComponents())

    // Needs no arguments; the request receives only the default holder.
    fun createSimpleRequest()
      = SimpleRequest(requestComponents = defaultHostLocaleComponents())

    // Same inputs as createLanguageRequest but builds the update request type.
    fun createLanguageUpdateRequest(languageItemModel: SCLanguageItemModel)
            = LanguageUpdateRequest(languageItemModel = languageItemModel, requestComponents = defaultHostLocaleComponents())

  // Like createJsonRequest, but the response is delivered as Unit. No components
  // holder is attached.
  fun createOperationRequest(method: Int, url: String, listener: Response.Listener<Unit>, errorListener: Response.ErrorListener) =
      HttpBodyRequest(
          method = method,
          url = url,
          listener = listener,
          errorListener = errorListener)

  // Needs no arguments; the request receives only the default holder.
  fun createSessionRequest() =
      SessionRequest(
          requestComponents = defaultHostLocaleComponents())

  // Server id plus the default host and search-locale holder.
  fun createServerRefreshRequest(serverId: String) =
      ServerRefreshRequest(
          serverId = serverId,
          requestComponents = defaultHostLocaleComponents())

  // Uses the push-host holder with the current search locale.
  fun createPnsRequest() =
      PnsRequest(
          requestComponents = pnsHostLocaleComponents())

  // Needs no arguments; the request receives only the default holder.
  fun createMessageRequest() =
      MessageRequest(
          requestComponents = defaultHostLocaleComponents())

  // Wraps an existing BaseRequest with a URL. The type bounds require the Volley request class to
  // be both a Request of the matching response type and a RetryableRequest.
  fun <BASE_REQUEST_RESPONSE, VOLLEY_RESPONSE, VOLLEY_REQUEST_CLASS : Request<VOLLEY_RESPONSE>> createGenericRequest(url: String,
                                                                                                                 request: BaseRequest<BASE_REQUEST_RESPONSE, VOLLEY_RESPONSE, VOLLEY_REQUEST_CLASS>):
          GenericRequest<BASE_REQUEST_RESPONSE, VOLLEY_RESPONSE, VOLLEY_REQUEST_CLASS> where VOLLEY_REQUEST_CLASS : RetryableRequest =
      GenericRequest(
              url = url,
              request = request)

  // Same type bounds as createGenericRequest. The response callback and tag may be null, but the
  // request listener is required.
  fun <BASE_REQUEST_RESPONSE, VOLLEY_RESPONSE, VOLLEY_REQUEST_CLASS : Request<VOLLEY_RESPONSE>> createGenericRequestWithTag(url: String,
                                                                                                                        request: BaseRequest<BASE_REQUEST_RESPONSE, VOLLEY_RESPONSE, VOLLEY_REQUEST_CLASS>,
                                                                                                                        requestResponseListener: ResponseCallback<BASE_REQUEST_RESPONSE>?,
                                                                                                                        tag: String?,
                                                                                                                        requestListener: RequestListener<BASE_REQUEST_RESPONSE>):
          GenericRequestWithTag<BASE_REQUEST_RESPONSE, VOLLEY_RESPONSE, VOLLEY_REQUEST_CLASS> where VOLLEY_REQUEST_CLASS : RetryableRequest =
      GenericRequestWithTag(
              url = url,
              requestResponseListener = requestResponseListener,
              request = request,
              tag = tag,
              requestListener = requestListener)

  // Server id plus the default host and search-locale holder; the type differs from
  // ServerItemRequest and ServerRefreshRequest.
  fun createServerRequest(serverId: String) =
      ServerRequest(
          requestComponents = defaultHostLocaleComponents(),
          serverId = serverId)

  // Needs no arguments; the request receives only the default holder.
  fun createMetadataRequest() =
          MetadataRequest(
                  requestComponents = defaultHostLocaleComponents()
          )

  // Sends the given education item with the default holder.
  fun createEducationRequest(educationItemModel: SCEducationItemModel) =
          EducationRequest(
                  educationItemModel = educationItemModel,
                  requestComponents = defaultHostLocaleComponents()
          )

  // The integer id is passed under the parameter name educationIdItemModel.
  fun createEducationIdRequest(id: Int)
          = EducationIdRequest(educationIdItemModel = id, requestComponents = defaultHostLocaleComponents())

    // Needs no arguments; the request receives only the default holder.
    fun createStatusRequest()
            = StatusRequest(requestComponents = defaultHostLocaleComponents())

    // Needs no arguments; the request receives only the default holder.
    fun createCandidateStatusRequest()
            = CandidateStatusRequest(requestComponents = defaultHostLocaleComponents())

    // Same input as createEducationRequest but builds the update request type.
    fun createEducationUpdateRequest(educationItemModel: SCEducationItemModel)
            = EducationUpdateRequest(educationItemModel = educationItemModel, requestComponents = defaultHostLocaleComponents())

    // Needs no arguments; the request receives only the default holder.
    fun createPreferencesRequest()
            = PreferencesRequest(requestComponents = defaultHostLocaleComponents())

    // The model is forwarded under the name workExperience.
    fun createWorkExperienceRequest(workExperienceModel: WorkExperienceModel)
            = WorkExperienceRequest(workExperience = workExperienceModel, requestComponents = defaultHostLocaleComponents())

    // Numeric work-experience id, default host, search locale.
    fun createWorkExperienceByIdRequest(id: Int)
            = WorkExperienceByIdRequest(workExperienceId = id, requestComponents = defaultHostLocaleComponents())

    // Needs no arguments; the request receives only the default holder.
    fun createAccountRequest()
            = AccountRequest(requestComponents = defaultHostLocaleComponents())

    // Lists entries with only the default holder attached.
    fun createWorkExperienceListRequest()
            = WorkExperienceListRequest(requestComponents = defaultHostLocaleComponents())

    // Raw-bytes counterpart of createJsonRequest, again with no components holder; the listener
    // receives a ByteArray.
    fun createByteArrayRequest(method: Int, url: String, listener: Response.Listener<ByteArray>, errorListener: Response.ErrorListener) =
            ByteArrayRequest(
                    method = method,
                    url = url,
                    listener = listener,
                    errorListener = errorListener)

    // Same input as createWorkExperienceRequest but builds the update request type.
    fun createWorkExperienceUpdateRequest(workExperienceModel: WorkExperienceModel)
        = WorkExperienceUpdateRequest(workExperience = workExperienceModel, requestComponents = defaultHostLocaleComponents())

    // Profile updates use the UI-locale holder, unlike createProfileRequest, which uses the search
    // locale.
    fun createProfileUpdateRequest()
        = ProfileUpdateRequest(requestComponents = uiLocaleDefaultHostComponents())

    // Needs no arguments; the request receives only the default holder.
    fun createSettingsRequest()
        = SettingsRequest(requestComponents = defaultHostLocaleComponents())
}

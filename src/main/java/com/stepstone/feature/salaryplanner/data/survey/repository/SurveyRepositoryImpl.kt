/*
 * Keeps the salary survey in step between the survey API and one serialized copy in app
 * preferences. Create and update calls send requests and overwrite the stored copy with the
 * server's answer. Reads check the stored copy first and reuse it only when its details id matches
 * the requested survey; otherwise they query the server. Server lookups store the first returned
 * survey only when it is interrupted, then reduce the response to an Empty or Found result.
 */
package com.stepstone.feature.salaryplanner.data.survey.repository

import app.data.repository.AppPreferences
import com.stepstone.feature.salaryplanner.core.survey.model.Survey
import com.stepstone.feature.salaryplanner.core.survey.model.SurveyRequest
import com.stepstone.feature.salaryplanner.core.survey.model.SurveyState
import com.stepstone.feature.salaryplanner.core.survey.repository.SurveyRepository
import com.stepstone.feature.salaryplanner.network.survey.api.SCSurveyApi
import com.stepstone.feature.salaryplanner.network.survey.model.SurveyCreateRequest
import com.stepstone.feature.salaryplanner.network.survey.model.SurveyDataConverter
import com.stepstone.feature.salaryplanner.network.survey.model.SurveyLocaleMapper
import com.stepstone.feature.salaryplanner.network.survey.model.SurveyResponse
import com.stepstone.feature.salaryplanner.network.survey.model.SurveyResponseMapper
import com.stepstone.feature.salaryplanner.network.survey.model.SurveyStateResult
import com.stepstone.feature.salaryplanner.network.survey.model.SurveyUpdateRequest
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import toothpick.InjectConstructor

@InjectConstructor
class SurveyRepositoryImpl(private val surveyApi: SCSurveyApi, private val preferencesRepository: AppPreferences) : SurveyRepository {

    /**
     * The server's response is saved inside map, so storage is written only on success. The
     * Completable completes once the save has run, and the mapped value is discarded.
     */
    override fun createSurvey(surveyRequest: SurveyRequest, language: String): Completable =
        surveyApi.createSurvey(SurveyCreateRequest.create(surveyRequest, language))
            .map { preferencesRepository.saveSurvey(SurveyDataConverter.toStorage(it)) }
            .ignoreElement()

    override fun updateSurvey(): Completable {
        // Read when updateSurvey is called rather than on subscription; its id addresses the
        // update and its locale is sent along.
        val storedSurvey = SurveyDataConverter.fromStorage(preferencesRepository.getStoredSurvey())
        return surveyApi.updateSurvey(storedSurvey.id, SurveyUpdateRequest(true, SurveyLocaleMapper.toLanguageInfo(storedSurvey.locale)))
            .map { preferencesRepository.saveSurvey(SurveyDataConverter.toStorage(it)) }
            .ignoreElement()
    }

    override fun getSurvey(surveyRequest: SurveyRequest): Single<Survey> {
        val storedSurvey = preferencesRepository.getStoredSurvey()
        // Storage is reused only when something is stored and its details id equals the request's
        // id. The trailing map belongs to the server branch alone.
        return if (storedSurvey.isNotEmpty() && !storedSurvey.isDiffrentSurvey(surveyRequest)) getStoredSurvey(storedSurvey)
        else getSurveyFromServer(surveyRequest)
            .map(SurveyExtractor)
    }

    // Returns the stored survey, or an error when none is stored for the requested survey.
    override fun getSurveyOrFetch(surveyRequest: SurveyRequest): Single<Survey> {
        val storedSurvey = preferencesRepository.getStoredSurvey()
        return if (storedSurvey.isNotEmpty() && !storedSurvey.isDiffrentSurvey(surveyRequest)) getStoredSurvey(storedSurvey)
        else Single.error(IllegalArgumentException("stored survey is empty"))
    }

    /**
     * Order matters: persistence sees the raw response before it is reduced to a state, and the
     * state is then narrowed to its first survey.
     */
    override fun getSurveyFromServer(surveyRequest: SurveyRequest): Single<SurveyStateResult> =
        surveyApi.surveys(surveyRequest.id)
            .map(::persistFirstSurvey)
            .map(SurveyStateMapper)
            .map(::mapServerState)

    // Stores the first survey returned by the server when it is flagged as interrupted.
    private fun persistFirstSurvey(surveyResponse: SurveyResponse) = surveyResponse.apply {
        // Only the first survey is inspected. Later ones are never stored, and an empty list
        // leaves storage untouched.
        if (surveys.isNotEmpty() && surveys.first().interrupted) preferencesRepository.saveSurvey(SurveyDataConverter.toStorage(surveys.first()))
    }

    private fun mapServerState(serverState: SurveyState): SurveyStateResult = when {
        serverState.surveys.isEmpty() -> SurveyStateResult.Empty
        else -> SurveyStateResult.Found(serverState.surveys.first())
    }

    /**
     * Expects a Found result. An Empty one makes the cast throw ClassCastException, which RxJava's
     * map delivers as an error from the Single.
     */
    private object SurveyExtractor : Function<SurveyStateResult, Survey> {
        override fun apply(result: SurveyStateResult): Survey =
            (result as SurveyStateResult.Found).response
    }

    private object SurveyStateMapper : Function<SurveyResponse, SurveyState> {
        override fun apply(response: SurveyResponse) = SurveyResponseMapper.toState(response)
    }

    /**
     * Deserializes the whole stored string only to compare its details id with the request's id.
     */
    private fun String.isDiffrentSurvey(surveyRequest: SurveyRequest) = SurveyDataConverter.fromStorage(this).details.id != surveyRequest.id

    private fun getStoredSurvey(stored: String): Single<Survey> {
        val surveyData = SurveyDataConverter.fromStorage(stored)
        // Passes the inverse of the stored interrupted flag to the converter, so an interrupted
        // survey yields false there.
        return Single.just(SurveyDataConverter.toResponse(surveyData, !surveyData.interrupted))
    }
}

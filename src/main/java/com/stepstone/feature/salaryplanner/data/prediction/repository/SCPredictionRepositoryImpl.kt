/*
 * Turns survey data into a salary prediction. Both public entry points feed one private builder.
 * It calls the prediction API with the configured API key and with a request built from the survey
 * and its resolved language code. It then maps the network response to the domain result. The
 * stored-survey path first reads and converts the survey persisted in preferences.
 */
package com.stepstone.feature.salaryplanner.data.prediction.repository

import com.stepstone.base.data.repository.ConfigRepository
import com.stepstone.base.data.repository.NotificationSettingsRepository
import com.stepstone.base.util.SCLocaleUtil
import com.stepstone.feature.salaryplanner.core.prediction.model.PredictionResult
import com.stepstone.feature.salaryplanner.core.prediction.repository.PredictionRepository
import com.stepstone.feature.salaryplanner.network.prediction.api.PredictionApi
import com.stepstone.feature.salaryplanner.network.prediction.model.request.PredictionRequestFactory
import com.stepstone.feature.salaryplanner.network.prediction.model.response.PredictionResponse
import com.stepstone.feature.salaryplanner.network.prediction.model.response.PredictionResponseMapper
import com.stepstone.feature.salaryplanner.network.survey.model.LanguageInfo
import com.stepstone.feature.salaryplanner.network.survey.model.SurveyData
import com.stepstone.feature.salaryplanner.network.survey.model.SurveyDataConverter
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Locale
import toothpick.InjectConstructor

@InjectConstructor
class SCPredictionRepositoryImpl(
    private val predictionApi: PredictionApi,
    private val preferencesRepository: NotificationSettingsRepository,
    private val configRepository: ConfigRepository,
    private val localeUtil: SCLocaleUtil
) : PredictionRepository {

    /**
     * The stored survey is read and converted when this method is called, not when the returned
     * Single is subscribed, so it reflects preferences at call time.
     */
    override fun predictFromStoredSurvey(): Single<PredictionResult> =
        buildPrediction(SurveyDataConverter.fromStorage(preferencesRepository.getStoredSurvey()))

    override fun predictFromSurvey(surveyData: SurveyData): Single<PredictionResult> =
        buildPrediction(surveyData)

    /**
     * The API key is fetched again on every call. The language code comes from the survey's
     * locale: a code such as "DE" is lowercased with Locale.ROOT to "de", so the device locale
     * cannot change the result, and the code findLanguage returns for it is sent.
     */
    private fun buildPrediction(surveyData: SurveyData): Single<PredictionResult> =

        predictionApi.predict(configRepository.getApiKey(), PredictionRequestFactory.create(surveyData, surveyData.locale.languageInfo.languageCode()))
            .map(ToDomainMapper)

    /**
     * A stateless singleton reused by every prediction; errors from the API pass through map
     * without reaching it.
     */
    private object ToDomainMapper : Function<PredictionResponse, PredictionResult> {
        override fun apply(response: PredictionResponse) = PredictionResponseMapper.toDomain(response)
    }

    // Resolves the survey's language (or the default one when missing) to a supported language code.
    private fun LanguageInfo?.languageCode(): String = localeUtil.findLanguage(this?.code?.lowercase(Locale.ROOT)).code
}

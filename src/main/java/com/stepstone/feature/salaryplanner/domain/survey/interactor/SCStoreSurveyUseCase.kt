/*
 * Merges a partial set of survey answers into the survey kept in app preferences and writes the
 * result back as JSON. The stored JSON is parsed, and the request's answers go through the entity
 * mapping and back so that they have the same model type as the stored answers. In each merged
 * field the request's value wins and a null falls back to the stored one. Fields that depend on
 * other answers are set to null when the request's own answers rule them out. Nothing is read or
 * written until the returned Completable is subscribed.
 */
package com.stepstone.feature.salaryplanner.domain.survey.interactor

import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import app.data.repository.AppPreferences
import com.stepstone.base.domain.interactor.completable.SCCompletableUseCase
import com.stepstone.base.util.rx.SCRxFactory
import com.stepstone.feature.salaryplanner.core.survey.model.SurveyAnswersRequest
import com.stepstone.feature.salaryplanner.data.survey.model.SurveyAnswersModel
import com.stepstone.feature.salaryplanner.data.survey.model.mapAnswersToEntity
import com.stepstone.feature.salaryplanner.data.survey.model.mapEntityToAnswersModel
import com.stepstone.feature.salaryplanner.data.survey.model.mapSurveyFromJson
import com.stepstone.feature.salaryplanner.data.survey.model.mapSurveyToJson
import com.stepstone.feature.salaryplanner.questions.company.domain.rules.requiresSector
import com.stepstone.feature.salaryplanner.questions.contributions.domain.rules.requiresCompanyName
import com.stepstone.feature.salaryplanner.questions.job.domain.rules.hasNoContract
import com.stepstone.feature.salaryplanner.questions.job.domain.rules.hasNoJob
import com.stepstone.feature.salaryplanner.questions.job.domain.rules.requiresLocation
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class SCStoreSurveyUseCase(
        private val preferencesRepository: AppPreferences,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        rxFactory: SCRxFactory
) : SCCompletableUseCase<SurveyAnswersRequest>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * A null request yields an error Completable instead of a thrown exception, so the failure
     * reaches the subscriber's onError like any other error.
     */
    override fun buildUseCaseObservable(request: SurveyAnswersRequest?): Completable {
        request?.let {
            // fromCallable defers the read, merge and save until subscription. An exception thrown
            // while parsing or mapping is emitted as an error, and saveSurvey is then never
            // reached.
            return Completable.fromCallable {
                val oldSurveyData = preferencesRepository.getStoredSurvey()
                        .let {
                            mapSurveyFromJson(it)
                        }
                // Here `it` is the request again, because the lambda that shadowed it in the
                // previous statement has closed.
                val requestedAnswers = mapEntityToAnswersModel(mapAnswersToEntity(it.answers))

                // Only answers and language are replaced, and every other stored survey field is
                // kept by copy. The language always comes from the request, even when it differs
                // from the stored one.
                mapSurveyToJson(oldSurveyData.copy(answers = mergeSurveyAnswers(requestedAnswers, oldSurveyData.answers),
                        language = it.language)).let { surveyData ->
                    preferencesRepository.saveSurvey(surveyData)
                }
            }
        }

        return Completable.error(IllegalArgumentException("Expected a non-null survey answers request"))
    }

    // Requested answers win; missing ones fall back to the stored answers, dependent ones may be cleared
    private fun mergeSurveyAnswers(requestData: SurveyAnswersModel, oldData: SurveyAnswersModel) =
            requestData.copy(
                    additionalPay = requestData.additionalPay ?: oldData.additionalPay,
                    age = requestData.age ?: oldData.age,
                    bank = requestData.bank ?: oldData.bank,
                    benefits = requestData.benefits ?: oldData.benefits,
                    bonuses = requestData.bonuses ?: oldData.bonuses,
                    companySocialContributions = requestData.companySocialContributions ?: oldData.companySocialContributions,
                    educationLevel = requestData.educationLevel ?: oldData.educationLevel,
                    plannedAverageWorkingHours = requestData.plannedAverageWorkingHours ?: oldData.plannedAverageWorkingHours,
                    workPeriod = requestData.workPeriod ?: oldData.workPeriod,
                    companySize = requestData.companySize ?: oldData.companySize,
                    sector = mergeSector(requestData, oldData),
                    educationType = requestData.educationType ?: oldData.educationType,
                    company = mergeCompanyName(requestData, oldData),
                    employmentStatus = requestData.employmentStatus ?: oldData.employmentStatus,
                    jobOccupation = mergeJobTitle(requestData, oldData),
                    companyType = requestData.companyType ?: oldData.companyType,
                    workingPlaceId = requestData.workingPlaceId ?: oldData.workingPlaceId,
                    members = requestData.members ?: oldData.members,
                    location = mergeLocation(requestData, oldData),
                    industry = mergeIndustry(requestData, oldData),
                    contractType = mergeContractType(requestData, oldData),
                    numberOfDependants = requestData.numberOfDependants ?: oldData.numberOfDependants,
                    workingPlaceVersion = requestData.workingPlaceVersion ?: oldData.workingPlaceVersion
            )

    /**
     * Company is kept only while the request's social contributions answer is null or passes
     * requiresCompanyName. For example, with company A stored and a request whose contributions
     * answer fails the rule, null is stored, which drops both A and any company sent in the same
     * request.
     */
    private fun mergeCompanyName(requestData: SurveyAnswersModel, oldData: SurveyAnswersModel) =
            if (requestData.companySocialContributions == null || requiresCompanyName(requestData.companySocialContributions)) {
                requestData.company ?: oldData.company
            } else {
                null
            }

    /**
     * The job occupation is dropped whenever hasNoJob holds for the request's employment status.
     * Only the request's status is checked, never the stored one.
     */
    private fun mergeJobTitle(requestData: SurveyAnswersModel, oldData: SurveyAnswersModel) =
            if (!hasNoJob(requestData.employmentStatus)) {
                requestData.jobOccupation ?: oldData.jobOccupation
            } else {
                null
            }

    /**
     * Location needs all three rules to pass on the request's own employmentStatus, jobOccupation
     * and contractType, not on the merged values. A request that omits one of them is therefore
     * judged on null rather than on the stored value.
     */
    private fun mergeLocation(requestData: SurveyAnswersModel, oldData: SurveyAnswersModel) =
            if (!hasNoJob(requestData.employmentStatus)
                    && !hasNoContract(requestData.jobOccupation)
                    && requiresLocation(requestData.contractType)) {
                requestData.location ?: oldData.location
            } else {
                null
            }

    /**
     * Uses the same gate as mergeJobTitle.
     */
    private fun mergeIndustry(requestData: SurveyAnswersModel, oldData: SurveyAnswersModel) =
            if (!hasNoJob(requestData.employmentStatus)) {
                requestData.industry ?: oldData.industry
            } else {
                null
            }

    /**
     * Contract type passes a subset of the checks that mergeLocation makes, so whenever the
     * contract type is cleared, the location is cleared too.
     */
    private fun mergeContractType(requestData: SurveyAnswersModel, oldData: SurveyAnswersModel) =
            if (!hasNoJob(requestData.employmentStatus)
                    && !hasNoContract(requestData.jobOccupation)) {
                requestData.contractType ?: oldData.contractType
            } else {
                null
            }

    /**
     * Mirrors mergeCompanyName: the sector survives only when the request's companyType is null or
     * passes requiresSector.
     */
    private fun mergeSector(requestData: SurveyAnswersModel, oldData: SurveyAnswersModel) =
            if (requestData.companyType == null || requiresSector(requestData.companyType)) {
                requestData.sector ?: oldData.sector
            } else {
                null
            }
}

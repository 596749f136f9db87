/*
 * Exposes SurveyRepository.updateSurvey as a completable use case that takes no input, so callers
 * run the survey update through the shared use-case base class.
 */
package com.stepstone.feature.salaryplanner.domain.survey.interactor

import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.base.domain.interactor.completable.SCCompletableUseCase
import com.stepstone.base.util.rx.SCRxFactory
import com.stepstone.feature.salaryplanner.core.survey.repository.SurveyRepository
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class SCUpdateSurveyUseCase(
    private val surveyRepository: SurveyRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory
) : SCCompletableUseCase<Unit>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * The request is ignored, so Unit and null behave the same.
     */
    override fun buildUseCaseObservable(request: Unit?): Completable {
        return surveyRepository.updateSurvey()
    }

}

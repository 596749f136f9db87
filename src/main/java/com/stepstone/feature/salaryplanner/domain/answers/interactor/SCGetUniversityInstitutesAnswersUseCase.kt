/*
 * Fetches institute suggestions for a university and search text. Both values come from a single
 * UniversityInstituteQuery parameter.
 */
package com.stepstone.feature.salaryplanner.domain.answers.interactor

import com.stepstone.base.domain.interactor.usecase.SingleUseCase
import com.stepstone.base.util.rx.SCRxFactory
import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.feature.salaryplanner.core.answers.model.UniversityInstituteAnswer
import com.stepstone.feature.salaryplanner.core.answers.model.UniversityInstituteQuery
import com.stepstone.feature.salaryplanner.core.answers.repository.AnswersRepository
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class SCGetUniversityInstitutesAnswersUseCase(
        private val answersRepository: AnswersRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        rxFactory: SCRxFactory
) : SingleUseCase<List<UniversityInstituteAnswer>, UniversityInstituteQuery>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * run makes university() and query() read from params, and their results become the two
     * repository arguments. If params is null, the elvis branch returns an error Single instead of
     * throwing.
     */
    override fun buildUseCaseSingle(params: UniversityInstituteQuery?): Single<List<UniversityInstituteAnswer>> = params?.run {
        answersRepository.getUniversityInstitutesAnswers(university(), query())
    } ?: Single.error(IllegalArgumentException("Expected a non-null query parameter"))

}

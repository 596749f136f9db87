/*
 * Fetches job title suggestions for a search query from the repository, answering null input with
 * an error and blank input with an empty list.
 */
package com.stepstone.feature.salaryplanner.domain.answers.interactor

import com.stepstone.base.domain.interactor.usecase.SingleUseCase
import com.stepstone.base.util.rx.SCRxFactory
import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.feature.salaryplanner.core.answers.model.JobTitleAnswer
import com.stepstone.feature.salaryplanner.core.answers.repository.AnswersRepository
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class SCGetJobTitleAnswersUseCase(
        private val answersRepository: AnswersRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        rxFactory: SCRxFactory
) : SingleUseCase<List<JobTitleAnswer>, String>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * A query of "  " never reaches the repository and yields emptyList(). A query such as "dev"
     * goes through exactly as typed. A null query signals IllegalArgumentException through the
     * Single instead of throwing.
     */
    override fun buildUseCaseSingle(query: String?): Single<List<JobTitleAnswer>> = when {
        query == null -> Single.error(IllegalArgumentException("Expected a non-null query parameter"))
        query.isBlank() -> Single.just(emptyList())
        else -> answersRepository.getJobTitleAnswers(query)
    }

}

/*
 * Fetches skill suggestions for a query from the repository. Only null is rejected, and any other
 * string is forwarded.
 */
package com.stepstone.feature.salaryplanner.domain.answers.interactor

import com.stepstone.base.domain.interactor.usecase.SingleUseCase
import com.stepstone.base.util.rx.SCRxFactory
import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.feature.salaryplanner.core.answers.model.SkillAnswer
import com.stepstone.feature.salaryplanner.core.answers.repository.AnswersRepository
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class SCGetSkillsAnswersUseCase(
        private val answersRepository: AnswersRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        rxFactory: SCRxFactory
) : SingleUseCase<List<SkillAnswer>, String>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * This use case has no blank check, unlike the job-title and dynamic-skill use cases. An empty
     * or whitespace-only query is sent to the repository as is. A null query becomes an error
     * Single.
     */
    override fun buildUseCaseSingle(query: String?): Single<List<SkillAnswer>> = query?.let {
        answersRepository.getSkillsAnswers(it)
    } ?: Single.error(IllegalArgumentException("Expected a non-null query parameter"))
}

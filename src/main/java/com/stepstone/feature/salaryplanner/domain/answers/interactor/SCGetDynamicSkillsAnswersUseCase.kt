/*
 * Looks up dynamic skill answers for a text postfix through the repository, after screening out
 * missing and blank input.
 */
package com.stepstone.feature.salaryplanner.domain.answers.interactor

import com.stepstone.base.domain.interactor.usecase.SingleUseCase
import com.stepstone.base.util.rx.SCRxFactory
import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.feature.salaryplanner.core.answers.model.DynamicSkillAnswer
import com.stepstone.feature.salaryplanner.core.answers.repository.AnswersRepository
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class SCGetDynamicSkillsAnswersUseCase(
    private val answersRepository: AnswersRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory
) : SingleUseCase<List<DynamicSkillAnswer>, String>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * Null gives an error Single, not a throw. Blank input such as "" or "   " returns an empty
     * list without calling the repository. Any other value, such as " kot", is passed on
     * untrimmed, including its spaces.
     */
    override fun buildUseCaseSingle(postfix: String?): Single<List<DynamicSkillAnswer>> = when {
        postfix == null -> Single.error(IllegalArgumentException("Expected a non-null query parameter"))
        postfix.isBlank() -> Single.just(emptyList())
        else -> answersRepository.getDynamicSkillsAnswers(postfix)
    }

}

/*
 * Loads all answers from the repository and keeps only the entries for the requested AnswerType.
 * AnswersMapper then converts them into a list of Answer. Because T is declared with in, a use
 * case built for a broader AnswerType can be used wherever one for a narrower type is expected.
 */
package com.stepstone.feature.salaryplanner.domain.answers.interactor

import com.stepstone.base.domain.interactor.usecase.SingleUseCase
import com.stepstone.base.util.rx.SCRxFactory
import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.feature.salaryplanner.domain.answers.interactor.mapper.AnswersMapper
import com.stepstone.feature.salaryplanner.core.answers.model.Answer
import com.stepstone.feature.salaryplanner.core.answers.model.AnswerType
import com.stepstone.feature.salaryplanner.core.answers.model.getByType
import com.stepstone.feature.salaryplanner.core.answers.repository.AnswersRepository
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class SCGetAnswersByTypeUseCase<in T : AnswerType>(
    private val answersRepository: AnswersRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory
) : SingleUseCase<List<Answer>, T>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * A null type throws IllegalArgumentException while the Single is being built. Callers
     * therefore get a thrown exception rather than an error emission, unlike the sibling use
     * cases, which return Single.error.
     */
    override fun buildUseCaseSingle(type: T?): Single<List<Answer>> = when (type) {
        null -> throw IllegalArgumentException("No AnswerType provided!")
        else -> fetchAnswersByType(type)
    }

    /**
     * let applies the mapper to the whole Single and not to each item. So
     * AnswersMapper.mapToAnswers receives the Single of filtered answers and must return the
     * Single of mapped ones.
     */
    private fun fetchAnswersByType(type: T): Single<List<Answer>> =
        answersRepository.answers()
            .map { answers -> answers.getByType(type) }
            .let { AnswersMapper.mapToAnswers(it) }
}

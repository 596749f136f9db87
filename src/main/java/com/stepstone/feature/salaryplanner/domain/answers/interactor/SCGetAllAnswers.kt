/*
 * Use case that emits the repository's complete Answers object as a Single. The executors and the
 * Rx factory are only passed up to SingleUseCase.
 */
package com.stepstone.feature.salaryplanner.domain.answers.interactor

import com.stepstone.base.domain.interactor.usecase.SingleUseCase
import com.stepstone.base.util.rx.SCRxFactory
import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.feature.salaryplanner.core.answers.model.Answers
import com.stepstone.feature.salaryplanner.core.answers.repository.AnswersRepository
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class SCGetAllAnswers(
    private val answersRepository: AnswersRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory
) : SingleUseCase<Answers, Unit>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * The Unit parameter is ignored, so passing null or Unit makes the same repository call. Any
     * error from answersRepository.answers() reaches the subscriber unchanged.
     */
    override fun buildUseCaseSingle(unit: Unit?): Single<Answers> {
        return answersRepository.answers()
    }
}

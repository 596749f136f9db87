/*
 * Completable use case that asks the repository to store answers. The String parameter has no
 * effect, so any value, or null, leads to the same call.
 */
package com.stepstone.feature.salaryplanner.domain.answers.interactor

import com.stepstone.base.domain.interactor.usecase.UseCase
import com.stepstone.base.util.rx.SCRxFactory
import com.stepstone.base.core.executor.PostExecutionThread
import com.stepstone.base.core.executor.ThreadExecutor
import com.stepstone.feature.salaryplanner.core.answers.repository.AnswersRepository
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class SCStoreAnswersUseCase(
    private val answersRepository: AnswersRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory
) : UseCase<String>(threadExecutor, postExecutionThread, rxFactory) {
    /**
     * Nothing is stored here. Completion and any failure come straight from
     * answersRepository.storeAnswers().
     */
    override fun buildUseCaseCompletable(parameter: String?): Completable = answersRepository.storeAnswers()
}

/*
 * Raises the stored app-rating count by one off the main thread, using the completable callback
 * base.
 */
package com.stepstone.base.domain.interactor

import app.data.repository.AppPreferences

import com.stepstone.base.domain.interactor.callback.CompletableCallbackUseCase

import io.reactivex.Completable
import toothpick.InjectConstructor

/**
 * Records that the user saved a listing; the rating prompt counts these.
 */
@InjectConstructor
class UserEventEmitListingSavedUseCase(
    private val preferencesRepository: AppPreferences
) : CompletableCallbackUseCase<Unit>() {

    /**
     * ShouldShowAppRatingPromptUseCase compares this count against its threshold of 3.
     */
    override fun buildUseCaseCompletable(params: Unit?): Completable = Completable.fromAction {
        preferencesRepository.setAppRatingSessionCount(preferencesRepository.getAppRatingSessionCount() + 1)
    }
}

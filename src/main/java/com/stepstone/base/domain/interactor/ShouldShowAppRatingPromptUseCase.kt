package com.stepstone.base.domain.interactor

import app.data.repository.AppConfigProvider
import app.data.repository.AppPreferences

import com.stepstone.base.domain.interactor.callback.SingleCallbackUseCase

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import toothpick.InjectConstructor

/**
 * The rating prompt is due when rating is enabled, the user saved enough listings and the last
 * prompt is long enough ago; a due prompt is not due again for 30 days.
 */
@InjectConstructor
class ShouldShowAppRatingPromptUseCase(
    private val configRepository: AppConfigProvider,
    private val preferencesRepository: AppPreferences
) : SingleCallbackUseCase<Boolean, Unit>() {

    override fun buildUseCaseSingle(params: Unit?): Single<Boolean> = Single.fromCallable {
        val now = System.currentTimeMillis()
        val isDue = configRepository.isAppRatingEnabled() &&
            preferencesRepository.getAppRatingSessionCount() >= SAVES_BEFORE_PROMPT &&
            now >= preferencesRepository.getNextAppRatingRequestTimestamp()
        if (isDue) {
            preferencesRepository.setNextAppRatingRequestTimestamp(now + TimeUnit.DAYS.toMillis(30))
        }
        isDue
    }

    companion object {
        private const val SAVES_BEFORE_PROMPT = 3
    }
}

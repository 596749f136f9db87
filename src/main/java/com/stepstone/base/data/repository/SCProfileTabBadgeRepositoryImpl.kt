/*
 * Stores profile-tab badge state in the notification settings repository. showBadge turns on the
 * show flag through its own setter. markBadgeAlreadyShown writes true as a separate boolean under
 * a fixed key. Both methods return whatever the repository call returns.
 */
package com.stepstone.base.data.repository

import com.stepstone.base.contract.repository.NotificationSettingsRepository
import com.stepstone.base.contract.repository.ProfileTabBadgeRepository
import javax.inject.Singleton
import toothpick.InjectConstructor

@Singleton
@InjectConstructor
class SCProfileTabBadgeRepositoryImpl(
    private val preferencesRepository: NotificationSettingsRepository
) : ProfileTabBadgeRepository {

    override fun showBadge() = preferencesRepository.setShowProfileBadge(true)

    override fun markBadgeAlreadyShown() =
        preferencesRepository.putBoolean(WAS_PROFILE_BADGE_ALREADY_SHOWN, true)

    companion object {
        private const val WAS_PROFILE_BADGE_ALREADY_SHOWN = "wasProfileBadgeAlreadyShown"
    }
}

/*
 * Decides from login state, profile notices and two feature flags whether the profile badge is
 * shown. Logged-in users see it when notices are due. Logged-out users see it only if the
 * continuous flag is on and a stored preference says it was not shown yet.
 */
package com.stepstone.base.domain.interactor

import com.stepstone.base.core.repository.NotificationSettingsRepository
import com.stepstone.base.core.repository.ProfileSectionNoticeRepository
import com.stepstone.base.core.service.FeatureResolver
import com.stepstone.base.domain.interactor.base.UseCase2
import com.stepstone.base.util.SCSessionUtil
import config.feature.flags.Feature
import toothpick.InjectConstructor

/**
 * Determines if the Profile badge should be shown
 */
@InjectConstructor
class ShouldShowProfileBadgeUseCase(
    private val featureResolver: FeatureResolver,
    private val preferencesRepository: NotificationSettingsRepository,
    private val profileSectionNoticeRepository: ProfileSectionNoticeRepository,
    private val sessionUtil: SCSessionUtil
) : UseCase2<Boolean, Unit> {

    /**
     * Read at most once per instance and cached. If the key is absent, the default is true
     * whenever SHOULD_SHOW_PROFILE_BADGE_ONCE is disabled, so the badge then counts as already
     * shown.
     */
    private val profileBadgeShownLazy = lazy {
        preferencesRepository.getBoolean(
            "wasProfileBadgeAlreadyShown",
            !featureResolver.isFeatureEnabled(Feature.SHOULD_SHOW_PROFILE_BADGE_ONCE)
        )
    }

    /**
     * Example: logged out, continuous flag on, once flag off, key absent gives default true, hence
     * false. Short-circuiting means the lazy preference is read only on the logged-out, flag-on
     * path.
     */
    override fun execute(params: Unit): Boolean =
        (isBadgeDue() && sessionUtil.isUserLoggedIn()) ||
                (!sessionUtil.isUserLoggedIn() &&
                        featureResolver.isFeatureEnabled(Feature.SHOULD_SHOW_PROFILE_BADGE_CONTINUOUSLY) &&
                        !isBadgeAlreadyShown())

    /**
     * A CV notice alone makes the badge due even after the profile was visited.
     */
    private fun isBadgeDue() = (hasProfileSectionNotice() && !preferencesRepository.wasProfileVisited())
            || profileSectionNoticeRepository.hasCvNotice()

    private fun hasProfileSectionNotice(): Boolean {
        return profileSectionNoticeRepository.hasPersonalDataNotice() || profileSectionNoticeRepository.hasWorkExperienceNotice()
                || profileSectionNoticeRepository.hasEducationNotice() || profileSectionNoticeRepository.hasLanguagesNotice()
                || profileSectionNoticeRepository.hasCvNotice()
    }

    private fun isBadgeAlreadyShown() = profileBadgeShownLazy.value
}

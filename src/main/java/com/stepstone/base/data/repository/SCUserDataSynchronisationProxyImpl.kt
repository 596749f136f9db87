/*
 * Loads the user profile from UserRepository, optionally syncs attachments first, then saves the
 * mapped user and returns the user read back from the repository. The attachment sync is chosen
 * when either CV management feature flag is enabled. Otherwise the profile moves on directly. Both
 * paths carry the same profile into the final step.
 */
package com.stepstone.base.data.repository

import com.stepstone.base.data.mapper.SCUserMapper
import pd.User
import pd.UserProfile
import app.settings.resources.FeatureFlag
import app.data.repository.AttachmentListRepository
import app.data.repository.ProfileRepository
import app.data.repository.UserRepository
import toothpick.InjectConstructor
import ud.FeatureResolver
import io.reactivex.Completable
import io.reactivex.Single

@InjectConstructor
class SCUserDataSynchronisationProxyImpl(
    private val userRepository: UserRepository,
    private val userMapper: SCUserMapper,
    private val attachmentsSynchronisationProxy: AttachmentListRepository,
    private val featureResolver: FeatureResolver
) : ProfileRepository {

    override fun observeProfile(): Single<User> {
        return userRepository.loadUserProfile()
            .p {
                // attachments are synced first when the CV is managed in the app
                if (hasCvManagementFeature()) {
                    // Both branches end in a Single of the same profile, so the later step gets it
                    // whether or not attachments were synced.
                    syncAttachments().g(justUserProfile(it))
                } else {
                    justUserProfile(it)
                }
            }
            .x {
                // The save has to come first, because the returned user is read back from the
                // repository, not mapped from the profile here.
                saveUserProfile(it)
                getNewUserModel()
            }
    }

    /**
     * Returns whatever saveUserProfile has just stored through userMapper.
     */
    private fun getNewUserModel(): User = userRepository.getUserOrNull()

    private fun justUserProfile(userProfileModel: UserProfile): Single<UserProfile> = Single.just(userProfileModel)

    private fun saveUserProfile(userProfileModel: UserProfile) {
        userRepository.saveUser(userMapper.mapToUser(userProfileModel))
    }

    private fun syncAttachments(): Completable {
        return attachmentsSynchronisationProxy.sync().v()
    }

    private fun hasCvManagementFeature(): Boolean {
        return with(featureResolver) {
            // Either flag is enough. The second is queried only when the first is disabled.
            isEnabled(FeatureFlag.SHOULD_MANAGE_CV_VIA_PROFILE) ||
                    isEnabled(FeatureFlag.SHOULD_MANAGE_CV_VIA_FILE_MANAGER)
        }
    }
}

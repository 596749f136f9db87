/*
 * Saves the work experiences, languages and skills from a parsed CV to the profile and returns the
 * total number saved. Each section is mapped through CvParsingMapper. Its save runs only for a
 * non-empty list, and an empty list counts as 0. On success, each save tracks an event and makes
 * that section's notice visible. The three counts are merged and summed. Only authentication
 * failures are meant to reach the caller, tagged with a source and passed through the failure
 * interceptor.
 */
package com.stepstone.base.domain.interactor

import com.stepstone.base.contract.executor.PostExecutionThread
import com.stepstone.base.contract.executor.ThreadExecutor
import com.stepstone.base.contract.repository.ProfileEventTrackingRepository
import com.stepstone.base.contract.repository.ProfileSectionNoticeRepository
import com.stepstone.base.contract.repository.UserLanguagesRepository
import com.stepstone.base.contract.repository.UserWorkExperienceRepository
import com.stepstone.base.data.mapper.CvParsingMapper
import com.stepstone.base.domain.interactor.base.SingleUseCase
import com.stepstone.base.domain.model.FillProfileParams
import com.stepstone.base.domain.model.SCLanguageItemModel
import com.stepstone.base.domain.model.SkillModel
import com.stepstone.base.domain.model.WorkExperienceModel
import com.stepstone.base.network.error.AuthenticationFailureException
import com.stepstone.base.network.error.AuthenticationFailureSourceAppenderSingle
import com.stepstone.base.network.error.SCAuthenticationFailureInterceptor
import com.stepstone.base.util.injection.Injector
import com.stepstone.base.util.rx.SCRxFactory
import io.reactivex.Single
import java.util.concurrent.Callable
import toothpick.InjectConstructor

@InjectConstructor
class FillProfileUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory,
    private val profileEventTrackingRepository: ProfileEventTrackingRepository,
    private val userWorkExperienceRepository: UserWorkExperienceRepository,
    private val userLanguagesRepository: UserLanguagesRepository,
    private val profileSectionNoticeRepository: ProfileSectionNoticeRepository,
    private val cvMapper: CvParsingMapper,
    private val authenticationFailureInterceptor: SCAuthenticationFailureInterceptor,
    private val authenticationFailureSourceAppender: AuthenticationFailureSourceAppenderSingle<Int>
) : SingleUseCase<Int, FillProfileParams>(threadExecutor, postExecutionThread, rxFactory) {

    /**
     * The merged results are collected and summed. For example, 2 work experiences, no languages
     * and 3 skills give 2 + 0 + 3 = 5. An authentication error from a save ends the whole chain,
     * so no sum is emitted.
     */
    override fun parseCv(params: FillProfileParams?): Single<Int> {
        return if (params != null) {
            Single.merge(
                saveWorkExperiences(cvMapper.mapWorkExperiences(params.workExperiences)),
                saveLanguages(cvMapper.mapLanguages(params.languages)),
                saveSkills(cvMapper.mapSkills(params.skills)))
                .toList()
                .map { it.sum() }
                .onErrorResumeNext(::appendLogoutSourceToAuthenticationException)
                .compose(authenticationFailureInterceptor)
        } else {
            // A null params object fails the Single at once, and no repository is called.
            Single.error(IllegalArgumentException("params must be provided"))
        }
    }

    /**
     * The skills use case is looked up from the injector on the first non-empty skills save, and
     * that same instance is used on later saves.
     */
    private val service by lazy { Injector.getInstance(SaveSkillsUseCase::class.java) }

    private fun saveWorkExperiences(list: List<WorkExperienceModel>) =
        if (list.isNotEmpty())
            userWorkExperienceRepository.addWorkExperiences(list)
              .doOnSuccess { experiencesAdd ->
                  profileEventTrackingRepository.trackWorkExperiencesAdded(experiencesAdd)
                  // The notice flag is set only on success, so a failed or empty save leaves it
                  // unchanged.
                  profileSectionNoticeRepository.workExperienceNoticeVisible = true
              }
              .onErrorResumeNext(::handleError)
        else Single.just(0)

    private fun saveSkills(skills: List<SkillModel>) =
        if (skills.isNotEmpty())
            /**
             * The count reported is the size of the list passed in, since the result of run is not
             * used.
             */
            Single.fromCallable(Callable {
                service.run(params = skills)
                skills.size
            }).doOnSuccess { profileSkillsAdd ->
                    profileEventTrackingRepository.trackSkillsAdded(profileSkillsAdd)
                    profileSectionNoticeRepository.skillsNoticeVisible = true
                }.onErrorReturnItem(0)
        else Single.just(0)

    private fun saveLanguages(list: List<SCLanguageItemModel>) =
        if (list.isNotEmpty())
            userLanguagesRepository.addLanguages(list).doOnSuccess { languagesAdd ->
                profileEventTrackingRepository.trackLanguagesAdded(languagesAdd)
                profileSectionNoticeRepository.languagesNoticeVisible = true
            }.onErrorResumeNext(::handleError)
        else Single.just(0)

    // Only authentication failures are propagated; any other error counts as nothing saved
    private fun handleError(e: Throwable): Single<Int> =
        if (e !is AuthenticationFailureException) Single.just(0) else Single.error(e)

    /**
     * Adds the "Login - cv parsing" source to the error before the interceptor sees it.
     */
    private fun appendLogoutSourceToAuthenticationException(e: Throwable) =
        authenticationFailureSourceAppender.appendSource(e, "Login - cv parsing")
}

/*
 * Edits one work-experience entry for this flow by storing it through CvLanguagesRepository's
 * saveExperience and deleteExperience. Every constructor argument except the repository goes
 * straight to WorkExperienceEditViewModel, which keeps the mappers and providers. Each save or
 * delete first converts the WorkExperienceModel with toCvExperience(), then calls the repository,
 * then posts a factory that yields Event.Done. Because save and delete post the same event,
 * callers cannot tell them apart by the event.
 */
package com.stepstone.feature.login.cvverification.presentation.viewmodel

import com.stepstone.base.core.common.data.SCResourcesRepository
import com.stepstone.base.domain.model.WorkExperienceModel
import com.stepstone.feature.login.cvverification.domain.repository.CvLanguagesRepository
import com.stepstone.feature.workexperience.presentation.model.WorkExperienceDateMapper
import com.stepstone.feature.workexperience.presentation.model.WorkExperienceModelMapper
import com.stepstone.feature.workexperience.presentation.viewmodel.WorkExperienceEditViewModel
import com.stepstone.feature.workexperience.utils.SCMonthAndYearProvider
import toothpick.InjectConstructor

@InjectConstructor
class CvBuildWorkExperienceViewModel(
        workExperienceUiMapper: WorkExperienceModelMapper,
        dateMapper: WorkExperienceDateMapper,
        monthAndYearProvider: SCMonthAndYearProvider,
        resourceRepository: SCResourcesRepository,
        private val repository: CvLanguagesRepository
) : WorkExperienceEditViewModel(workExperienceUiMapper, dateMapper, monthAndYearProvider, resourceRepository) {

    /**
     * The repository receives the result of toCvExperience(), not the UI model itself, and Done is
     * posted only after that call returns.
     */
    override fun saveExperience(workExperience: WorkExperienceModel) {
        repository.saveExperience(workExperience.toCvExperience())
        postEvent(SaveExperienceState)
    }

    override fun deleteExperience(workExperience: WorkExperienceModel) {
        repository.deleteExperience(workExperience.toCvExperience())
        postEvent(DeleteExperienceState)
    }

    /**
     * The empty body means the base onStop logic is not run, because there is no super call.
     */
    override fun onStop() {
        // noop
    }

    private object SaveExperienceState : () -> WorkExperienceEditViewModel.Event {

        override fun invoke(): WorkExperienceEditViewModel.Event {
            return WorkExperienceEditViewModel.Event.Done
        }
    }

    /**
     * Same result as SaveExperienceState; it is a separate object only so that the delete path has
     * its own factory.
     */
    private object DeleteExperienceState : () -> WorkExperienceEditViewModel.Event {

        override fun invoke(): WorkExperienceEditViewModel.Event {
            return WorkExperienceEditViewModel.Event.Done
        }
    }
}

/*
 * Edits one language entry for this flow by sending save and delete to CvLanguagesRepository, not
 * to the base class's own handling, and then posting an event. Each action converts the model with
 * toCvLanguage() first. Save and delete both post a factory whose invoke() returns Event.Done, so
 * the screen cannot tell them apart from the event alone.
 */
package com.stepstone.feature.login.cvverification.presentation.viewmodel

import com.stepstone.base.core.common.data.SCResourcesRepository
import com.stepstone.base.domain.model.SCLanguageItemModel
import com.stepstone.feature.languagesui.utils.StringProficiencyLevelProvider
import com.stepstone.feature.languagesui.viewmodel.LanguageEditViewModel
import com.stepstone.feature.login.cvverification.domain.repository.CvLanguagesRepository
import toothpick.InjectConstructor

@InjectConstructor
class CvBuildLanguagesViewModel(
        resourceRepository: SCResourcesRepository,
        stringProficiencyProvider: StringProficiencyLevelProvider,
        private val repository: CvLanguagesRepository
) : LanguageEditViewModel(resourceRepository, stringProficiencyProvider) {

    /**
     * The repository call is made before the event is posted, so observers of Done see it only
     * after the save request was issued.
     */
    override fun saveLanguage(language: SCLanguageItemModel) {
        repository.saveLanguage(language.toCvLanguage())
        postEvent(SaveLanguageState)
    }

    override fun deleteLanguage(language: SCLanguageItemModel) {
        repository.deleteLanguage(language.toCvLanguage())
        postEvent(DeleteLanguageState)
    }

    /**
     * The empty body skips whatever the base onStart would run, because there is no super call.
     */
    override fun onStart() {
        // noop
    }

    /**
     * Event factory handed to postEvent; invoking it gives Event.Done.
     */
    private object SaveLanguageState : () -> LanguageEditViewModel.Event {

        override fun invoke(): LanguageEditViewModel.Event {
            return LanguageEditViewModel.Event.Done
        }
    }

    private object DeleteLanguageState : () -> LanguageEditViewModel.Event {

        override fun invoke(): LanguageEditViewModel.Event {
            return LanguageEditViewModel.Event.Done
        }
    }
}

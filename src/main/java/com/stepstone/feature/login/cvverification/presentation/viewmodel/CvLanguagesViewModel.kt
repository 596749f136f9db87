/*
 * Keeps the language list for this flow in step with CvLanguagesRepository and tells the screen
 * whether any languages exist. loadLanguages subscribes to observeLanguages and writes each
 * emission, mapped with toLanguagesUi(), into the base class's mutable languages LiveData.
 * languagesObserver is attached in init and reacts to every value in getLanguages() by posting
 * LanguagesPresent or LanguagesAbsent. Edit-mode toggles go to the repository and post Done.
 * onCleared disposes the subscription and detaches the observer.
 */
package com.stepstone.feature.login.cvverification.presentation.viewmodel

import androidx.lifecycle.Observer
import com.stepstone.base.domain.model.SCLanguageItemModel
import com.stepstone.base.tracking.repository.ProfileEventTrackingRepository
import com.stepstone.feature.languagesui.viewmodel.LanguagesListViewModel
import com.stepstone.feature.login.cvverification.domain.repository.CvLanguagesRepository
import io.reactivex.disposables.Disposable
import toothpick.InjectConstructor

@InjectConstructor
class CvLanguagesViewModel(
    private val repository: CvLanguagesRepository,
    private val profileEventTrackingRepository: ProfileEventTrackingRepository
) : LanguagesListViewModel() {

    /**
     * Held only so that onCleared can dispose it.
     */
    private var languagesSubscription: Disposable? = null

    /**
     * hasLanguages from the base class decides the event. For example, a list for which it returns
     * false posts LanguagesAbsent.
     */
    private val languagesObserver = Observer<List<SCLanguageItemModel>> { items ->
        if (hasLanguages(items)) {
            postEvent(LanguagesPresentState)
        } else {
            postEvent(LanguagesAbsentState)
        }
    }

    /**
     * observeForever has no lifecycle owner, so the observer stays attached until onCleared
     * removes it.
     */
    init {
        getLanguages().observeForever(languagesObserver)
    }

    override fun disableEditing() {
        repository.setLanguagesEditingEnabled(false)
        postEvent(LanguagesEditDisabledState)
    }

    override fun enableEditing() {
        repository.setLanguagesEditingEnabled(true)
        postEvent(LanguagesEditEnabledState)
    }

    override fun removeLanguage(languagesModel: SCLanguageItemModel) {
        profileEventTrackingRepository.trackLanguageDeleted()
        // A model with a null id throws IllegalArgumentException only after trackLanguageDeleted
        // has already run, because tracking comes first.
        repository.removeLanguage(languagesModel.id ?: throw IllegalArgumentException())
    }

    /**
     * Setting value on LiveData requires the main thread, so emissions from observeLanguages must
     * arrive there.
     */
    override fun loadLanguages() {
        languagesSubscription = repository.observeLanguages()
            .subscribe { languages -> getMutableLanguages().value = languages.toLanguagesUi() }
    }

    override fun onStop() {
        // noop
    }

    /**
     * Disposing stops further writes into the LiveData, and removing the forever observer ends the
     * link made in init.
     */
    override fun onCleared() {
        super.onCleared()
        languagesSubscription?.dispose()
        getLanguages().removeObserver(languagesObserver)
    }

    private object LanguagesPresentState : () -> LanguagesListViewModel.Event {

        override fun invoke(): LanguagesListViewModel.Event {
            return LanguagesListViewModel.Event.LanguagesPresent
        }
    }

    private object LanguagesAbsentState : () -> LanguagesListViewModel.Event {

        override fun invoke(): LanguagesListViewModel.Event {
            return LanguagesListViewModel.Event.LanguagesAbsent
        }
    }

    private object LanguagesEditDisabledState : () -> LanguagesListViewModel.Event {

        override fun invoke(): LanguagesListViewModel.Event {
            return LanguagesListViewModel.Event.Done
        }
    }

    private object LanguagesEditEnabledState : () -> LanguagesListViewModel.Event {

        override fun invoke(): LanguagesListViewModel.Event {
            return LanguagesListViewModel.Event.Done
        }
    }
}

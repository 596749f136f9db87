/*
 * Holds the skills list for this flow and turns it into a display state and one-shot edit events.
 * loadSkills subscribes to repository.observeSkills and puts each list into skillsLiveData, which
 * is written only by that subscription. skillsObserver is attached forever in init and maps each
 * list to a DataState, and isEmptyLiveData derives a Boolean from that state. The editing toggles
 * and resetState send SkillsEvent values through stateEvents by way of postEvent. addSkill and
 * removeSkill only call the repository, so the shown list changes only when observeSkills emits
 * again.
 */
package com.stepstone.feature.login.cvverification.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.stepstone.base.core.common.livedata.SingleLiveEvent
import com.stepstone.feature.login.cvverification.domain.model.CvSkill
import com.stepstone.feature.login.cvverification.domain.repository.CvLanguagesRepository
import io.reactivex.disposables.Disposable
import toothpick.InjectConstructor

@InjectConstructor
class CvSkillsViewModel(
        private val repository: CvLanguagesRepository
) : ViewModel() {

    private var skillsSubscription: Disposable? = null
    private val skillsLiveData = MutableLiveData<List<CvSkill>>()
    private val stateEvents = SingleLiveEvent<SkillsEvent>()
    private val stateLiveData = MutableLiveData<DataState>()

    // true while there are no skills
    private val isEmptyLiveData: LiveData<Boolean> = Transformations.map(getData()) { it is DataState.NoData }

    /**
     * For example, an empty list gives NoData, so isEmpty emits true, and a list of two skills
     * gives ShowData holding those two.
     */
    private val skillsObserver = Observer<List<CvSkill>> { items ->
        if (items.isEmpty()) {
            stateLiveData.value = DataState.NoData
        } else {
            stateLiveData.value = DataState.ShowData(items)
        }
    }

    init {
        skillsLiveData.observeForever(skillsObserver)
    }

    fun getData(): LiveData<DataState> = stateLiveData

    fun getEvents(): SingleLiveEvent<SkillsEvent> = stateEvents

    fun getSkills(): LiveData<List<CvSkill>> = skillsLiveData

    fun isEmpty(): LiveData<Boolean> = isEmptyLiveData

    fun disableEditing() {
        repository.setSkillsEditingEnabled(false)
        postEvent(SkillsEditDisabledState)
    }

    fun enableEditing() {
        repository.setSkillsEditingEnabled(true)
        postEvent(SkillsEditEnabledState)
    }

    /**
     * This does not touch skillsLiveData, so the new skill appears only if observeSkills emits
     * afterwards.
     */
    fun addSkill(skill: String) {
        repository.addSkill(skill)
    }

    fun resetState() {
        postEvent(ResetSkillsEvent)
    }

    /**
     * Setting value on LiveData requires the main thread, so skill emissions must arrive there.
     */
    fun loadSkills() {
        skillsSubscription = repository.observeSkills()
                .subscribe { skills -> skillsLiveData.value = skills }
    }

    fun removeSkill(skill: CvSkill) {
        // Removal is by name, and a skill whose name is null throws IllegalArgumentException
        // before the repository is called.
        repository.removeSkill(skill.name ?: throw IllegalArgumentException())
    }

    override fun onCleared() {
        skillsSubscription?.dispose()
    }

    /**
     * This takes a factory rather than an event; invoking it here produces the value that is set
     * on stateEvents.
     */
    private fun postEvent(event: () -> SkillsEvent) {
        stateEvents.value = event()
    }

    private object SkillsEditDisabledState : () -> SkillsEvent {

        override fun invoke(): SkillsEvent {
            return SkillsEvent.SkillsEditDisabledEvent
        }
    }

    private object SkillsEditEnabledState : () -> SkillsEvent {

        override fun invoke(): SkillsEvent {
            return SkillsEvent.SkillsEditEnabledEvent
        }
    }

    /**
     * Invoking this yields SkillsEditEnabledEvent, the same value that SkillsEditEnabledState
     * produces.
     */
    private object ResetSkillsEvent : () -> SkillsEvent {

        override fun invoke(): SkillsEvent {
            return SkillsEvent.SkillsEditEnabledEvent
        }
    }

    /**
     * skillsObserver picks NoData for an empty list and ShowData carrying the list for a non-empty
     * one.
     */
    sealed class DataState {

        object NoData : DataState()

        data class ShowData(
                val data: List<CvSkill>
        ) : DataState()
    }

    sealed class SkillsEvent {

        object SkillsEditDisabledEvent : SkillsEvent()

        object SkillsEditEnabledEvent : SkillsEvent()
    }
}

/*
 * Drives the experience step of a salary planner form. On create it requests the option list for
 * each question type and the survey stored for the current user. Each reply reaches an inner
 * callback that publishes it in a LiveData field, and the form state objects bind to those fields.
 * Replies can arrive in any order, so the stored survey is kept in storedSurvey, and both
 * SurveyCallback and three of the list callbacks try to match stored ids to loaded options. Search
 * methods record the query in a state and request suggestions. Every stop stores the current
 * selections as the experience step, and validation runs through the injected SCFormValidator over
 * the registered states.
 */
package com.stepstone.feature.salaryplanner.presentation.experience.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.stepstone.base.core.common.livedata.SingleLiveEvent
import com.stepstone.base.util.SCUserProvider
import com.stepstone.base.util.rx.EmptyRxObserver
import com.stepstone.base.util.rx.RxObserver
import com.stepstone.feature.salaryplanner.common.validation.SCFormValidator
import com.stepstone.feature.salaryplanner.common.viewmodel.SCLifecycleViewModel
import com.stepstone.feature.salaryplanner.domain.answers.interactor.SCGetAnswersByTypeUseCase
import com.stepstone.feature.salaryplanner.domain.answers.interactor.SCGetDynamicSkillsAnswersUseCase
import com.stepstone.feature.salaryplanner.domain.answers.interactor.SCGetJobTitleAnswersUseCase
import com.stepstone.feature.salaryplanner.domain.answers.interactor.SCGetSkillsAnswersUseCase
import com.stepstone.feature.salaryplanner.domain.answers.model.Answer
import com.stepstone.feature.salaryplanner.domain.answers.model.DynamicSkillAnswer
import com.stepstone.feature.salaryplanner.domain.answers.model.JobTitleAnswer
import com.stepstone.feature.salaryplanner.domain.answers.model.SkillAnswer
import com.stepstone.feature.salaryplanner.domain.answers.model.type.EmployeesResponsibleForQuestion
import com.stepstone.feature.salaryplanner.domain.answers.model.type.IndustrySectorQuestion
import com.stepstone.feature.salaryplanner.domain.answers.model.type.ManagerialResponsibilityQuestion
import com.stepstone.feature.salaryplanner.domain.answers.model.type.ManagerialRoleQuestion
import com.stepstone.feature.salaryplanner.domain.answers.model.type.NumberOfEmployeesQuestion
import com.stepstone.feature.salaryplanner.domain.answers.model.type.WorkExperienceQuestion
import com.stepstone.feature.salaryplanner.domain.places.interactor.SCGetGooglePlacesUseCase
import com.stepstone.feature.salaryplanner.domain.places.model.PlaceResult
import com.stepstone.feature.salaryplanner.domain.survey.interactor.SCGetSurveyUseCase
import com.stepstone.feature.salaryplanner.domain.survey.interactor.SCStoreSurveyStepUseCase
import com.stepstone.feature.salaryplanner.domain.survey.interactor.SCStoreSurveyUseCase
import com.stepstone.feature.salaryplanner.domain.survey.interactor.SurveyStep
import com.stepstone.feature.salaryplanner.domain.survey.model.ExperienceSurveyModel
import com.stepstone.feature.salaryplanner.domain.survey.model.SurveyResponse
import com.stepstone.feature.salaryplanner.domain.survey.model.SurveyStepRequest
import com.stepstone.feature.salaryplanner.domain.tracking.repository.PageViewTrackingRepository
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.JobTitleItem
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.JobTitleSuggestion
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.PlaceItem
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.Skill
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.hasManagerialResponsibility
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toDynamicSkills
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toEmployeesResponsibleForOption
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toEmployeesResponsibleForOptions
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toIndustrySectorOptions
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toJobTitleItem
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toJobTitleModel
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toJobTitleSuggestions
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toLocationModel
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toManagerialResponsibilityOptions
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toManagerialRoleOption
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toManagerialRoleOptions
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toNumberOfEmployeesOptions
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toPlaceItem
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toPlaceItems
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toSelectedSkills
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toSkillModels
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toSkills
import com.stepstone.feature.salaryplanner.presentation.experience.form.model.toWorkExperienceOptions
import com.stepstone.feature.salaryplanner.presentation.experience.form.state.IndustrySectorState
import com.stepstone.feature.salaryplanner.presentation.experience.form.state.JobTitleSelectionState
import com.stepstone.feature.salaryplanner.presentation.experience.form.state.JobTitleState
import com.stepstone.feature.salaryplanner.presentation.experience.form.state.JobTitleTextState
import com.stepstone.feature.salaryplanner.presentation.experience.form.state.ManagerialResponsibilityState
import com.stepstone.feature.salaryplanner.presentation.experience.form.state.ManagerialRoleState
import com.stepstone.feature.salaryplanner.presentation.experience.form.state.NumberOfEmployeesState
import com.stepstone.feature.salaryplanner.presentation.experience.form.state.SkillsState
import com.stepstone.feature.salaryplanner.presentation.experience.form.state.WorkExperienceState
import com.stepstone.feature.salaryplanner.presentation.option.ExperienceOption
import toothpick.InjectConstructor

/**
 * Each question type gets its own SCGetAnswersByTypeUseCase, typed by the question object it is
 * executed with, so the six option lists load independently and each reports to its own callback.
 */
@InjectConstructor
class SCSalaryPlannerExperienceViewModel(
    private val getWorkExperienceAnswersUseCase: SCGetAnswersByTypeUseCase<WorkExperienceQuestion>,
    private val getNumberOfEmployeesAnswersUseCase: SCGetAnswersByTypeUseCase<NumberOfEmployeesQuestion>,
    private val getIndustrySectorAnswersUseCase: SCGetAnswersByTypeUseCase<IndustrySectorQuestion>,
    private val getManagerialRoleAnswersUseCase: SCGetAnswersByTypeUseCase<ManagerialRoleQuestion>,
    private val getManagerialResponsibilityUseCase: SCGetAnswersByTypeUseCase<ManagerialResponsibilityQuestion>,
    private val getEmployeesResponsibleForAnswersUseCase: SCGetAnswersByTypeUseCase<EmployeesResponsibleForQuestion>,
    private val getGooglePlacesUseCase: SCGetGooglePlacesUseCase,
    private val getJobTitleAnswersUseCase: SCGetJobTitleAnswersUseCase,
    private val getSkillsAnswersUseCase: SCGetSkillsAnswersUseCase,
    private val getDynamicSkillsAnswersUseCase: SCGetDynamicSkillsAnswersUseCase,
    private val storeSurveyUseCase: SCStoreSurveyUseCase,
    private val storeSurveyStepUseCase: SCStoreSurveyStepUseCase,
    private val getSurveyUseCase: SCGetSurveyUseCase,
    private val experienceValidator: SCFormValidator,
    private val userProvider: SCUserProvider,
    private val salaryPlannerPageViewTrackingRepository: PageViewTrackingRepository
) : SCLifecycleViewModel() {

    /**
     * Each list is published by the callback of the matching request and exposed through the
     * public getters further down, which the callbacks write through.
     */
    private val workExperienceLiveData = MutableLiveData<List<ExperienceOption>>()
    private val numberOfEmployeesLiveData = MutableLiveData<List<ExperienceOption>>()
    private val industrySectorLiveData = MutableLiveData<List<ExperienceOption>>()
    private val managerialRoleLiveData = MutableLiveData<List<ExperienceOption>>()
    private val employeesResponsibleForLiveData = MutableLiveData<List<ExperienceOption>>()
    private val managerialResponsibilityLiveData = MutableLiveData<List<ExperienceOption>>()
    private val googlePlacesLiveData = MutableLiveData<List<PlaceItem>>()
    private val jobTitlesLiveData = MutableLiveData<List<JobTitleSuggestion>>()
    private val skillsLiveData = MutableLiveData<List<Skill>>()
    private val dynamicSkillsLiveData = MutableLiveData<List<Skill>>()
    // The stored answers, matched again against an id-based answer list that arrives after them
    private var storedSurvey: SurveyResponse? = null

    /**
     * Some states are built around fields declared above, so those fields must be initialised
     * first; the states then read what the callbacks publish into them.
     */
    val jobTitleTextState = JobTitleTextState()
    val numberOfEmployeesState = NumberOfEmployeesState()
    val managerialResponsibilityState = ManagerialResponsibilityState()
    val managerialRoleState = ManagerialRoleState()
    /**
     * workExperienceState must be built before industrySectorState, whose visibility is this
     * state's liveData; SurveyCallback writes that liveData from the stored
     * managerial-responsibility value.
     */
    val workExperienceState = WorkExperienceState(options = managerialResponsibilityLiveData)
    val industrySectorState = IndustrySectorState(visibility = workExperienceState.liveData)
    val jobTitleState = JobTitleState(suggestions = googlePlacesLiveData)
    val jobTitleSelectionState = JobTitleSelectionState(suggestions = jobTitlesLiveData)
    val skillsState = SkillsState()
    /**
     * Written only by validateForm, with the validator's verdict after a full check.
     */
    val validationResult = SingleLiveEvent<Boolean>()

    /**
     * Each loader passes a new callback plus the question object, and the reply is handled in that
     * callback's onSuccess rather than returned.
     */
    private fun loadWorkExperience() {
        getWorkExperienceAnswersUseCase.execute(WorkExperienceCallback(), WorkExperienceQuestion)
    }

    private fun loadNumberOfEmployees() {
        getNumberOfEmployeesAnswersUseCase.execute(NumberOfEmployeesCallback(), NumberOfEmployeesQuestion)
    }

    private fun loadIndustrySector() {
        getIndustrySectorAnswersUseCase.execute(IndustrySectorCallback(), IndustrySectorQuestion)
    }

    private fun loadManagerialRole() {
        getManagerialRoleAnswersUseCase.execute(ManagerialRoleCallback(), ManagerialRoleQuestion)
    }

    private fun loadEmployeesResponsibleFor() {
        getEmployeesResponsibleForAnswersUseCase.execute(
            EmployeesResponsibleForCallback(),
            EmployeesResponsibleForQuestion
        )
    }

    private fun loadManagerialResponsibility() {
        getManagerialResponsibilityUseCase.execute(
            ManagerialResponsibilityCallback(),
            ManagerialResponsibilityQuestion
        )
    }

    /**
     * The query is recorded in jobTitleState before the request; the reply lands in
     * googlePlacesLiveData, which jobTitleState was built with as its suggestions.
     */
    fun searchGooglePlaces(query: String) {
        jobTitleState.updateQuery(query)
        getGooglePlacesUseCase.execute(GooglePlacesCallback(), query)
    }

    /**
     * Same pattern as searchGooglePlaces: the query goes to jobTitleSelectionState and the reply
     * fills jobTitlesLiveData, that state's suggestion source.
     */
    fun searchJobTitles(query: String) {
        jobTitleSelectionState.updateQuery(query)
        getJobTitleAnswersUseCase.execute(JobTitleCallback(), query)
    }

    /**
     * Unlike the other searches, no state records this query; the reply only replaces the skills
     * list.
     */
    fun searchSkills(query: String) {
        getSkillsAnswersUseCase.execute(SkillsCallback(), query)
    }

    /**
     * Called with the stored job title from SurveyCallback and with each selected title from
     * observeJobSelection.
     */
    private fun loadDynamicSkills(jobTitle: String) {
        getDynamicSkillsAnswersUseCase.execute(DynamicSkillsCallback(), jobTitle)
    }

    /**
     * Passes the current user's id, or null when userProvider has no current user.
     */
    private fun loadSurvey() {
        getSurveyUseCase.execute(SurveyCallback(), userProvider.currentUser()?.id)
    }

    /**
     * All answer lists and the survey are requested together and nothing here waits between them,
     * so SurveyCallback may run before the option lists used at the id lookups are filled; those
     * lists' callbacks then match the stored ids.
     */
    override fun onCreate() {
        // super runs first so the base class is set up before the seven requests start.
        super.onCreate()
        loadWorkExperience()
        loadNumberOfEmployees()
        loadIndustrySector()
        loadManagerialRole()
        loadManagerialResponsibility()
        loadEmployeesResponsibleFor()
        loadSurvey()
    }

    /**
     * Saving on every stop stores whatever is selected at that moment, whether or not the form has
     * passed validation.
     */
    override fun onStop() {
        super.onStop()
        saveExperienceStep()
    }

    /**
     * Disposes the reading and searching use cases after super, since their callbacks write into
     * this instance's LiveData fields.
     */
    override fun onCleared() {
        super.onCleared()
        with(getWorkExperienceAnswersUseCase) { dispose() }
        with(getNumberOfEmployeesAnswersUseCase) { dispose() }
        with(getIndustrySectorAnswersUseCase) { dispose() }
        with(getManagerialRoleAnswersUseCase) { dispose() }
        with(getEmployeesResponsibleForAnswersUseCase) { dispose() }
        with(getGooglePlacesUseCase) { dispose() }
        with(getJobTitleAnswersUseCase) { dispose() }
        with(getDynamicSkillsAnswersUseCase) { dispose() }
        with(getManagerialResponsibilityUseCase) { dispose() }
        with(getSkillsAnswersUseCase) { dispose() }
        with(getSurveyUseCase) { dispose() }
    }

    /**
     * Forwards to the tracking repository; nothing here calls it, so the screen decides when a
     * page view counts.
     */
    fun sendPageView() {
        salaryPlannerPageViewTrackingRepository.trackExperiencePageView()
    }

    /**
     * These getters return the same MutableLiveData objects as the private fields, so observers
     * and callbacks share one instance per list.
     */
    val jobTitles: MutableLiveData<List<JobTitleSuggestion>>
        get() = jobTitlesLiveData
    val managerialResponsibilities: MutableLiveData<List<ExperienceOption>>
        get() = managerialResponsibilityLiveData
    val managerialRoles: MutableLiveData<List<ExperienceOption>>
        get() = managerialRoleLiveData
    val numberOfEmployees: MutableLiveData<List<ExperienceOption>>
        get() = numberOfEmployeesLiveData
    val googlePlaces: MutableLiveData<List<PlaceItem>>
        get() = googlePlacesLiveData
    val skills: MutableLiveData<List<Skill>>
        get() = skillsLiveData
    val workExperiences: MutableLiveData<List<ExperienceOption>>
        get() = workExperienceLiveData
    val industrySectors: MutableLiveData<List<ExperienceOption>>
        get() = industrySectorLiveData
    val employeesResponsibleFor: MutableLiveData<List<ExperienceOption>>
        get() = employeesResponsibleForLiveData
    val dynamicSkills: MutableLiveData<List<Skill>>
        get() = dynamicSkillsLiveData

    /**
     * Registers the form states with the validator. This must run before validateForm, or
     * validateAll has nothing to check; each call passes a freshly built list.
     */
    override fun validateInputs() {
        super.validateInputs()

        experienceValidator.setValidatables(
            mutableListOf(
                jobTitleTextState,
                numberOfEmployeesState,
                managerialResponsibilityState,
                managerialRoleState,
                industrySectorState,
                jobTitleState,
                jobTitleSelectionState,
                skillsState
            )
        )
    }

    /**
     * Builds one request from the current selections. Each nullable item is converted through let,
     * so an empty field is sent as null instead of being mapped. Ids are copied from the states'
     * selectedId as they stand.
     */
    fun saveExperienceStep() {
        val surveyData = SurveyStepRequest(data = ExperienceSurveyModel(
            experience = jobTitleSelectionState.selectedItem?.let { toJobTitleModel(it) },
            location = jobTitleState.selectedItem?.let { toLocationModel(it) },
            skills = skillsState.selectedSkills?.let { toSkillModels(it) },
            workExperienceId = jobTitleTextState.selectedId,
            industrySectorId = managerialResponsibilityState.selectedId,
            numberOfEmployeesId = numberOfEmployeesState.selectedId,
            managerialRoleId = managerialRoleState.selectedId,
            managerialResponsibilityId = workExperienceState.selectedId,
            employeesResponsibleForId = industrySectorState.selectedId
        ))
        // Both store calls start one after the other without waiting, and their results are handed
        // to EmptyRxObserver instead of being observed here.
        storeSurveyUseCase.execute(EmptyRxObserver(), surveyData)

        storeSurveyStepUseCase.execute(EmptyRxObserver(), SurveyStep.EXPERIENCE)
    }

    /**
     * validateAll runs first so isValid reports the check just made. setValue means this must be
     * called on the main thread.
     */
    fun validateForm() {
        experienceValidator.validateAll()
        validationResult.value = experienceValidator.isValid()
    }

    /**
     * Publishes the options, then restores the stored selection if the survey has already arrived;
     * if not, SurveyCallback does the match later. Example: a stored id 3 among option ids 1 to 5
     * selects the option with id 3, while a stored id 9 gives null.
     */
    inner class WorkExperienceCallback : RxObserver<List<Answer>>() {
        override fun onSuccess(result: List<Answer>) {
            super.onSuccess(result)
            workExperiences.value = toWorkExperienceOptions(result)
            storedSurvey?.let { stored ->
                jobTitleTextState.selection.value = workExperiences.value?.firstOrNull { it.answer.id == stored.data.workExperienceId }
            }
        }
    }

    /**
     * Same two steps for the employee-count list: publish, then match the stored
     * numberOfEmployeesId if a survey is held.
     */
    inner class NumberOfEmployeesCallback : RxObserver<List<Answer>>() {
        override fun onSuccess(result: List<Answer>) {
            super.onSuccess(result)
            numberOfEmployees.value = toNumberOfEmployeesOptions(result)
            storedSurvey?.let { stored ->
                numberOfEmployeesState.selection.value = numberOfEmployees.value?.firstOrNull { it.answer.id == stored.data.numberOfEmployeesId }
            }
        }
    }

    /**
     * Publishes the industry sector options, then matches the stored industrySectorId against them
     * into managerialResponsibilityState when a survey is held.
     */
    inner class IndustrySectorCallback : RxObserver<List<Answer>>() {
        override fun onSuccess(result: List<Answer>) {
            super.onSuccess(result)
            industrySectors.value = toIndustrySectorOptions(result)
            storedSurvey?.let { stored ->
                managerialResponsibilityState.selection.value = industrySectors.value?.firstOrNull { it.answer.id == stored.data.industrySectorId }
            }
        }
    }

    /**
     * No stored-id match here, because SurveyCallback builds the managerial role selection
     * straight from the stored value with toManagerialRoleOption.
     */
    inner class ManagerialRoleCallback : RxObserver<List<Answer>>() {
        override fun onSuccess(result: List<Answer>) {
            super.onSuccess(result)
            managerialRoles.value = toManagerialRoleOptions(result)
        }
    }

    /**
     * Publishes only the list; SurveyCallback builds this question's selection from the stored
     * value, so no lookup waits on these options.
     */
    inner class EmployeesResponsibleForCallback : RxObserver<List<Answer>>() {
        override fun onSuccess(result: List<Answer>) {
            super.onSuccess(result)
            employeesResponsibleFor.value = toEmployeesResponsibleForOptions(result)
        }
    }

    /**
     * Publishes only the list; this LiveData is also the options source handed to
     * workExperienceState at construction.
     */
    inner class ManagerialResponsibilityCallback : RxObserver<List<Answer>>() {
        override fun onSuccess(result: List<Answer>) {
            super.onSuccess(result)
            managerialResponsibilities.value = toManagerialResponsibilityOptions(result)
        }
    }

    /**
     * Each reply replaces the whole suggestion list for jobTitleState.
     */
    inner class GooglePlacesCallback : RxObserver<List<PlaceResult>>() {
        override fun onSuccess(result: List<PlaceResult>) {
            super.onSuccess(result)
            googlePlaces.value = toPlaceItems(result)
        }
    }

    /**
     * Each reply replaces the suggestions that jobTitleSelectionState was built with.
     */
    inner class JobTitleCallback : RxObserver<List<JobTitleAnswer>>() {
        override fun onSuccess(result: List<JobTitleAnswer>) {
            super.onSuccess(result)
            jobTitles.value = toJobTitleSuggestions(result)
        }
    }

    /**
     * The converted list is passed to setValue through a method reference, replacing the previous
     * results.
     */
    inner class SkillsCallback : RxObserver<List<SkillAnswer>>() {
        override fun onSuccess(result: List<SkillAnswer>) {
            super.onSuccess(result)
            toSkills(result).let(skills::setValue)
        }
    }

    /**
     * Writes the private field directly, and observers of dynamicSkills receive the same object.
     */
    inner class DynamicSkillsCallback : RxObserver<List<DynamicSkillAnswer>>() {
        override fun onSuccess(result: List<DynamicSkillAnswer>) {
            super.onSuccess(result)
            dynamicSkillsLiveData.value = toDynamicSkills(result)
        }
    }

    // Fills the form with the answers stored for the current user
    inner class SurveyCallback : RxObserver<SurveyResponse>() {
        /**
         * storedSurvey is set before anything else, so list callbacks arriving after this point
         * can match stored ids even if the lookups below found no loaded list.
         */
        override fun onSuccess(result: SurveyResponse) {
            super.onSuccess(result)
            storedSurvey = result

            result.data.let {
                // Three requests start from the stored data, using the job title for dynamic
                // skills and title suggestions and the location name for place suggestions. The
                // two searches also put those strings into the states' query text.
                loadDynamicSkills(it.experience.jobTitle)
                searchJobTitles(it.experience.jobTitle)
                searchGooglePlaces(it.location.name)

                // These selections are built from the stored objects themselves, so they need no
                // loaded option list.
                jobTitleSelectionState.selection.value = toJobTitleItem(it.experience)
                jobTitleState.selection.value = toPlaceItem(it.location)
                // The stored id is matched against options already loaded; if workExperiences has
                // no value yet, or no option has that id, the selection is set to null. A list that
                // arrives later is matched in its callback.
                jobTitleTextState.selection.value = workExperiences.value?.firstOrNull { option ->
                    option.answer.id == it.workExperienceId
                }
                // Skills are restored from the stored skill models, not matched against a loaded
                // list.
                skillsState.selection.value = toSelectedSkills(it.skills)
                // Matched against industrySectors the same way; an unloaded list (until it arrives)
                // or an unknown id leaves managerialResponsibilityState with a null selection.
                managerialResponsibilityState.selection.value = industrySectors.value?.firstOrNull { option ->
                    option.answer.id == it.industrySectorId
                }
                // Follows the same rule: null until numberOfEmployees is loaded, after which
                // NumberOfEmployeesCallback sets it.
                numberOfEmployeesState.selection.value = numberOfEmployees.value?.firstOrNull { option ->
                    option.answer.id == it.numberOfEmployeesId
                }

                // These three values come straight from the stored data through the converters. No
                // lookup runs, so their results do not depend on callback order.
                managerialRoleState.selection.value = toManagerialRoleOption(it.managerialRole)
                // This liveData is also industrySectorState's visibility, so the stored
                // managerial-responsibility answer decides whether that field shows.
                workExperienceState.liveData.value = hasManagerialResponsibility(it.managerialResponsibility)
                industrySectorState.selection.value = toEmployeesResponsibleForOption(it.employeesResponsibleFor)
            }
        }
    }

    /**
     * Each call adds another observer tied to lifecycleOwner. Calling it twice with the same owner
     * runs the action twice per event.
     */
    fun observeSkillSelection(lifecycleOwner: LifecycleOwner, skillSelectedAction: (Skill) -> Unit) {
        skillsState.skillSelectedEvent.observe(lifecycleOwner, SkillSelectedObserver(skillSelectedAction))
    }

    // A selected job title reloads the skills suggested for it
    fun observeJobSelection(lifecycleOwner: LifecycleOwner, jobSelectedAction: () -> Unit) {
        // The selection set by SurveyCallback also reaches this observer while it is active, so
        // dynamic skills for the stored title may be requested both there and here.
        jobTitleSelectionState.selection.observe(lifecycleOwner, object : Observer<JobTitleItem> {
            override fun onChanged(t: JobTitleItem) {
                loadDynamicSkills(t.name)
                jobSelectedAction()
            }
        })
    }

    /**
     * A nested class rather than inner, so it holds only the action and no reference to the view
     * model. Null events are dropped and never reach the action.
     */
    private class SkillSelectedObserver(private val skillSelectedAction: (Skill) -> Unit) : Observer<Skill?> {
        override fun onChanged(t: Skill?) {
            t?.let { skill -> skillSelectedAction(skill) }
        }
    }
}

/*
 * Drives the first planner step from load to exit. onViewReady shows Loading and asks for the
 * employment statuses. Their observer publishes them and then calls startSurvey, so Loaded appears
 * only once both the options and a survey exist. onNextClicked validates the two fields that init
 * registered with the validator and, when they pass, stores the answers; a completed store raises
 * navigateNext. onBackClicked's update raises navigateBack on success and on failure alike.
 * onCleared disposes the three use cases and the createSurvey subscription.
 */
package com.stepstone.feature.salaryplanner.presentation.about.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.AppPreferences
import com.stepstone.base.util.rx.RxObserver
import com.stepstone.feature.salaryplanner.R
import com.stepstone.feature.salaryplanner.common.validation.SCFormValidator
import com.stepstone.feature.salaryplanner.core.answers.model.Answer
import com.stepstone.feature.salaryplanner.core.answers.model.type.EmploymentStatusQuestion
import com.stepstone.feature.salaryplanner.core.survey.model.SurveyAnswersRequest
import com.stepstone.feature.salaryplanner.core.survey.model.SurveyRequest
import com.stepstone.feature.salaryplanner.core.survey.repository.SurveyRepository
import com.stepstone.feature.salaryplanner.domain.answers.interactor.SCGetAnswersByTypeUseCase
import com.stepstone.feature.salaryplanner.domain.survey.interactor.SCStoreSurveyUseCase
import com.stepstone.feature.salaryplanner.domain.survey.interactor.SCUpdateSurveyUseCase
import com.stepstone.feature.salaryplanner.presentation.about.form.FormFieldState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import toothpick.InjectConstructor

/**
 * The planner's first step, "about you": the user's age and employment status. Loading it fetches the
 * employment statuses and starts the user's survey on the backend unless one is stored already; next
 * stores the answers in the stored survey; back marks the survey on the backend as left unfinished.
 */
@InjectConstructor
class SCSalaryPlannerAboutYouViewModel(
    private val getEmploymentStatusAnswersUseCase: SCGetAnswersByTypeUseCase<EmploymentStatusQuestion>,
    private val storeSurveyUseCase: SCStoreSurveyUseCase,
    private val updateSurveyUseCase: SCUpdateSurveyUseCase,
    private val surveyRepository: SurveyRepository,
    private val formValidator: SCFormValidator,
    private val preferences: AppPreferences
) : ViewModel() {

    /**
     * Loading lasts from onViewReady until the statuses are in and a survey exists. Error follows
     * a failed status load, a failed survey start or a failed store, so the error state can also
     * appear after next is pressed.
     */
    sealed class ViewState {
        object Loading : ViewState()
        object Loaded : ViewState()
        object Error : ViewState()
    }

    /**
     * Holds only the createSurvey subscription; the use cases keep their own and are disposed one
     * by one in onCleared.
     */
    private val disposables = CompositeDisposable()
    private val viewStateData = MutableLiveData<ViewState>()
    /**
     * Both navigation flags are only ever set to true in this class: navigateNext after a
     * completed store, navigateBack once the update ends, whichever way it ends.
     */
    private val navigateNextData = MutableLiveData<Boolean?>()
    private val navigateBackData = MutableLiveData<Boolean?>()
    private val employmentStatusesData = MutableLiveData<List<Answer>>()

    val viewState: LiveData<ViewState> get() = viewStateData
    val navigateNext: LiveData<Boolean?> get() = navigateNextData
    val navigateBack: LiveData<Boolean?> get() = navigateBackData
    val employmentStatuses: LiveData<List<Answer>> get() = employmentStatusesData

    /**
     * Age passes isValidAge, so " 42 " is valid while "15", "abc" and null are not. The employment
     * status passes as soon as any option id is set, so only null fails it.
     */
    val age = FormFieldState(R.string.salary_planner_about_you_age_error, ::isValidAge)
    val employmentStatus = FormFieldState(R.string.salary_planner_about_you_employment_status_error) { it != null }

    init {
        // Registering both fields here lets onNextClicked validate and check the whole step with
        // one call each.
        formValidator.setValidatables(listOf(age, employmentStatus))
    }

    fun onViewReady() {
        // Loading is shown before the request, since its result arrives later through
        // EmploymentStatusesObserver.
        viewStateData.value = ViewState.Loading
        getEmploymentStatusAnswersUseCase.execute(EmploymentStatusesObserver(), EmploymentStatusQuestion)
    }

    fun onNextClicked() {
        formValidator.validateAll()
        // Nothing is stored unless both registered fields pass.
        if (!formValidator.isValid()) return
        // The age is sent trimmed, so " 42 " goes out as "42". The status goes out as the chosen
        // option id, under the question's key.
        val answers = mapOf(AGE to age.input.value?.trim(), EmploymentStatusQuestion.key to employmentStatus.input.value)
        storeSurveyUseCase.execute(StoreObserver(), SurveyAnswersRequest(answers, preferences.getLanguage()))
    }

    fun onBackClicked() {
        updateSurveyUseCase.execute(UpdateObserver())
    }

    private fun startSurvey() {
        // A survey that is already stored is reused, and the step becomes Loaded without a backend
        // call.
        if (preferences.getStoredSurvey().isNotEmpty()) {
            viewStateData.value = ViewState.Loaded
            return
        }
        // The backend call runs on the io scheduler and its result is observed on the main thread,
        // where LiveData.value may be set. Success gives Loaded and failure gives Error.
        disposables.add(
            surveyRepository.createSurvey(SurveyRequest(preferences.getInstallId().orEmpty()), preferences.getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewStateData.value = ViewState.Loaded }, { viewStateData.value = ViewState.Error })
        )
    }

    override fun onCleared() {
        super.onCleared()
        getEmploymentStatusAnswersUseCase.dispose()
        storeSurveyUseCase.dispose()
        updateSurveyUseCase.dispose()
        disposables.clear()
    }

    /**
     * Publishes the options first and only then starts the survey. After a failed load no survey
     * is started and the view gets Error.
     */
    private inner class EmploymentStatusesObserver : RxObserver<List<Answer>>() {
        override fun onSuccess(result: List<Answer>) {
            employmentStatusesData.value = result
            startSurvey()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            viewStateData.value = ViewState.Error
        }
    }

    /**
     * A completed store moves the user on; a failed one leaves the user on the step with Error
     * shown.
     */
    private inner class StoreObserver : RxObserver<Unit>() {
        override fun onComplete() {
            navigateNextData.value = true
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            viewStateData.value = ViewState.Error
        }
    }

    /** Whether or not the backend took the mark, the user leaves. */
    private inner class UpdateObserver : RxObserver<Unit>() {
        override fun onComplete() {
            navigateBackData.value = true
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            navigateBackData.value = true
        }
    }

    companion object {
        private const val AGE = "age"
        /**
         * The range is inclusive at both ends: 16 and 99 pass, 15 and 100 fail.
         */
        private val AGES = 16..99

        /** A whole number of years from 16 to 99. */
        fun isValidAge(text: String?) = text?.trim()?.toIntOrNull()?.let { it in AGES } == true
    }
}

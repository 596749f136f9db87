package com.stepstone.feature.alerts.screen.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.data.repository.AppPreferences

import com.stepstone.base.api.JobAlertApi
import com.stepstone.base.presentation.validation.EmailValidator
import com.stepstone.base.util.SCCriteriaLabelUtil
import com.stepstone.feature.alerts.domain.interactor.CreateJobAlertUseCase

import pd.SearchCriteria
import source.SourceScreen
import toothpick.InjectConstructor

/**
 * Creates a daily job alert for a search and an e-mail address. The e-mail starts with the one
 * the last alert went to.
 */
@InjectConstructor
class CreateAlertViewModel(
    private val createJobAlertUseCase: CreateJobAlertUseCase,
    private val criteriaLabelUtil: SCCriteriaLabelUtil,
    private val preferencesRepository: AppPreferences
) : ViewModel() {

    val email = MutableLiveData(preferencesRepository.getJobAgentAlertsEmail().orEmpty())
    val newsletter = MutableLiveData(false)

    private val mutableCriteriaLabel = MutableLiveData<String>()
    val criteriaLabel: LiveData<String> = mutableCriteriaLabel

    private lateinit var sourceScreen: SourceScreen
    private lateinit var searchCriteria: SearchCriteria

    fun initWithSearchCriteria(sourceScreen: SourceScreen, searchCriteria: SearchCriteria) =
        init(sourceScreen, searchCriteria)

    fun initWithCustomSearchCriteria(sourceScreen: SourceScreen, searchCriteria: SearchCriteria) =
        init(sourceScreen, searchCriteria)

    private fun init(sourceScreen: SourceScreen, searchCriteria: SearchCriteria) {
        this.sourceScreen = sourceScreen
        this.searchCriteria = searchCriteria
        refresh()
    }

    fun refresh() {
        mutableCriteriaLabel.value =
            "${criteriaLabelUtil.getWhatLabel(searchCriteria)} · ${criteriaLabelUtil.getWhereLabel(searchCriteria)}"
    }

    /**
     * An invalid e-mail, or a refusal of the backend, calls onInvalid and sends nothing more.
     */
    fun createAlert(onSuccess: () -> Unit, onInvalid: () -> Unit) {
        val address = email.value.orEmpty().trim()
        if (!EmailValidator().isValid(address)) {
            onInvalid()
            return
        }
        val alert = JobAlertApi(
            searchCriteriaModel = searchCriteria,
            frequency = FREQUENCY_DAILY,
            isActive = true,
            languageCode = preferencesRepository.getLanguage(),
            email = address,
            jobAgentSource = sourceScreen.name,
            signUpToNewsLetter = newsletter.value == true
        )
        createJobAlertUseCase.execute(alert, doOnSuccess = {
            preferencesRepository.setJobAgentAlertsEmail(address)
            onSuccess()
        }, doOnFailure = { onInvalid() })
    }

    override fun onCleared() {
        createJobAlertUseCase.dispose()
    }

    companion object {
        private const val FREQUENCY_DAILY = "DAILY"
    }
}

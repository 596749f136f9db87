/*
 * Holds what the apply screens read in turn, and the calls must come in order. applyTypeDetails
 * must be set before loadScreeningQuestions, which reads the listing's serverId from it.
 * saveJobApplicationModel must run before sendApplication, or requireNotNull throws. Both requests
 * run on the io scheduler and deliver on the main thread into LiveData: the questions go to
 * screeningQuestions, and a sent application or its error goes out as an event. Every subscription
 * goes into one CompositeDisposable, which onCleared clears.
 */
package com.stepstone.feature.apply.presentation.bottomsheet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import application.JobApplication
import application.JobApplicationModel

import com.stepstone.base.api.ScreeningAnswerApi
import com.stepstone.base.common.entrypoint.SCApplyTypeDetails
import com.stepstone.base.core.common.livedata.SingleLiveEvent
import com.stepstone.base.data.repository.SCApplyRepository
import com.stepstone.questionnaire.domain.model.form.QuestionModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import toothpick.InjectConstructor

/**
 * What the apply flow's screens share: the listing's apply type details, its screening questions, and
 * the application waiting for their answers, which it sends.
 */
@InjectConstructor
class ApplySharedViewModel(private val applyRepository: SCApplyRepository) : ViewModel() {

    /**
     * lateinit, so reading it before a screen assigns it throws
     * UninitializedPropertyAccessException; loadScreeningQuestions depends on it being set first.
     */
    lateinit var applyTypeDetails: SCApplyTypeDetails

    private var jobApplicationModel: JobApplicationModel? = null
    private val disposables = CompositeDisposable()
    /**
     * The private mutable sources; the public LiveData fields below expose them to the screens
     * without setters.
     */
    private val screeningQuestionsData = MutableLiveData<List<QuestionModel>>()
    private val sentApplicationEvent = SingleLiveEvent<JobApplication>()
    private val sendErrorEvent = SingleLiveEvent<Throwable>()

    val screeningQuestions: LiveData<List<QuestionModel>> = screeningQuestionsData
    val sentApplication: LiveData<JobApplication> = sentApplicationEvent
    val sendError: LiveData<Throwable> = sendErrorEvent

    /**
     * A listing whose questions cannot be read is applied to without them.
     */
    fun loadScreeningQuestions() {
        // A failed request becomes an empty list, so observers see no questions rather than an
        // error; observeOn comes before subscribe because setValue must run on the main thread.
        disposables += applyRepository.getScreeningQuestions(applyTypeDetails.listing.serverId)
            .onErrorReturnItem(emptyList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(screeningQuestionsData::setValue)
    }

    fun saveJobApplicationModel(jobApplicationModel: JobApplicationModel) {
        this.jobApplicationModel = jobApplicationModel
    }

    fun sendApplication(screeningAnswers: List<ScreeningAnswerApi>) {
        // requireNotNull throws IllegalArgumentException on the calling thread when no model was
        // saved, before any request is made.
        disposables += applyRepository.sendApplication(requireNotNull(jobApplicationModel), screeningAnswers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(sentApplicationEvent::setValue) {
                // A failed send is logged and handed to sendError; only a success sets
                // sentApplication.
                Timber.e(it)
                sendErrorEvent.value = it
            }
    }

    override fun onCleared() {
        // Disposes pending requests so no result is delivered after the ViewModel is gone.
        disposables.clear()
    }
}

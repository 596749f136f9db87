/*
 * Drives a CV upload screen. uploadCv marks the screen as Loading, records tracking events and
 * hands the Uri to GetUserParsedCvUseCase. Both of its callbacks switch back to Idle and emit a
 * one-off ParseState carrying an SCUserRegisterModel. Screen state lives in one holder, exposed
 * both read-only and mutable, while parse results go out through a separate SingleLiveEvent that
 * is cancelled with the use case in onCleared.
 */
package com.stepstone.feature.profile.presentation.section.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.u
import com.stepstone.base.core.common.livedata.SingleLiveEvent
import com.stepstone.base.domain.model.CvParsingModel
import com.stepstone.base.domain.model.SCUserRegisterModel
import com.stepstone.base.tracking.repository.EventTrackingRepository
import com.stepstone.base.tracking.repository.ProfileEventTrackingRepository
import com.stepstone.feature.profile.domain.interactor.GetUserParsedCvUseCase
import toothpick.InjectConstructor

@InjectConstructor
class ProfileSectionAddCvViewModel constructor(
        private val eventTrackingRepository: EventTrackingRepository,
        private val profileEventTrackingRepository: ProfileEventTrackingRepository,
        private val getUserParsedCvUseCase: GetUserParsedCvUseCase
) : ViewModel() {

    private val events = SingleLiveEvent<ParseState>()
    private val mutableScreenState = u<ScreenState>()
    /**
     * getScreenState hands out this same holder typed as LiveData, so readers and writers share
     * one instance.
     */
    private val lazyScreenState = lazy { mutableScreenState }

    private fun showLoading() {
        mutableScreenState.b(ScreenState.Loading)
    }

    private fun showIdle() {
        mutableScreenState.b(ScreenState.Idle)
    }

    override fun onCleared() {
        super.onCleared()
        getUserParsedCvUseCase.cancel()
    }

    fun getEvents(): SingleLiveEvent<ParseState> = events

    fun trackProfileView() = profileEventTrackingRepository.trackProfileView()

    fun trackScreenView() = eventTrackingRepository.trackScreenView()

    fun uploadCv(cvUri: Uri) {
        showLoading()
        profileEventTrackingRepository.trackCvUploadStarted()
        // The first lambda handles a parsed model and the second a failure; each returns the
        // screen to Idle before tracking and emitting.
        getUserParsedCvUseCase.execute(cvUri, { parsingModel ->
            showIdle()
            profileEventTrackingRepository.trackCvParsed(parsingModel)
            getEvents().b(ParseState.Success(parsingModel.toUserRegisterModel()))
        }, {
            showIdle()
            profileEventTrackingRepository.trackCvParsingFailed()
            // A failure still emits Success, built from CvParsingModel.empty(), so observers
            // receive a register model either way.
            getEvents().b(ParseState.Success(CvParsingModel.empty().toUserRegisterModel()))
        })
    }

    fun getScreenState(): LiveData<ScreenState> {
        return lazyScreenState.value
    }

    fun getMutableScreenState(): u<ScreenState> {
        return mutableScreenState
    }

    sealed class ScreenState {
        object Idle : ScreenState()
        object Loading : ScreenState()
    }

    sealed class ParseState {
        object Reset : ParseState()
        class Success(val userRegisterModel: SCUserRegisterModel) : ParseState()
    }
}

package com.stepstone.base.domain.interactor

import com.stepstone.base.data.repository.SCUserListingsRepository
import com.stepstone.base.util.rx.RxObserver

import io.reactivex.android.schedulers.AndroidSchedulers

import pd.ApplyStatus

import status.StatusUpdate

import toothpick.InjectConstructor

/**
 * Tells of each change of the user's apply status of a listing, on the main thread.
 */
@InjectConstructor
class SCGetUpdatedApplyStatusUseCase(private val userListingsRepository: SCUserListingsRepository) {

    fun subscribe(observer: RxObserver<StatusUpdate<ApplyStatus>>) {
        userListingsRepository.observeApplyStatusChanges()
            .map { StatusUpdate(it.applyStatus, true) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}

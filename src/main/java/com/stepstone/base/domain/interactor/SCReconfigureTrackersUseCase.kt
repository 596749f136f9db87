/*
 * Synchronous use case that ignores its Unit parameter and calls the repository's tracker
 * reconfiguration inside execute.
 */
package com.stepstone.base.domain.interactor

import com.stepstone.base.contract.repository.ReconfigureTrackersRepository
import com.stepstone.base.domain.interactor.base.SyncUseCase
import javax.inject.Inject

class SCReconfigureTrackersUseCase @Inject constructor(
    private val reconfigureTrackersRepository: ReconfigureTrackersRepository
) : SyncUseCase<Unit, Unit> {

    override fun execute(param: Unit?) {
        reconfigureTrackersRepository.reconfigureTrackers()
    }
}

/*
 * Asks the user repository to parse the CV at the given Uri and returns the text result as a
 * Single. A missing connection or a null Uri gives a failed Single instead of a repository call.
 */
package com.stepstone.base.domain.interactor

import android.net.Uri
import com.android.volley.NoConnectionError
import com.stepstone.base.contract.executor.PostExecutionThread
import com.stepstone.base.contract.executor.ThreadExecutor
import com.stepstone.base.contract.repository.UserRepository
import com.stepstone.base.core.common.os.SCConnectionChecker
import com.stepstone.base.domain.interactor.base.SingleUseCase
import com.stepstone.base.util.rx.SCRxFactory
import io.reactivex.Single
import javax.inject.Inject

class SCParseCvUseCase @Inject constructor(
    private val connectionChecker: SCConnectionChecker,
    private val userRepository: UserRepository,
    threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread,
    rxFactory: SCRxFactory
) : SingleUseCase<String, Uri>(threadExecutor, postExecutionThread, rxFactory) {

    override fun parseCv(uri: Uri?): Single<String> {
        // Connectivity is checked first, so when offline a null uri gives NoConnectionError rather
        // than IllegalArgumentException.
        if (!connectionChecker.isConnected()) return Single.error(NoConnectionError())
        return if (uri != null) userRepository.getParsedCv(uri)
        else Single.error(IllegalArgumentException("cv shouldn't be null"))
    }
}

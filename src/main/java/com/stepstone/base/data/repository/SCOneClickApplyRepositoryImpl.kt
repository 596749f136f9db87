/*
 * Always answers with USE_APPLY_FORM as an already-completed Single, ignoring the URL and making
 * no request.
 */
package com.stepstone.base.data.repository

import javax.inject.Singleton
import model.SCOneClickApplyResult
import app.data.repository.OneClickApplyRepository
import io.reactivex.Single

@Singleton
class SCOneClickApplyRepositoryImpl : OneClickApplyRepository {

    override fun startOneClickApply(oneClickApplyUrl: String): Single<SCOneClickApplyResult> {
        return Single.just(SCOneClickApplyResult.USE_APPLY_FORM)
    }
}

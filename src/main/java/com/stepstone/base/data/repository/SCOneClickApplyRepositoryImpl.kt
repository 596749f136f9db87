package com.stepstone.base.data.repository

import javax.inject.Singleton
import model.SCOneClickApplyResult
import app.data.repository.OneClickApplyRepository
import zm.v_2

@Singleton
class SCOneClickApplyRepositoryImpl : OneClickApplyRepository {

    override fun startOneClickApply(oneClickApplyUrl: String): v_2<SCOneClickApplyResult> {
        // Returns USE_APPLY_FORM for every URL and makes no network request.
        return v_2.w(SCOneClickApplyResult.USE_APPLY_FORM)
    }
}

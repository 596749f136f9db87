/*
 * Starts a one-click application for the given URL and emits one result.
 */
package app.data.repository

import model.SCOneClickApplyResult
import io.reactivex.Single

interface OneClickApplyRepository {
    fun startOneClickApply(oneClickApplyUrl: String): Single<SCOneClickApplyResult>
}

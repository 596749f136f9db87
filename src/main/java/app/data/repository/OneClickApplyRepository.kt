package app.data.repository

import domain.OneClickApplyResult
import zm.v_2

interface OneClickApplyRepository {
    /**
     * Not a fun interface, so Kotlin lambdas cannot be converted to it.
     */
    fun startOneClickApply(oneClickApplyUrl: String): v_2<OneClickApplyResult>
}

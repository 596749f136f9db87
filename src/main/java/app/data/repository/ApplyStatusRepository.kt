package app.data.repository

import applystatus.ApplyStatusUpdate
import domain.ApplyStatus
import zm.b_2
import zm.o_2
import zm.v_2

interface ApplyStatusRepository {
    /**
     * Keyed by an Int id, while getApplyStatus uses the listing server id; both may yield null.
     */
    fun observeApplyStatus(applyStatusId: Int): v_2<ApplyStatus?>
    fun updateApplyStatus(applyStatus: ApplyStatus, countryCode: String, shouldNotifyAboutApplyStatusChange: Boolean): b_2
    fun observeApplyStatusList(): o_2<ApplyStatusUpdate>
    fun clearApplyStatus(): b_2
    fun getApplyStatusCount(listingServerId: String): v_2<Int>
    fun getApplyStatus(listingServerId: String): v_2<ApplyStatus?>
}

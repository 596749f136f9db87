package app.data.repository

import nn.r_2
import zm.b_2
import zm.k_2
import zm.v_2

interface NotificationSettingsRepository {
    fun observeNotificationsEnabled(): v_2<Boolean>
    fun clearCid(): b_2
    fun observeOptIn(): v_2<Boolean>
    fun registerCid(cidValue: String): b_2
    /**
     * Unlike the other methods, this returns k_2 rather than v_2 or b_2.
     */
    fun observeCidMap(): k_2<r_2<String, Long>>
    fun refreshCid(): b_2

}

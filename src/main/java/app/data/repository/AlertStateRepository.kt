package app.data.repository

import zm.b_2
import zm.v_2

interface AlertStateRepository {
    fun observeAlertState(): b_2
    /**
     * Returns a different wrapper than observeAlertState.
     */
    fun observeAlertCount(): v_2<Int>
}

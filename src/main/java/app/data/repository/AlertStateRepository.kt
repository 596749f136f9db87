package app.data.repository

import io.reactivex.Completable
import io.reactivex.Single

interface AlertStateRepository {
    fun observeAlertState(): Completable
    /**
     * Returns a different wrapper than observeAlertState.
     */
    fun observeAlertCount(): Single<Int>
}

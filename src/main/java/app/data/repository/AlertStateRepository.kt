package app.data.repository

import io.reactivex.Completable
import io.reactivex.Single

interface AlertStateRepository {
    fun removeAttachments(): Completable
    /**
     * Returns a different wrapper than removeAttachments.
     */
    fun countAttachments(): Single<Int>
}

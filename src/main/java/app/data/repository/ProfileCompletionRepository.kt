/*
 * Reports profile completion: a Single score, Observable streams of suggestions and missing
 * fields, and a Completable status call.
 */
package app.data.repository

import model.Listing
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ProfileCompletionRepository {
    fun observeSuggestions(): Observable<List<Listing>>
    fun getCompletionStatus(): Completable
    fun observeCompletionScore(): Single<Long>
    fun observeMissingFields(): Observable<List<String>>
}

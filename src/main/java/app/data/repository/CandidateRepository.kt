package app.data.repository

import model.Listing
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface CandidateRepository {
    fun observeCandidateSkills(): Observable<List<String>>
    /**
     * Synchronous counterpart of observeCandidateSkills, returning the list directly.
     */
    fun getCandidateSkills(): List<String>
    fun observeLastUpdate(): Single<Long>
    fun observeCandidateProfile(): Completable
    fun observeCandidateListings(): Observable<List<Listing>>
    fun observeCandidateStatus(): Completable
}

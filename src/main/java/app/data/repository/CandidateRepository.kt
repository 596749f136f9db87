package app.data.repository

import domain.Listing
import zm.b_2
import zm.o_2
import zm.v_2

interface CandidateRepository {
    fun observeCandidateSkills(): o_2<List<String>>
    /**
     * Synchronous counterpart of observeCandidateSkills, returning the list directly.
     */
    fun getCandidateSkills(): List<String>
    fun observeLastUpdate(): v_2<Long>
    fun observeCandidateProfile(): b_2
    fun observeCandidateListings(): o_2<List<Listing>>
    fun observeCandidateStatus(): b_2
}

package app.data.repository

import domain.Listing
import zm.b_2
import zm.o_2
import zm.v_2

interface ProfileCompletionRepository {
    fun observeSuggestions(): o_2<List<Listing>>
    fun getCompletionStatus(): b_2
    fun observeCompletionScore(): v_2<Long>
    fun observeMissingFields(): o_2<List<String>>
}

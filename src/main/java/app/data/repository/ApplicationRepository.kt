package app.data.repository

import domain.Listing
import domain.ListingModel
import zm.b_2
import zm.o_2
import zm.v_2

interface ApplicationRepository {
    /**
     * These two return lists directly; the other methods return wrapped results.
     */
    fun getPendingApplicationIds(): List<String>
    fun getAppliedListingIds(): List<String>
    fun observeApplications(): o_2<List<Listing>>
    fun submitApplication(): b_2
    fun clearApplications(): b_2
    fun cancelApplication(): b_2
    fun observeApplicationIds(): o_2<List<String>>
    fun observeApplicationCount(): v_2<Long>
    fun observeApplicationListings(): v_2<List<ListingModel>>
}

package app.data.repository

import com.stepstone.base.db.model.SavedListing
import zm.b_2
import zm.v_2

interface SavedListingsRepository {
    fun clearSavedListings(): b_2
    /**
     * Wraps the whole list of SavedListing rather than single items.
     */
    fun observeSavedListings(): v_2<List<SavedListing>>
}

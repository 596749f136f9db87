/*
 * Tests the screen shown after an application: its summary text, the recommendations list, the
 * search suggestion, and the save and apply buttons on a recommendation. applyComplete first
 * presses Apply now on a listing screen, so that recommendations are stored locally, and waits for
 * them. It then builds ApplyCompleteActivity from its IntentFactory. The tests compare the screen
 * with what the local recommendations repository holds. Each test starts the backend and signs in
 * first, and stops the backend afterwards.
 */
package com.stepstone.feature.apply.success

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.data.repository.CurrentSearchState

import ca.ListingScreenIntentFactory

import com.stepstone.base.common.entrypoint.SCListingScreenEntryPoint
import com.stepstone.base.core.singlelisting.presentation.view.SCListingActivity
import com.stepstone.base.data.repository.SCUserListingsRepository
import com.stepstone.base.screen.searchresult.SCJobSearchResultActivity
import com.stepstone.feature.apply.ApplyTestSupport
import com.stepstone.feature.apply.ApplyTestSupport.idleUntil
import com.stepstone.feature.apply.ApplyTestSupport.logIn
import com.stepstone.feature.apply.presentation.bottomsheet.view.ApplyActivity
import com.stepstone.feature.apply.presentation.success.view.complete.ApplyCompleteActivity
import com.wl.jobsite.R

import di.DependencyResolver

import model.ApplyType
import model.Listing
import model.ListingModel

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import pj.ListingIntentBuilder

import recommendationstore.RecommendationsLocalRepository

import server.Backend

/**
 * The screen after an application: the job applied to, the search for more like it, and the listings
 * recommended when the user pressed "Apply now".
 */
@RunWith(RobolectricTestRunner::class)
class ApplyCompleteTest {

    private lateinit var backend: Backend
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each read returns what the repository holds at that moment. That
     * content changes once Apply now has been pressed.
     */
    private val recommendations get() = DependencyResolver.getInstance(RecommendationsLocalRepository::class.java).getRecommendations()

    @Before
    fun startBackend() {
        backend = ApplyTestSupport.startBackend()
        logIn()
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Only the location varies, so the tests can compare a single place with a location that also
     * names a country.
     */
    private fun listing(location: String) =
        ListingModel(Listing("1001", "Android Developer", "Mobilewerk GmbH", location, applyType = ApplyType.NATIVE))

    /**
     * "Apply now" on the listing stores the listings like it; then the application is made.
     */
    private fun applyComplete(listing: ListingModel): ApplyCompleteActivity {
        // Uses ResultList as the entry point, so the listing screen is shown and its Apply now
        // button is pressed here.
        val listingIntent = DependencyResolver.getInstance(ListingScreenIntentFactory::class.java)
            .selectedListing(listing.serverId, listing, null, SCListingScreenEntryPoint.ResultList)
        // The click is what leads to recommendations being stored. The listing activity itself is
        // not kept.
        Robolectric.buildActivity(SCListingActivity::class.java, listingIntent).setup().get()
            .findViewById<View>(R.id.sc_component_bottom_apply_now_button_layout).performClick()
        // The screen built next reads the stored recommendations, so the test waits for them.
        // Building the screen earlier could show an empty list.
        idleUntil { recommendations.isNotEmpty() }
        val intent = ApplyCompleteActivity.IntentFactory.createIntent(context, listing, "1", "A-1", null)
        return Robolectric.buildActivity(ApplyCompleteActivity::class.java, intent).setup().get()
    }

    /**
     * The recommendations list on the screen, looked up again on each call.
     */
    private fun ApplyCompleteActivity.list() = findViewById<RecyclerView>(R.id.fragment_apply_now_success_recommender_recycler_view_recommendations)

    /**
     * Rows are attached after the adapter gets its data, so the test waits until more children
     * exist than the position asked for.
     */
    private fun ApplyCompleteActivity.row(position: Int): View {
        idleUntil { list().childCount > position }
        return list().getChildAt(position)
    }

    @Test
    fun theScreenNamesTheJobShowsListingsLikeItWhichOpenTheirListingAndBackEndsWithOk() {
        val screen = applyComplete(listing("Berlin, Germany"))

        assertEquals("You applied to Android Developer.",
            screen.findViewById<TextView>(R.id.fragment_apply_now_success_recommender_layout_card_view).text.toString())
        val first = recommendations.first()
        // The job just applied to never appears among its own recommendations.
        assertFalse(recommendations.any { it.serverId == "1001" })
        assertEquals(first.title, screen.row(0).findViewById<TextView>(R.id.recommendationTitle).text.toString())
        // The adapter holds one item per stored recommendation.
        assertEquals(recommendations.size, screen.list().adapter!!.itemCount)

        screen.row(0).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(SCListingActivity::class.java.name, opened.component!!.className)
        // The opened listing screen receives the clicked recommendation's server id.
        assertEquals(first.serverId, opened.getStringExtra(ListingIntentBuilder.EXTRA_LISTING_SERVER_ID))

        // Back finishes the screen with RESULT_OK.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun theSuggestionSearchesTheJobsTitleWhereASingleLocationIsKept() {
        val screen = applyComplete(listing("Berlin"))
        // A single-place location is kept as the where value shown on the button.
        assertEquals("Berlin", screen.findViewById<TextView>(R.id.fragment_apply_now_success_recommender_button_where).text.toString())

        screen.findViewById<View>(R.id.fragment_apply_now_success_recommender_suggestion_button_what).performClick()
        val search = shadowOf(screen).nextStartedActivityForResult
        assertEquals(SCJobSearchResultActivity::class.java.name, search.intent.component!!.className)
        // The search is read from the shared CurrentSearchState, not from the intent. The expected
        // values are the job title as what, Berlin as where, and a radius of 30.
        val criteria = DependencyResolver.getInstance(CurrentSearchState::class.java).getSearchCriteria()!!
        assertEquals(Triple("Android Developer", "Berlin", 30), Triple(criteria.what.label, criteria.where, criteria.radius))

        // Berlin, Germany counts as several locations, so the where button shows the all-locations
        // string instead.
        val several = applyComplete(listing("Berlin, Germany"))
        assertEquals(context.getString(R.string.search_all_locations),
            several.findViewById<TextView>(R.id.fragment_apply_now_success_recommender_button_where).text.toString())
    }

    @Test
    fun aRecommendationIsAppliedToFromItsListingAndSavedInTheUsersListings() {
        val screen = applyComplete(listing("Berlin, Germany"))
        val first = recommendations.first()

        screen.row(0).findViewById<Button>(R.id.recommendationSave).performClick()
        // Saving writes the listing into the user's listings at once, so it can be checked without
        // waiting.
        assertTrue(DependencyResolver.getInstance(SCUserListingsRepository::class.java).find(first.serverId)!!.isSaved)

        screen.row(0).findViewById<Button>(R.id.recommendationApply).performClick()
        // The started intent is replayed to build the listing screen, which then starts
        // ApplyActivity for a result.
        val listingScreen = Robolectric.buildActivity(SCListingActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals(ApplyActivity::class.java.name, shadowOf(listingScreen).nextStartedActivityForResult.intent.component!!.className)
    }
}

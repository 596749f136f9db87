/*
 * Drives the job result list through the UI under Robolectric. searchScreen fills the what and
 * where fields on SearchActivity, clicks search, and takes the SCJobSearchResultActivity that
 * environment.next gives for it. The tests then scroll, retry, sort, filter or search again on the
 * list screen, and read the rows back from the RecyclerView's ListItemAdapter through listings.
 * Results arrive asynchronously, so after each action environment.waitFor is given the condition
 * the following asserts need.
 */
package com.stepstone.feature.resultlist.presentation

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.ChipGroup
import com.stepstone.app.AppTestEnvironment
import com.stepstone.base.core.offerlist.presentation.adapter.ListItemAdapter
import com.stepstone.base.screen.filters.SCFiltersActivity
import com.stepstone.base.screen.search.SearchActivity
import com.stepstone.base.screen.searchresult.SCJobSearchResultActivity
import com.stepstone.base.util.SCSessionUtil

import di.DependencyResolver

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu

import resources.R

import sorting.SortingOption

/**
 * The result list, from the search screen's button to the rows, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class JobSearchResultTest {

    @get:Rule
    val environment = AppTestEnvironment()

    private fun search(what: String, where: String) = searchScreen(what, where).get()

    private fun searchScreen(what: String, where: String): ActivityController<SCJobSearchResultActivity> {
        val searchScreen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        searchScreen.findViewById<EditText>(R.id.whatField).setText(what)
        searchScreen.findViewById<EditText>(R.id.whereField).setText(where)
        searchScreen.findViewById<Button>(R.id.searchButton).performClick()
        // The result screen is reached through the search screen's click rather than built
        // directly, so it shows the search that screen sends.
        return environment.next(searchScreen, SCJobSearchResultActivity::class.java)
    }

    private val Activity.list get() = findViewById<RecyclerView>(R.id.recyclerView)
    private val Activity.adapter get() = list.adapter as ListItemAdapter
    /** The chips sit in the quick-filters component's own child of the same id. */
    private val Activity.chips get() = findViewById<ViewGroup>(R.id.quickFilters).getChildAt(0).findViewById<ChipGroup>(R.id.quickFilters)
    /**
     * mapNotNull drops positions whose item carries no listing, so the adapter's item count can be
     * larger than this list.
     */
    private fun Activity.listings() = (0 until adapter.itemCount).mapNotNull { adapter.listingAt(it)?.listing?.listing }

    @Test
    fun searchShowsTheMatchingJobsAndScrollingLoadsTheNextPage() {
        val results = search("team", "Germany")
        environment.waitFor { results.listings().isNotEmpty() }

        assertEquals(50, results.listings().size)
        // There are 51 items for 50 listings: while another page remains, the adapter holds one
        // extra row without a listing.
        assertEquals(51, results.adapter.itemCount)
        assertTrue(results.listings().all { "germany" in it.location.lowercase() })
        assertEquals("team", results.findViewById<TextView>(R.id.whatField).text.toString())

        // Scrolling far past the end brings the last row into view; the test then waits for the
        // next page to arrive.
        results.list.scrollBy(0, 100_000)
        environment.waitFor { results.listings().size > 50 }
        assertEquals(52, results.listings().size)
        assertEquals(52, results.listings().map { it.serverId }.toSet().size)
        // With both pages in, there are 52 listings and 52 items, so the extra row is gone once
        // the last page has loaded.
        assertEquals(52, results.adapter.itemCount)
    }

    @Test
    fun aSearchWithoutMatchesShowsTheMessageAndItsLinkOpensTheSearchAgain() {
        val results = search("astronaut", "")
        environment.waitFor { results.findViewById<View>(R.id.zeroResults).visibility == View.VISIBLE }

        // The empty where field is shown as "All locations".
        assertEquals("No jobs found for astronaut in All locations.", results.findViewById<TextView>(R.id.listMessage).text.toString())
        results.findViewById<View>(R.id.recentSearchLink).performClick()
        val started = shadowOf(results).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, started.intent.component?.className)
        // Masking keeps the low 16 bits of the request code, so only that part is compared with
        // 58.
        assertEquals(58, started.requestCode and 0xffff)
    }

    @Test
    fun offlineTheListShowsTheConnectionErrorAndRetryLoadsItOnceOnline() {
        val connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The current network info is kept so it can be put back before the retry.
        val wifi = connectivityManager.activeNetworkInfo
        val connectivity = shadowOf(connectivityManager)
        connectivity.setActiveNetworkInfo(null)
        // searchScreen is used instead of search so that the controller is kept for pausing and
        // resuming the list later.
        val screen = searchScreen("developer", "")
        val results = screen.get()
        environment.waitFor { results.findViewById<View>(R.id.retry).visibility == View.VISIBLE }
        assertEquals("No internet connection. Check it and try again.", results.findViewById<TextView>(R.id.retryMessage).text.toString())

        // Once the network is back, the retry must load the list and hide the retry view.
        connectivity.setActiveNetworkInfo(wifi)
        results.findViewById<View>(R.id.retryButton).performClick()
        environment.waitFor { results.listings().isNotEmpty() }
        assertEquals(View.GONE, results.findViewById<View>(R.id.retry).visibility)

        // the reload after the user has logged in meanwhile fails offline the same way
        DependencyResolver.getInstance(SCSessionUtil::class.java).setLoginToken("refresh-token")
        connectivity.setActiveNetworkInfo(null)
        // Pausing and resuming the controller runs the list's lifecycle again; offline, the retry
        // view must show again.
        screen.pause().resume()
        environment.waitFor { results.findViewById<View>(R.id.retry).visibility == View.VISIBLE }
    }

    @Test
    fun sortingByDateShowsTheNewestJobsFirst() {
        val results = search("developer", "")
        environment.waitFor { results.listings().isNotEmpty() }

        results.findViewById<View>(R.id.fabSorting).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The "Date" item is picked by its title; first throws if the popup has no such item.
        val byDate = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == "Date" }
        // The popup's listener is called directly with that item, in place of a click on the menu.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(byDate)
        // zipWithNext compares each pair of neighbours, so the wait ends only once the dates are
        // non-increasing.
        environment.waitFor { results.listings().let { it.isNotEmpty() && it.zipWithNext().all { (a, b) -> a.datePosted >= b.datePosted } } }

        // the listing opened from the list gets the sorting the list shows
        results.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !!
        // needs row 0 on screen.
        assertEquals(SortingOption.DATE_DESCENDING, shadowOf(results).nextStartedActivity.getSerializableExtra("sortingOption"))
    }

    @Test
    fun theEasyApplyQuickFilterKeepsOnlyEasyApplyJobs() {
        val results = search("developer", "")
        // Both chips and listings must be present: a chip is clicked next, and all records the
        // unfiltered count.
        environment.waitFor { results.chips.childCount > 0 && results.listings().isNotEmpty() }
        val all = results.listings().size

        // The first chip is the one taken as the easy-apply quick filter.
        results.chips.getChildAt(0).performClick()
        environment.waitFor { results.listings().let { it.isNotEmpty() && it.size < all } }
        assertTrue(results.listings().all { it.isEasyApply })
        // The one chosen quick filter is counted in the filters button's label.
        assertEquals("Filters (1)", results.findViewById<TextView>(R.id.fabFilters).text.toString())
    }

    @Test
    fun theFiltersChosenOnTheFiltersScreenNarrowTheList() {
        val results = search("developer", "")
        environment.waitFor { results.listings().isNotEmpty() }
        val all = results.listings().size

        results.findViewById<View>(R.id.fabFilters).performClick()
        val filtersScreen = environment.next(results, SCFiltersActivity::class.java).get()
        val list = filtersScreen.findViewById<ListView>(R.id.filtersList)
        // The row is found by its text. performItemClick with a null view selects the row at that
        // position.
        val workType = (0 until list.count).first { list.getItemAtPosition(it).toString().startsWith("Work type: Home office") }
        list.performItemClick(null, workType, 0)
        filtersScreen.findViewById<View>(R.id.filtersApply).performClick()
        // The filters screen's result code and data are handed back to the list by hand, together
        // with the intent that opened the filters screen.
        shadowOf(results).receiveResult(filtersScreen.intent, shadowOf(filtersScreen).resultCode, shadowOf(filtersScreen).resultIntent)

        environment.waitFor { results.listings().let { it.isNotEmpty() && it.size < all } }
        // Two listings of the unfiltered list match the home-office work type.
        assertEquals(2, results.listings().size)
        assertEquals("Filters (1)", results.findViewById<TextView>(R.id.fabFilters).text.toString())
    }

    @Test
    fun theSearchToolbarOpensTheSearchScreenWhoseSearchReplacesTheList() {
        val results = search("developer", "")
        environment.waitFor { results.listings().isNotEmpty() }

        results.findViewById<View>(R.id.searchToolbar).performClick()
        val searchScreen = environment.next(results, SearchActivity::class.java).get()
        // The search screen opens filled in with the list's current query.
        assertEquals("developer", searchScreen.findViewById<EditText>(R.id.whatField).text.toString())
        searchScreen.findViewById<EditText>(R.id.whatField).setText("nurse")
        shadowOf(searchScreen).setCallingActivity(results.componentName) // the list opened it for a result
        searchScreen.findViewById<Button>(R.id.searchButton).performClick()
        // With a calling activity set, the search click finishes the search screen.
        assertTrue(searchScreen.isFinishing)
        // The result goes back with the next intent the list started, or with the search screen's
        // own intent if there is none, as RESULT_OK without data.
        shadowOf(results).receiveResult(shadowOf(results).peekNextStartedActivity() ?: searchScreen.intent, Activity.RESULT_OK, null)

        environment.waitFor { results.listings().let { it.isNotEmpty() && it.all { l -> "nurse" in l.title.lowercase() || "nurse" in l.description.lowercase() } } }
        // There are as many distinct ids as rows, so the new results replace the old ones instead
        // of being added to them.
        assertEquals(results.listings().map { it.serverId }.toSet().size, results.listings().size)
    }
}

/*
 * Runs SearchResultsDataNetworkRepository.searchResults against a local Backend that each test
 * starts and stops. Before any request, the server's URL is written under "hostPref" in the
 * "preferences" shared preferences. Each test builds its SearchParams through params, subscribes
 * through await, and checks the one value or error the Single gives. The first two tests check
 * paging and filtering, and the last checks a missing network.
 */
package com.stepstone.feature.resultlist.data

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper

import com.android.volley.NoConnectionError
import com.stepstone.base.db.model.CriterionModel
import com.stepstone.base.db.model.CriterionType
import com.stepstone.base.db.model.FilterItem
import com.stepstone.base.db.model.FilterModel

import di.DependencyResolver

import errors.SCRequestResponseError

import io.reactivex.Single
import io.reactivex.observers.TestObserver

import model.SearchParams
import model.SearchResultsData

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import pd.SearchCriteria

import search.AutoSuggestModel

import server.Backend

/**
 * The result list's search through the app's network layer, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultsDataNetworkRepositoryTest {

    private lateinit var backend: Backend
    private val context = RuntimeEnvironment.getApplication()

    /**
     * This is a getter, so the repository is looked up in DependencyResolver on every use, and in
     * each test that comes after startBackend has written the host.
     */
    private val repository get() = DependencyResolver.getInstance(SearchResultsDataNetworkRepository::class.java)

    @Before
    fun startBackend() {
        backend = Backend.start()
        // commit writes synchronously, so the preference already holds the server's URL when the
        // test's first search starts.
        context.getSharedPreferences("preferences", 0).edit().putString("hostPref", backend.url).commit()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun searchFindsTheMatchingListingsAndTheSecondPageContinuesTheFirst() {
        val criteria = SearchCriteria(what = AutoSuggestModel("team"), where = "Germany")

        // single() throws unless the search gave exactly one value, so an error, or await timing
        // out, fails the test here.
        val first = await(repository.searchResults(params(criteria, page = 0))).values().single()
        val second = await(repository.searchResults(params(criteria, page = 1))).values().single()

        val all = (first.items + second.items).map { it.listing }
        // There are 52 matches at 50 per page: page 0 carries 50 and is not the last, and page 1
        // carries the remaining 2 and is.
        assertEquals(52L, first.totalCount)
        assertEquals(50, first.items.size)
        assertEquals(listOf(false, true), listOf(first.isLastPage, second.isLastPage))
        // 52 distinct server ids across both pages means no listing repeats between them.
        assertEquals(52, all.map { it.serverId }.toSet().size)
        assertTrue(all.all { it.location.endsWith("Germany") && "team" in it.description.lowercase() })

        // asked for as the first page, the page keeps the listings and filters the backend returned
        val firstPage = await(repository.searchResults(params(criteria, page = 0).copy(isFirstPage = true))).values().single()
        // Lists are compared in order, so the first-page request must return the same listings and
        // filters in the same order.
        assertEquals(first.items.map { it.listing.serverId }, firstPage.items.map { it.listing.serverId })
        assertEquals(first.filters.map { it.serverId }, firstPage.filters.map { it.serverId })
    }

    @Test
    fun selectedFiltersAndDateSortingReachTheBackend() {
        val sector = CriterionModel(CriterionType.SECTORS)
        val criteria = SearchCriteria(filters = listOf(
            FilterModel(sector, FilterItem("healthcare", "Healthcare")),
            FilterModel(sector, FilterItem("legal", "Legal"))
        ))

        val result = await(repository.searchResults(params(criteria, page = 0, sortingKey = "date"))).values().single()

        val sectors = result.filters.single { it.serverId == "sectors" }.items
        assertEquals(setOf("healthcare", "legal"), sectors.map { it.id }.toSet())
        // The selected sectors' counts, summed as Int and widened to Long, must add up to the
        // whole result count.
        assertEquals(result.totalCount, sectors.sumOf { it.count }.toLong())
        val dates = result.items.map { it.listing.datePosted }
        // The dates must already be in non-increasing order, since params sends "desc" with the
        // "date" key.
        assertEquals(dates.sortedDescending(), dates)
    }

    @Test
    fun offlineSearchFailsWithNoConnection() {
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        val error = await(repository.searchResults(params(SearchCriteria(), page = 0))).errors().single()

        assertTrue(error is SCRequestResponseError && error.volleyError is NoConnectionError)
    }

    /**
     * The sorting order is always "desc" and isFirstPage is always false; the first test copies
     * the result to set isFirstPage.
     */
    private fun params(criteria: SearchCriteria, page: Int, sortingKey: String = "relevance") =
        SearchParams(criteria, page, sortingKey, "desc", isFirstPage = false)

    /** Volley answers on the main looper: runs it until the search ends. */
    private fun await(search: Single<SearchResultsData>): TestObserver<SearchResultsData> {
        val observer = search.test()
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops at the first value or error, or after ten seconds. On timeout the
        // observer comes back empty and the caller's single() fails.
        while (observer.valueCount() + observer.errorCount() == 0 && System.currentTimeMillis() < deadline) {
            // idle runs the tasks already posted to the main looper, and the sleep gives the
            // network thread time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return observer
    }
}

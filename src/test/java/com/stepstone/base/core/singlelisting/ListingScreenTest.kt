/*
 * Drives SCListingActivity under Robolectric against a backend started before each test and
 * stopped after it. Most tests reach the screen the way the result list does, building the listing
 * activity from the intent SCJobSearchResultActivity started. One test builds intents from
 * ListingScreenIntentFactory instead, so the listing is fetched by id. The checks read the shown
 * texts, whether the apply button is enabled, the login entry points recorded by ApplyTestSupport
 * and the activity started for a result.
 */
package com.stepstone.base.core.singlelisting

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Button
import android.widget.TextView

import ca.ListingScreenIntentFactory

import com.stepstone.base.common.entrypoint.SCApplyTypeDetails
import com.stepstone.base.common.entrypoint.SCLoginFlowEntryPoint
import com.stepstone.base.core.singlelisting.presentation.view.SCListingActivity
import com.stepstone.base.screen.searchresult.SCJobSearchResultActivity
import com.stepstone.feature.apply.ApplyTestSupport
import com.stepstone.feature.apply.ApplyTestSupport.idleUntil
import com.stepstone.feature.apply.ApplyTestSupport.logIn
import com.stepstone.feature.apply.ApplyTestSupport.loginEntryPoints
import com.stepstone.feature.apply.presentation.bottomsheet.view.ApplyActivity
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

import server.Backend

import sorting.SortingOption

import tracking.SearchParamsFactory

/**
 * The listing screen, opened from the result list, and its "Apply now" bar.
 */
@RunWith(RobolectricTestRunner::class)
class ListingScreenTest {

    private lateinit var backend: Backend
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = ApplyTestSupport.startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Builds a listing with the fixed id "1001" and fixed texts; only the apply type varies
     * between tests, and null means the listing names none.
     */
    private fun listing(applyType: ApplyType?) =
        ListingModel(Listing("1001", "Android Developer", "Mobilewerk GmbH", "Berlin, Germany", "Kotlin and more", applyType = applyType))

    private fun open(intent: android.content.Intent) = Robolectric.buildActivity(SCListingActivity::class.java, intent).setup().get()

    /**
     * The result activity is set up only to call openListing. The listing screen is built from the
     * intent it started, so the screen gets exactly the extras the result list sends.
     */
    private fun openFromResultList(listing: ListingModel): SCListingActivity {
        val results = Robolectric.buildActivity(SCJobSearchResultActivity::class.java).setup().get()
        results.openListing(SortingOption.RELEVANCE_DESCENDING, listing, SearchParamsFactory.standard())
        return open(shadowOf(results).nextStartedActivity)
    }

    private fun SCListingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private val SCListingActivity.applyButton get() = findViewById<Button>(R.id.sc_component_bottom_apply_now_button_layout)

    @Test
    fun aResultRowOpensItsListingWhoseApplyNowLeadsToLoginAndLoggedInToTheApplyFlow() {
        val screen = openFromResultList(listing(ApplyType.NATIVE))
        assertEquals(listOf("Android Developer", "Mobilewerk GmbH", "Berlin, Germany", "Kotlin and more"),
            listOf(R.id.listingTitle, R.id.listingCompany, R.id.listingLocation, R.id.listingDescription).map { screen.text(it) })
        assertEquals("Apply now", screen.applyButton.text.toString())

        // Logged out, the click records the apply bottom sheet as the login entry point and starts
        // an activity for a result with the apply request code; which activity that is goes
        // unchecked here.
        screen.applyButton.performClick()
        assertEquals(listOf(SCLoginFlowEntryPoint.LoginWithSocialButtons.ApplyBottomSheet), loginEntryPoints)
        assertEquals(SCApplyTypeDetails.APPLY_REQUEST_CODE, shadowOf(screen).nextStartedActivityForResult.requestCode)

        // After logIn, the same button leads to ApplyActivity, carrying apply type details for
        // listing 1001.
        logIn()
        screen.applyButton.performClick()
        val apply = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ApplyActivity::class.java.name, apply.intent.component!!.className)
        assertEquals(SCApplyTypeDetails.APPLY_REQUEST_CODE, apply.requestCode)
        assertEquals("1001", apply.intent.getParcelableExtra<SCApplyTypeDetails>(ApplyActivity.EXTRA_APPLY_TYPE_DETAILS)!!.listing.serverId)
    }

    @Test
    fun aListingOpenedByItsIdIsFetched() {
        val factory = DependencyResolver.getInstance(ListingScreenIntentFactory::class.java)
        val screen = open(factory.recommendationListing("1005"))
        // idleUntil waits for the fetch; the backend is expected to serve id 1005 and to know no
        // listing 9999, whose title becomes the not-found text.
        idleUntil { screen.text(R.id.listingTitle) == "Backend Developer Java" }
        assertTrue(screen.applyButton.isEnabled)

        val missing = open(factory.companyHubListing("9999"))
        idleUntil { missing.text(R.id.listingTitle) == context.getString(R.string.listing_not_found) }
    }

    @Test
    fun theButtonIsEnabledOnlyOnlineForAListingThatCanBeAppliedTo() {
        assertTrue(openFromResultList(listing(ApplyType.EXTERNAL)).applyButton.isEnabled)
        assertFalse(openFromResultList(listing(null)).applyButton.isEnabled)

        // Clearing the active network info leaves the device offline, so even a NATIVE listing
        // gets a disabled button.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        assertFalse(openFromResultList(listing(ApplyType.NATIVE)).applyButton.isEnabled)
    }

    @Test
    fun loggedOutOnlyANativeApplyPassesTheMovedLoginWallAndItStartsNoNewApplication() {
        context.getSharedPreferences("preferences", 0).edit().putBoolean("shouldMoveLoginWallForNativeApply", true).commit()

        val web = openFromResultList(listing(ApplyType.INTERNAL))
        web.applyButton.performClick()
        // An INTERNAL listing still meets the login wall: one entry point is recorded.
        assertEquals(1, loginEntryPoints.size)

        val native = openFromResultList(listing(ApplyType.NATIVE))
        native.applyButton.performClick()
        // The count stays at one, so the NATIVE click recorded no login entry point and went
        // straight on to ApplyActivity.
        assertEquals(1, loginEntryPoints.size)
        val apply = shadowOf(native).nextStartedActivityForResult.intent
        assertEquals(ApplyActivity::class.java.name, apply.component!!.className)
        // The default passed is true, so the assertion passes only if the extra is present and set
        // to false.
        assertFalse(apply.getBooleanExtra(ApplyActivity.EXTRA_IS_NEW_APPLY, true))
    }
}

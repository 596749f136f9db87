/*
 * Drives the alert creation screen through Robolectric against the backend that AppTestEnvironment
 * provides, then reads the stored alerts back over HTTP to check what the form sent. One test
 * follows the whole path: a search on the search screen, then the result list, then the alert
 * form. Another test builds the form directly and enters an address that has no dot after the at
 * sign. The last test checks EmailValidator cases and what SearchCriteriaFactory returns once a
 * search has run. The environment rule supplies the backend URL and the next and waitFor helpers
 * that every screen step uses.
 */
package com.stepstone.feature.alerts.screen.create

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonParser
import com.stepstone.app.AppTestEnvironment
import com.stepstone.base.db.SearchType
import com.stepstone.base.presentation.validation.EmailValidator
import com.stepstone.base.screen.search.SearchActivity
import com.stepstone.base.screen.searchresult.SCJobSearchResultActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import pd.SearchCriteria
import resources.R
import search.AutoSuggestModel
import search.SearchCriteriaFactory

import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CreateAlertActivityTest {

    @get:Rule
    val environment = AppTestEnvironment()

    /**
     * Fetches the backend's alerts for one address as a JSON array, so a test can count or inspect
     * what the form sent. The invalid-email test expects this array to be empty.
     */
    private fun alertsOf(email: String) =
        JsonParser.parseString(URL("${environment.backend.url}/alerts?email=$email").readText()).asJsonObject.getAsJsonArray("alerts")

    @Test
    fun theResultListCreatesAnAlertForItsSearch() {
        val searchScreen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        searchScreen.findViewById<EditText>(R.id.whatField).setText("nurse")
        searchScreen.findViewById<Button>(R.id.searchButton).performClick()
        val results = environment.next(searchScreen, SCJobSearchResultActivity::class.java).get()
        // The result list fills asynchronously, so the test waits until the adapter has items; a
        // missing adapter counts as zero. Without this wait, the alert button could be pressed
        // before the search has a result.
        environment.waitFor { (results.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }

        results.findViewById<View>(R.id.createAlertButton).performClick()
        // The alert screen is started from the result list asynchronously, so the test waits until
        // Robolectric has recorded a started activity before next builds it.
        environment.waitFor { shadowOf(results).peekNextStartedActivity() != null }
        val alertScreen = environment.next(results, CreateAlertActivity::class.java).get()
        alertScreen.findViewById<EditText>(R.id.alertEmailInput).setText("ann@example.com")
        alertScreen.findViewById<View>(R.id.createBtn).performClick()
        // Creating the alert goes through the backend, and the test treats the screen finishing as
        // the point after which the alert must be stored.
        environment.waitFor { alertScreen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(alertScreen).resultCode)
        // single() fails unless exactly one alert exists for the address, so a double submission
        // also fails here.
        val alert = alertsOf("ann@example.com").single().asJsonObject
        assertEquals("nurse", alert.getAsJsonObject("search")["what"].asString)
        // The test never picks a frequency, so DAILY is what the form sends when none is chosen.
        assertEquals("DAILY", alert["frequency"].asString)
    }

    @Test
    fun anInvalidEmailShowsTheDialogAndSendsNothing() {
        val alertScreen = Robolectric.buildActivity(CreateAlertActivity::class.java).setup().get()
        alertScreen.findViewById<EditText>(R.id.alertEmailInput).setText("ann@example")
        alertScreen.findViewById<View>(R.id.createBtn).performClick()
        // The dialog may appear after posted work runs, so the test waits for the latest dialog to
        // be showing rather than checking at once.
        environment.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertFalse(alertScreen.isFinishing)
        // Zero stored alerts for this address shows that the form sent nothing to the backend.
        assertEquals(0, alertsOf("ann@example").size())
    }

    @Test
    fun emailAndCriteriaRules() {
        val validator = EmailValidator()
        assertTrue(validator.isValid("ann.lee@mail.example.com"))
        // Spaces around the address are accepted, so the validator disregards them before
        // checking.
        assertTrue(validator.isValid(" ann@example.com "))
        // Rejected inputs are null, empty, no at sign, nothing after the at sign, no dot in the
        // domain, a space, and a doubled at sign. Each input is passed as the assertion message,
        // so a failure names the input that caused it.
        listOf(null, "", "ann", "ann@", "ann@example", "ann lee@example.com", "ann@@example.com").forEach {
            assertFalse("$it", validator.isValid(it))
        }

        val searchScreen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        searchScreen.findViewById<EditText>(R.id.whatField).setText("nurse")
        searchScreen.findViewById<Button>(R.id.searchButton).performClick()
        val results = environment.next(searchScreen, SCJobSearchResultActivity::class.java).get()
        environment.waitFor { (results.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }

        // After the search for nurse, create with 1 and SEARCH returns criteria holding that
        // keyword. Calling it with 2, or with the ALERT type, gives an empty SearchCriteria.
        assertEquals(SearchCriteria(AutoSuggestModel("nurse")), SearchCriteriaFactory.create(1, SearchType.SEARCH))
        assertEquals(SearchCriteria(), SearchCriteriaFactory.create(2, SearchType.SEARCH))
        assertEquals(SearchCriteria(), SearchCriteriaFactory.create(1, SearchType.ALERT))
    }
}

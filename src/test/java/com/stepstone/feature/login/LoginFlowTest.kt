/*
 * Tests the login flow against the backend: logging in after a save on the result list, a wrong
 * password, registration, magic links, and token refresh. The UI tests build SCLoginFlowActivity
 * from the intent that LoginScreenIntentFactory makes, type into its fields, and wait through
 * AppTestEnvironment for the backend's answer to reach the screen. Because text() returns only
 * visible text, waiting on it means waiting for a view to be shown. The refresh test skips the UI
 * and calls AuthRepository directly; answer() subscribes on an io thread and waits for a value or
 * an error.
 */
package com.stepstone.feature.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.data.repository.AuthRepository

import ca.LoginScreenIntentFactory

import com.android.volley.AuthFailureError
import com.stepstone.app.AppTestEnvironment
import com.stepstone.base.common.entrypoint.SCLoginFlowEntryPoint
import com.stepstone.base.core.offerlist.presentation.adapter.ListItemAdapter
import com.stepstone.base.screen.search.SearchActivity
import com.stepstone.base.screen.searchresult.SCJobSearchResultActivity
import com.stepstone.base.util.SCSessionUtil
import com.stepstone.feature.login.presentation.loginflow.view.SCLoginFlowActivity
import com.wl.jobsite.R

import di.DependencyResolver

import errors.SCRequestResponseError

import io.reactivex.Single
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.Schedulers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The login flow against the backend stand-in, whose users are in data.json.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    /**
     * Supplies the backend and the next and waitFor helpers used in every test.
     */
    @get:Rule
    val environment = AppTestEnvironment()

    /**
     * This is a getter, so each read asks the resolver again rather than keeping an instance
     * fetched when the test object was created.
     */
    private val session get() = DependencyResolver.getInstance(SCSessionUtil::class.java)

    private fun openLogin(): SCLoginFlowActivity {
        // The entry point is the save-job login wall with its header and subheader strings, so
        // each directly opened login has that context.
        val intent = DependencyResolver.getInstance(LoginScreenIntentFactory::class.java).loginFlowIntent(
            SCLoginFlowEntryPoint.LoginWithSocialButtons.SaveJobFromResultList(R.string.my_jobs_saved_login_wall_header, R.string.my_jobs_saved_login_wall_subheader)
        )
        return Robolectric.buildActivity(SCLoginFlowActivity::class.java, intent).setup().get()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Returns null when the view is missing or not shown, so a wait on it ends only once the view
     * is visible.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    private fun SCLoginFlowActivity.logIn(email: String, password: String) {
        type(R.id.emailField, email)
        type(R.id.passwordField, password)
        findViewById<View>(R.id.loginButton).performClick()
    }

    @Test
    fun savingAJobWhileLoggedOutLogsInAndSavesTheJob() {
        val searchScreen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        searchScreen.type(R.id.whatField, "team")
        searchScreen.type(R.id.whereField, "Germany")
        searchScreen.findViewById<View>(R.id.searchButton).performClick()
        val resultsScreen = environment.next(searchScreen, SCJobSearchResultActivity::class.java)
        val results = resultsScreen.get()
        val list = results.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as ListItemAdapter
        // A view holder for position 0 needs both loaded data and layout, so the test waits for it
        // before pressing save.
        environment.waitFor { list.findViewHolderForAdapterPosition(0) != null }

        // The listing object shown before login is kept so the test can tell, by identity, when
        // the list has reloaded.
        val shown = adapter.listingAt(0)!!.listing.listing
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.listingSave).performClick()
        // The results screen is paused and stopped as it would be behind the login screen, so
        // restart and resume later replay coming back to it.
        resultsScreen.pause().stop()
        val login = environment.next(results, SCLoginFlowActivity::class.java).get()
        // The header matches the save-job wall, which shows the save on the list opened the login
        // with that entry point.
        assertEquals("Log in to save jobs", login.text(R.id.loginInfoHeader))
        login.logIn("anna.schmidt@example.com", "berlin2024")
        environment.waitFor { login.isFinishing }
        assertEquals(SCLoginFlowActivity.RESULT_LOGGED_IN, shadowOf(login).resultCode)
        // Hands the login's result code back to the result list as an activity result for the
        // login intent.
        shadowOf(results).receiveResult(login.intent, shadowOf(login).resultCode, null)
        // back on the list, which loads its rows again for the logged-in user
        resultsScreen.restart().resume()
        // The wait compares with !== because a reloaded row may hold equal data in a new object.
        environment.waitFor { adapter.listingAt(0)?.listing?.listing.let { it != null && it !== shown } }

        assertTrue(session.isUserLoggedIn())
        assertEquals("anna.schmidt@example.com", session.userId)
        // The reloaded first listing is marked saved, so the save pressed before login was carried
        // out after it.
        assertTrue(adapter.listingAt(0)!!.listing.isSaved)
    }

    @Test
    fun aWrongPasswordShowsTheBackendsErrorAndStaysOnTheStep() {
        val login = openLogin()

        // A password the backend does not accept for this address.
        login.logIn("anna.schmidt@example.com", "berlin2025")
        environment.waitFor { login.text(R.id.loginErrorText) != null }

        // The message shown is the backend's own, and the flow stays on the step without logging
        // in.
        assertEquals("The e-mail address or the password is wrong.", login.text(R.id.loginErrorText))
        assertFalse(login.isFinishing)
        assertFalse(session.isUserLoggedIn())
    }

    @Test
    fun registrationRefusesATakenAddressAndLogsANewUserIn() {
        val login = openLogin()
        // This action switches to the registration step. The wait below is for its register button
        // to be shown.
        login.findViewById<View>(R.id.textButtonAction).performClick()
        environment.waitFor { login.text(R.id.registerButton) != null }

        // Fills the registration fields and submits. Both attempts use the same name, and only the
        // address changes.
        fun register(email: String) {
            login.type(R.id.emailField, email)
            login.type(R.id.firstNameField, "Mia")
            login.type(R.id.lastNameField, "Roth")
            login.findViewById<View>(R.id.registerButton).performClick()
        }
        // This address already has an account, so an error appears and no session is stored.
        register("jonas.weber@example.com")
        environment.waitFor { login.text(R.id.registrationErrorText) != null }
        assertEquals("An account with this e-mail address exists already.", login.text(R.id.registrationErrorText))
        assertFalse(session.isUserLoggedIn())

        // A new address registers and logs in at once, ending the flow with RESULT_LOGGED_IN and
        // the address as the user id.
        register("mia.roth@example.com")
        environment.waitFor { login.isFinishing }
        assertEquals(SCLoginFlowActivity.RESULT_LOGGED_IN, shadowOf(login).resultCode)
        assertEquals("mia.roth@example.com", session.userId)
    }

    @Test
    fun aMagicLinkGoesOnlyToTheAddressOfAnAccount() {
        val login = openLogin()

        // An address without an account gets an error rather than a link.
        login.type(R.id.emailField, "nobody@example.com")
        login.findViewById<View>(R.id.magicLinkButton).performClick()
        environment.waitFor { login.text(R.id.loginErrorText) != null }
        assertEquals("No account uses this e-mail address.", login.text(R.id.loginErrorText))

        login.type(R.id.emailField, "jonas.weber@example.com")
        login.findViewById<View>(R.id.magicLinkButton).performClick()
        // The mailbox button appears only on the sent step, which marks that the link went out.
        // Sending the link does not log the user in.
        environment.waitFor { login.text(R.id.mailboxButton) != null }
        assertEquals("We sent a login link to jonas.weber@example.com.", login.text(R.id.loginInfoSubheader))
        assertFalse(session.isUserLoggedIn())
    }

    @Test
    fun onlyARefreshTokenTheBackendHandedOutRenewsTheSessionAndOnlyOnce() {
        val auth = DependencyResolver.getInstance(AuthRepository::class.java)
        // Logs in through the repository rather than the UI, to obtain a refresh token the backend
        // actually issued.
        val tokens = answer(auth.loginWithCredentials("jonas.weber@example.com", "koeln-77", "")).values().single()

        // Refreshing once gives the same user a new access token.
        val renewed = answer(auth.refreshAuthToken(tokens.refreshToken)).values().single()

        assertEquals("jonas.weber@example.com", renewed.userId)
        assertNotEquals(tokens.accessToken, renewed.accessToken)
        // Both the refresh token already used once and one the backend never issued fail with an
        // AuthFailureError wrapped in SCRequestResponseError.
        listOf(tokens.refreshToken, "made-up").forEach {
            val error = answer(auth.refreshAuthToken(it)).errors().single()
            assertTrue((error as SCRequestResponseError).volleyError is AuthFailureError)
        }
    }

    /** The app's requests wait off the main thread for answers that come on it, as in the app. */
    private fun <T> answer(call: Single<T>): TestObserver<T> {
        // subscribeOn moves the call to an io thread, so waitFor can keep the main thread's looper
        // running while the answer arrives.
        val observer = call.subscribeOn(Schedulers.io()).test()
        // The wait ends on either a value or an error, and callers then read values() or errors().
        environment.waitFor { observer.valueCount() + observer.errorCount() > 0 }
        return observer
    }
}

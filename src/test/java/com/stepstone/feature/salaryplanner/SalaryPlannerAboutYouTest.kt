/*
 * Tests the about-you step of SCSalaryPlannerActivity against a local Backend whose URL is written
 * under "hostPref" before each test. The step loads its choices from the server and validates age
 * and employment status on next. It stores the survey as JSON under "salaryPlannerSurvey" in the
 * same preferences and reports it to the server, and the tests read back both copies through
 * storedSurvey and serverSurveys. The work reaches the main thread asynchronously, so each action
 * is followed by settle, which pumps the main looper until a condition holds.
 */
package com.stepstone.feature.salaryplanner

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.gson.JsonParser
import com.stepstone.feature.salaryplanner.presentation.about.viewmodel.SCSalaryPlannerAboutYouViewModel
import com.stepstone.feature.salaryplanner.presentation.main.view.SCSalaryPlannerActivity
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SalaryPlannerAboutYouTest {

    private lateinit var backend: Backend
    /**
     * The same preferences point the app at the server and hold the stored survey that the tests
     * read and edit.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0)

    @Before
    fun startBackend() {
        backend = Backend.start()
        preferences.edit().putString("hostPref", backend.url).commit()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun stepLoadsItsChoicesAndNextStoresTheAnswers() {
        val activity = openPlanner()
        val group = activity.findViewById<RadioGroup>(R.id.employmentStatusGroup)
        // The labels must come in this order, one RadioButton per choice.
        assertEquals(listOf("Employed", "Self-employed", "Looking for work", "Student"),
            (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text.toString() })
        assertFalse(activity.findViewById<View>(R.id.salaryPlannerProgress).isShown)

        activity.findViewById<View>(R.id.nextButton).performClick()
        // The condition never holds, so this always waits the full ten seconds, giving the step
        // time to show its errors.
        settle { false }
        assertTrue(activity.findViewById<View>(R.id.ageError).isShown)
        assertTrue(activity.findViewById<View>(R.id.employmentStatusError).isShown)
        assertFalse(activity.isFinishing)

        answer(activity, "34", "Employed")
        activity.findViewById<View>(R.id.nextButton).performClick()
        settle { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val stored = storedSurvey()
        assertEquals("34", stored.getAsJsonObject("answers").get("age").asString)
        // The status is stored by its key, "employed", and not by its label.
        assertEquals("employed", stored.getAsJsonObject("answers").get("employmentStatus").asString)
        // The stored survey's id must match the first survey the server lists.
        assertEquals(stored.get("id").asString, serverSurveys().first().asJsonObject.get("id").asString)
    }

    @Test
    fun noJobClearsTheStoredJobAnswers() {
        val activity = openPlanner()
        // openPlanner runs first so that a stored survey exists to add job answers to.
        val stored = storedSurvey()
        stored.getAsJsonObject("answers").apply {
            addProperty("jobOccupation", "developer")
            addProperty("industry", "it")
            addProperty("educationLevel", "master")
        }
        // commit writes synchronously, before the step reads the survey back.
        preferences.edit().putString("salaryPlannerSurvey", stored.toString()).commit()

        answer(activity, "22", "Looking for work")
        activity.findViewById<View>(R.id.nextButton).performClick()
        settle { activity.isFinishing }
        val answers = storedSurvey().getAsJsonObject("answers")
        assertEquals("unemployed", answers.get("employmentStatus").asString)
        assertEquals("master", answers.get("educationLevel").asString)
        // "Looking for work" is stored as "unemployed". It drops the occupation and industry
        // answers but keeps the education level.
        assertFalse(answers.has("jobOccupation") || answers.has("industry"))
    }

    @Test
    fun backMarksTheSurveyInterruptedOnTheBackend() {
        val activity = openPlanner()
        activity.findViewById<View>(R.id.backButton).performClick()
        settle { activity.isFinishing }
        assertTrue(serverSurveys().first().asJsonObject.get("interrupted").asBoolean)
        // Back must mark the survey interrupted both on the server and in the stored copy.
        assertTrue(storedSurvey().get("interrupted").asBoolean)
    }

    @Test
    fun withoutTheBackendTheStepShowsItsError() {
        // The server stops before the activity opens, so loading the step's choices fails.
        backend.stop()
        // The activity is built directly rather than through openPlanner, which waits for a form
        // that never shows here.
        val activity = Robolectric.buildActivity(SCSalaryPlannerActivity::class.java).setup().get()
        settle { activity.findViewById<View>(R.id.aboutYouError).isShown }
        assertFalse(activity.findViewById<View>(R.id.aboutYouForm).isShown)
        assertFalse(activity.findViewById<View>(R.id.salaryPlannerProgress).isShown)
    }

    @Test
    fun ageIsAWholeNumberFrom16To99() {
        // 15 and 100 lie outside 16 to 99, " 99 " passes despite its spaces, "3x" is not a whole
        // number, and null fails.
        assertEquals(listOf(false, true, true, false, false, false),
            listOf("15", "16", " 99 ", "100", "3x", null).map { SCSalaryPlannerAboutYouViewModel.isValidAge(it) })
    }

    private fun openPlanner(): SCSalaryPlannerActivity {
        val activity = Robolectric.buildActivity(SCSalaryPlannerActivity::class.java).setup().get()
        // settle returns without failing after ten seconds, so a form that never shows fails at
        // the next assert instead.
        settle { activity.findViewById<View>(R.id.aboutYouForm).isShown }
        return activity
    }

    private fun answer(activity: Activity, age: String, status: String) {
        activity.findViewById<android.widget.EditText>(R.id.ageField).setText(age)
        // The status radio button is chosen by its label; first throws when no label matches.
        val group = activity.findViewById<RadioGroup>(R.id.employmentStatusGroup)
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == status }.performClick()
    }

    /** Lets the background work reach the main thread until the condition holds (or ten seconds pass). */
    private fun settle(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // idleFor advances the main looper's clock by 50 ms and runs whatever falls due, and
            // the sleep leaves time for background threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun storedSurvey() = JsonParser.parseString(preferences.getString("salaryPlannerSurvey", "")).asJsonObject

    /**
     * Reads the server's surveys over HTTP with an empty userId; the tests compare against the
     * first entry.
     */
    private fun serverSurveys() = JsonParser.parseString(
        java.net.URL("${backend.url}/salary-planner/surveys?userId=").readText()).asJsonObject.getAsJsonArray("surveys")
}

/*
 * Drives the native apply form end to end. Each test opens the form through the listing screen as
 * a signed-in user and fills rows by handing back fake results for the file picker and the cover
 * letter editor. It then presses send and reads what the backend recorded through its ApplyRoutes.
 * A backend is started and a session stored before each test, and the backend is stopped after it.
 * Waits go through idleUntil because file reads and network calls run off the main thread and
 * report back on it.
 */
package com.stepstone.feature.apply.bottomsheet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.stepstone.base.data.repository.SCUserListingsRepository
import com.stepstone.feature.apply.ApplyTestSupport
import com.stepstone.feature.apply.ApplyTestSupport.idleUntil
import com.stepstone.feature.apply.ApplyTestSupport.logIn
import com.stepstone.feature.apply.ApplyTestSupport.loseAccessToken
import com.stepstone.feature.apply.presentation.bottomsheet.view.ApplyActivity
import com.stepstone.feature.apply.presentation.coverletter.CoverLetterActivity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import pd.ApplyStatus

import server.ApplyRoutes
import server.Backend

import java.io.File

/**
 * The native apply form, from its rows to the application the backend stand-in takes.
 */
@RunWith(RobolectricTestRunner::class)
class ApplyFlowTest {

    private lateinit var backend: Backend
    /**
     * This is a getter, so it is only read after startBackend has set the lateinit backend.
     * Written as a field initialiser, it would touch backend before it is assigned.
     */
    private val applications get() = backend.routes(ApplyRoutes::class.java).applications

    @Before
    fun startBackend() {
        // Besides starting the backend, this binds the login screen factory that records entry
        // points and points the app's host preference at the backend's URL.
        backend = ApplyTestSupport.startBackend()
        // logIn posts to the backend's token endpoint, so it has to run after the backend is
        // started.
        logIn()
    }

    @After
    fun stopBackend() = backend.stop()

    private fun openForm(serverId: String, title: String): ApplyActivity {
        // Only the id and title vary between tests; every listing uses the NATIVE apply type.
        val form = ApplyTestSupport.openApplyFlow(ListingModel(Listing(serverId, title, "Company", "Berlin, Germany", applyType = ApplyType.NATIVE)))
        // The form is restored (its layout transitions on) once the user's stored files have loaded;
        // a row marked before that would be reset by it.
        idleUntil { form.findViewById<ViewGroup>(R.id.applyFragmentParentLayout)?.layoutTransition != null }
        return form
    }

    private fun ApplyActivity.row(id: Int) = findViewById<View>(id)

    /**
     * Reads a row's subtitle. The tests see a file name, Added, or Add there, depending on what
     * the row holds.
     */
    private fun ApplyActivity.subtitle(id: Int) = row(id).findViewById<TextView>(R.id.formCellSubtitle).text.toString()

    /**
     * A row counts as invalid only while its error view is visible.
     */
    private fun ApplyActivity.isInvalid(id: Int) = row(id).findViewById<View>(R.id.formCellError).visibility == View.VISIBLE

    /**
     * Checks that the CV row asked for a GET_CONTENT picker, then hands a file URI back as the
     * picker's result. The form reads the file asynchronously, so callers wait for the subtitle
     * afterwards.
     */
    private fun ApplyActivity.pickCv(file: File) {
        row(R.id.cvRow).performClick()
        val picker = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Writes a file of exactly the given number of 'x' bytes into the temp directory, overwriting
     * any file of the same name left by an earlier test.
     */
    private fun file(name: String, bytes: Int) = File(System.getProperty("java.io.tmpdir"), name).apply { writeBytes(ByteArray(bytes) { 'x'.code.toByte() }) }

    private fun ApplyActivity.send() = findViewById<View>(R.id.applyButton).performClick()

    @Test
    fun aNativeApplicationWithCvCoverLetterAndScreeningAnswerReachesTheBackendAndTheApplyCompleteScreenFollows() {
        val form = openForm("1012", "IT Security Analyst")

        form.pickCv(file("cv.pdf", 200))
        idleUntil { form.subtitle(R.id.cvRow) == "cv.pdf" }

        form.row(R.id.coverLetterRow).performClick()
        val editor = shadowOf(form).nextStartedActivityForResult
        assertEquals(CoverLetterActivity::class.java.name, editor.intent.component!!.className)
        // The editor's result comes back with the text in the coverLetter extra. The row then
        // shows Added rather than the text.
        shadowOf(form).receiveResult(editor.intent, 1011, Intent().putExtra("coverLetter", "I would love to join."))
        assertEquals("Added", form.subtitle(R.id.coverLetterRow))

        form.send()
        // For this listing, the first send brings up a screening question instead of submitting.
        // The application only goes out once the question is answered.
        idleUntil { form.findViewById<View>(R.id.screeningQuestionsSend) != null }
        form.findViewById<EditText>(R.id.screeningQuestionAnswer).setText("ISO 27001")
        form.findViewById<View>(R.id.screeningQuestionsSend).performClick()

        // The form finishes with RESULT_OK and starts the apply complete screen once the backend
        // has taken the application.
        idleUntil { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals(ApplyCompleteActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        // single() requires exactly one stored application, so a double submit would fail the
        // test.
        val application = applications.single()
        assertEquals("1012", application.listingId)
        assertEquals("I would love to join.", application.coverLetter)
        assertEquals(listOf("cv.pdf"), application.attachments.map { it.fileName })
        assertEquals("ISO 27001", application.screeningAnswers.single().asJsonObject["answer"].asString)
        // The user's local listings record the listing as APPLIED, with the application id the
        // backend assigned.
        val applied = DependencyResolver.getInstance(SCUserListingsRepository::class.java).find("1012")!!
        assertEquals(ApplyStatus.APPLIED, applied.applyStatus)
        assertEquals(application.id, applied.applicationDetails.applicationId)
    }

    @Test
    fun thePersonalDataRowShowsTheSignedInUser() {
        val form = openForm("1001", "Android Developer")
        // Personal data arrives after the form opens, so the test waits for the name rather than
        // reading it at once.
        idleUntil { form.subtitle(R.id.personalInfoRow) == "Anna Schmidt" }
        assertEquals("anna.schmidt@example.com", form.row(R.id.personalInfoRow).findViewById<TextView>(R.id.formCellDescription).text.toString())
    }

    @Test
    fun withoutACvTheCvRowIsMarkedAndNothingIsSent() {
        val form = openForm("1001", "Android Developer")
        form.send()
        // With no CV, sending marks only the CV row. The cover letter row stays valid, the apply
        // button stays visible, and the backend gets nothing.
        idleUntil { form.isInvalid(R.id.cvRow) }
        assertFalse(form.isInvalid(R.id.coverLetterRow))
        assertTrue(form.findViewById<View>(R.id.applyButton).visibility == View.VISIBLE)
        assertTrue(applications.isEmpty())
    }

    @Test
    fun aCvOfAnotherTypeEmptyOrOverTheSizeLimitIsNotUploaded() {
        val form = openForm("1001", "Android Developer")
        // Three rejected cases in turn: a refused file type, a zero-byte file, and one byte over
        // the limit (5 * 1048576 + 1 = 5,242,881 bytes). Each leaves the row invalid with its
        // subtitle at Add.
        for (file in listOf(file("cv.exe", 200), file("empty.pdf", 0), file("large.pdf", 5 * 1048576 + 1))) {
            form.pickCv(file)
            idleUntil { form.isInvalid(R.id.cvRow) }
            assertEquals("Add", form.subtitle(R.id.cvRow))
        }
        // Exactly 5 * 1048576 = 5,242,880 bytes is accepted, so the size limit is inclusive, and a
        // docx file passes the type check.
        form.pickCv(file("cv.docx", 5 * 1048576))
        idleUntil { form.subtitle(R.id.cvRow) == "cv.docx" }
        form.send()
        // For listing 1001, one send is enough to finish, and the only attachment is the last
        // accepted file.
        idleUntil { form.isFinishing }
        assertEquals(listOf("cv.docx"), applications.single().attachments.map { it.fileName })
    }

    @Test
    fun backIsBlockedWhileSendingAndFreedWhenSendingFails() {
        val form = openForm("1001", "Android Developer")
        form.pickCv(file("cv.pdf", 200))
        idleUntil { form.subtitle(R.id.cvRow) == "cv.pdf" }
        // Removing the stored access token makes the backend refuse the send, which drives the
        // failure path.
        loseAccessToken()

        form.send()
        // Back is pressed while the send is in flight, and it must not close the form.
        form.onBackPressed()
        // The apply button returns once the failed send has come back. The form is still open, so
        // the earlier back press was ignored.
        idleUntil { form.findViewById<View>(R.id.applyButton).visibility == View.VISIBLE }
        assertFalse(form.isFinishing)

        // After the failure, back works again and ends the form with RESULT_CANCELED.
        form.onBackPressed()
        idleUntil { form.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).resultCode)
        assertTrue(applications.isEmpty())
    }
}

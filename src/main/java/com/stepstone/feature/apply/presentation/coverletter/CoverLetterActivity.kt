/*
 * Edits a cover letter that createIntent passes in, and hands the text back through setResult when
 * the save view is clicked; leaving by Back sets no result of its own.
 */
package com.stepstone.feature.apply.presentation.coverletter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText

import com.stepstone.base.common.activity.SCActivity

import resource.R

/**
 * Writes the cover letter of an application; saving returns it under "coverLetter" with result 1011.
 */
class CoverLetterActivity : SCActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cover_letter)
        val field = findViewById<EditText>(R.id.coverLetterField)
        // Only a fresh start fills the field from the extra; after a restore the EditText keeps
        // the text the system saved, including unsaved edits.
        if (savedInstanceState == null) field.setText(intent.getStringExtra(EXTRA_COVER_LETTER))
        findViewById<android.view.View>(R.id.coverLetterSave).setOnClickListener {
            // The result code is 1011, not RESULT_OK, so callers must compare against
            // RESULT_COVER_LETTER to read the extra.
            setResult(RESULT_COVER_LETTER, Intent().putExtra(EXTRA_COVER_LETTER, field.text.toString()))
            finish()
        }
    }

    companion object {
        private const val EXTRA_COVER_LETTER = "coverLetter"
        const val RESULT_COVER_LETTER = 1011

        fun createIntent(context: Context, coverLetter: String?): Intent =
            Intent(context, CoverLetterActivity::class.java).putExtra(EXTRA_COVER_LETTER, coverLetter)
    }
}

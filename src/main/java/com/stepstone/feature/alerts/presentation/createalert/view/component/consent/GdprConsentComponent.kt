package com.stepstone.feature.alerts.presentation.createalert.view.component.consent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout

import alerts.R
import screen.ActivityContainer

/**
 * The user's consent to e-mails beside the alert (the newsletter), with a link to the privacy
 * policy, which opens through the activity the component sits in.
 */
class GdprConsentComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val checkBox: CheckBox
    private var container: ActivityContainer? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.component_gdpr_consent, this, true)
        checkBox = findViewById(R.id.consentCheckBox)
        findViewById<android.view.View>(R.id.consentPrivacyLink).setOnClickListener {
            container?.startActivityForResult(
                Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.job_alert_privacy_url))),
                REQUEST_CODE_PRIVACY_POLICY
            )
        }
    }

    fun setOnConsentChangedListener(listener: (Boolean) -> Unit) =
        checkBox.setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }

    fun setContainer(container: ActivityContainer) {
        this.container = container
    }

    companion object {
        private const val REQUEST_CODE_PRIVACY_POLICY = 71
    }
}

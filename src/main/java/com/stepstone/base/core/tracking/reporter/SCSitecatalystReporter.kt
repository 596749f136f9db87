/*
 * Sends Sitecatalyst actions and page states through the API wrapper. Each call first appends a
 * set of default user and site fields to the caller's map. Those defaults are read from
 * TrackingParamsProvider, location availability and resources at call time. Page tracking adds an
 * optional section field first. The caller's map itself is filled in place, and the filled map is
 * passed on to the wrapper.
 */
package com.stepstone.base.core.tracking.reporter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application

import com.stepstone.base.core.common.extension.putValue
import com.stepstone.base.core.common.os.LocationAvailability
import com.stepstone.base.core.tracking.R
import com.stepstone.base.core.tracking.TrackingParamsProvider
import com.stepstone.base.core.tracking.referrer.ReferrerDetailsModel
import com.stepstone.base.core.tracking.wrapper.SCSitecatalystApiWrapper

import java.util.LinkedHashMap
import java.util.Locale

import javax.inject.Singleton

import toothpick.InjectConstructor

@Singleton
@InjectConstructor
class SCSitecatalystReporter(
    private val application: Application,
    private val sitecatalystApiWrapper: SCSitecatalystApiWrapper,
    private val trackingParamsProvider: TrackingParamsProvider,
    private val locationUtil: LocationAvailability
) {

    /**
     * Fills the given map in place with login state, status, report suite, push, location,
     * language, country, user id and A/B prefix. Some of these entries are added only under
     * conditions checked in each helper.
     */
    private fun addDefaultFields(fields: MutableMap<String, String>) {
        addLoginState(fields)
        addUserStatus(fields)
        addReportSuite(fields)
        addPushStatus(fields)
        addLocationStatus(fields)
        addLanguage(fields)
        addCountry(fields)
        addUniqueUserId(fields)
        addAbTestPrefix(fields)
    }

    private fun addLanguage(fields: MutableMap<String, String>) {
        val language = trackingParamsProvider.currentLanguage
        // Lowercasing with Locale.UK keeps the result independent of the device locale, so "DE"
        // becomes "de".
        fields.putValue("user.language", language.lowercase(Locale.UK))
    }

    private fun addLocationStatus(fields: MutableMap<String, String>) {
        // The flag is sent as "true" or "false".
        fields.putValue("user.locationenabled", locationUtil.isLocationEnabled().toString())
    }

    private fun addLoginState(fields: MutableMap<String, String>) {
        fields.putValue("user.loginstate", trackingParamsProvider.loginState.trackingValue)
    }

    private fun addPushStatus(fields: MutableMap<String, String>) {
        fields.putValue("user.pushnotificationstatus", trackingParamsProvider.pushNotificationStatus)
    }

    @SuppressLint("StringFormatInvalid")
    private fun addReportSuite(fields: MutableMap<String, String>) {
        // The resource is formatted with the country code as its argument. If it yields an empty
        // string, no report suite field is added.
        val reportSuite = application.getString(
            R.string.sc_settings_sitecatalyst_report_suite_id, trackingParamsProvider.currentCountryCode
        )
        if (reportSuite.isNotEmpty()) {
            fields.putValue("site.reportsuiteID", reportSuite)
        }
    }

    private fun addUniqueUserId(fields: MutableMap<String, String>) {
        // The user id is added only for logged-in users.
        if (trackingParamsProvider.isUserLoggedIn) {
            fields.putValue(
                "user.uniqueuserID",
                trackingParamsProvider.userId.toString()
            )
        }
    }

    private fun addUserStatus(fields: MutableMap<String, String>) {
        // The status is sent only when the user is logged in and the status is non-empty.
        if (trackingParamsProvider.isUserLoggedIn && trackingParamsProvider.userStatus.isNotEmpty()) {
            fields.putValue("user.status", trackingParamsProvider.userStatus)
        }
    }

    /**
     * Attaches the application context, passes the stored install referrer and clears the opt-out
     * flag on the wrapper.
     */
    fun configure() {
        sitecatalystApiWrapper.attachContext(application)
        sitecatalystApiWrapper.processInstallReferrer(trackingParamsProvider.installReferrer)
        sitecatalystApiWrapper.setOptedOut(false)
    }

    fun stop() {
        // This clears tracking on the wrapper.
        sitecatalystApiWrapper.clearTracking()
    }

    private fun addCountry(fields: MutableMap<String, String>) {
        val countryCode = trackingParamsProvider.currentCountryCode
        // Uppercasing with Locale.UK turns "de" into "DE" on any device.
        fields.putValue("user.country", countryCode.uppercase(Locale.UK))
    }

    fun trackInstallReferrer(referrerDetailsModel: ReferrerDetailsModel) {
        // Only the referrer string is taken from the nested referrer details.
        val referrer = referrerDetailsModel.installReferrerDetails.installReferrer
        sitecatalystApiWrapper.processInstallReferrer(referrer)
    }

    fun trackActivity(activity: Activity) {
        sitecatalystApiWrapper.attachActivity(activity)
    }

    /**
     * The default map is a new LinkedHashMap on each call, so defaults never leak between calls
     * that omit trackData.
     */
    fun trackAction(
        actionName: String,
        trackData: MutableMap<String, String> = LinkedHashMap()
    ) {
        // Default fields are added after the caller's own entries in the same map.
        addDefaultFields(trackData)
        sitecatalystApiWrapper.trackAction(actionName, trackData)
    }

    private fun addSiteSection(
        siteSection: String,
        fields: MutableMap<String, String>
    ) {
        if (siteSection.isNotEmpty()) {
            fields.putValue("site.section", siteSection)
        }
    }

    fun trackPageInSection(
        pageName: String,
        siteSection: String,
        trackData: MutableMap<String, String> = LinkedHashMap()
    ) {
        // An empty page name ends the call early: nothing is tracked and trackData stays
        // unchanged.
        if (pageName.isEmpty()) return
        // The section is added before the default fields, and only when it is non-empty.
        addSiteSection(siteSection, trackData)
        addDefaultFields(trackData)
        sitecatalystApiWrapper.trackState(pageName, trackData)
    }

    fun trackPageView(
        pageName: String,
        trackData: MutableMap<String, String> = LinkedHashMap()
    ) {
        // Passing an empty section means no site.section field is added.
        trackPageInSection(pageName, "", trackData)
    }

    private fun addAbTestPrefix(fields: MutableMap<String, String>) {
        // The prefix is added on every call, whether or not the user is logged in.
        fields.putValue(
            "user.abtest_prefix",
            trackingParamsProvider.abTestPrefix
        )
    }
}

/*
 * Reads and writes feature flags, string experiment variants and integer experiment counts in
 * shared preferences, each keyed by the remoteFlag attached to its config object. Each public
 * accessor takes that remoteFlag and passes its key to a small private read or write helper, which
 * delegates to SCSharedPreferencesRepository. When remoteFlag is null, a helper returning Nothing
 * throws IllegalArgumentException instead. Two more values are kept under fixed companion keys and
 * need no config. The class holds no state besides its injected collaborators, so its calls can
 * come in any order.
 */
package com.stepstone.base.data.repository

import android.content.res.Resources
import com.stepstone.base.core.common.data.SCSharedPreferencesRepository
import javax.inject.Inject
import javax.inject.Singleton
import app.settings.resources.FeatureConfig
import app.settings.resources.FeatureFlag
import app.settings.resources.IntExperimentConfig
import app.data.repository.ExperimentPreferences

@Singleton
class SCRemoteConfigPreferencesRepositoryImpl @Inject constructor(
    private val sharedPreferencesRepository: SCSharedPreferencesRepository,
    private val resources: Resources
) : ExperimentPreferences {

    override fun isFeatureEnabled(featureFlag: FeatureFlag): Boolean {
        // readBooleanWithDefault returns a non-null Boolean, so the throw runs only when the flag
        // carries no remoteFlag.
        return featureFlag.remoteFlag
            ?.let { readBooleanWithDefault(it.key, it.defaultValue) }
            ?: throwMissingFeatureFlag(featureFlag)
    }

    override fun getExperimentVariant(experimentConfig: FeatureConfig): String {
        return experimentConfig.remoteFlag
            ?.let { readString(it.key) }
            ?: throwMissingStringExperimentFlag(experimentConfig)
    }


    override fun setExperimentVariant(experimentConfig: FeatureConfig, value: String) {
        // writeString returns Unit, which is non-null, so the elvis branch is reached only when
        // remoteFlag is null and never after a write.
        experimentConfig.remoteFlag
            ?.let { writeString(it.key, value) }
            ?: throwMissingStringExperimentFlag(experimentConfig)
    }

    override fun setFeatureEnabled(featureFlag: FeatureFlag, isEnabled: Boolean) {
        featureFlag.remoteFlag
            ?.let { writeBoolean(it.key, isEnabled) }
            ?: throwMissingFeatureFlag(featureFlag)
    }

    override fun getExperimentCount(experimentConfig: IntExperimentConfig): Int {
        // The fallback comes straight from the config's defaultValue. Boolean flags instead hold a
        // resource id that has to be resolved through Resources.
        return experimentConfig.remoteFlag
            ?.let { readInt(it.key, experimentConfig.defaultValue) }
            ?: throwMissingIntExperimentFlag(experimentConfig)
    }

    override fun setExperimentCount(experimentConfig: IntExperimentConfig, count: Int) {
        experimentConfig.remoteFlag
            ?.let { writeInt(it.key, count) }
            ?: throwMissingIntExperimentFlag(experimentConfig)
    }

    override fun setExperimentId(minimumAppVersionName: String) {
        // setExperimentId and getExperimentId share the MINIMUM_APP_VERSION_NAME key, so one reads
        // back what the other wrote.
        writeString(MINIMUM_APP_VERSION_NAME, minimumAppVersionName)
    }

    override fun getExperimentId(): String? = readString(MINIMUM_APP_VERSION_NAME)

    /**
     * getExperimentName and setExperimentName share the second companion key in the same way.
     */
    override fun getExperimentName(): String? = readString(FIREBASE_ABC)

    override fun setExperimentName(abcExperimentValue: String) {
        writeString(FIREBASE_ABC, abcExperimentValue)
    }

    private fun readBooleanWithDefault(key: String, defaultValueRes: Int?): Boolean {
        // defaultValueRes is a boolean resource id. When it is present, it is resolved and passed
        // as the fallback, so if the resource resolves to true and the key is absent, the call
        // becomes getBooleanWithDefault(key, true). When it is null, plain getBoolean decides the
        // missing-key result.
        return defaultValueRes
            ?.let { resources.getBoolean(it) }
            ?.let { sharedPreferencesRepository.getBooleanWithDefault(key, it) }
            ?: sharedPreferencesRepository.getBoolean(key)
    }

    private fun readInt(key: String, defaultValue: Int): Int {
        return sharedPreferencesRepository.getInt(key, defaultValue)
    }

    private fun readString(key: String): String? {
        return sharedPreferencesRepository.getString(key)
    }

    private fun writeBoolean(key: String, value: Boolean) {
        sharedPreferencesRepository.putBoolean(key, value)
    }

    private fun writeInt(key: String, value: Int) {
        sharedPreferencesRepository.putInt(key, value)
    }

    private fun writeString(key: String, value: String) {
        sharedPreferencesRepository.putString(key, value)
    }

    /**
     * Returning Nothing lets these helpers sit on the right of ?: in the accessors while each
     * expression keeps its non-null type.
     */
    private fun throwMissingFeatureFlag(featureFlag: FeatureFlag): Nothing {
        throw IllegalArgumentException("No remoteFlag provided for feature ${featureFlag.name}")
    }

    private fun throwMissingIntExperimentFlag(experimentConfig: IntExperimentConfig): Nothing {
        throw IllegalArgumentException("No remoteFlag provided for feature ${experimentConfig.name}")
    }

    private fun throwMissingStringExperimentFlag(experimentConfig: FeatureConfig): Nothing {
        throw IllegalArgumentException("No remoteFlag provided for feature ${experimentConfig.name}")
    }

    /**
     * These fixed keys are the only ones not taken from a config's remoteFlag.
     */
    companion object {
        private const val MINIMUM_APP_VERSION_NAME = "minimumAndroidAppVersionName"
        private const val FIREBASE_ABC = "FirebaseABCExperiment"
    }
}

/*
 * Stores feature flag states and experiment variants, ids, names and counts, with a setter and a
 * getter for each. getExperimentVariant is nullable, unlike the other getters, so callers must
 * handle a null variant.
 */
package app.data.repository

import app.settings.resources.ExperimentConfig
import app.settings.resources.FeatureConfig
import app.settings.resources.FeatureFlag

interface ExperimentPreferences {
    fun setFeatureEnabled(feature: FeatureFlag, enabled: Boolean)
    fun isFeatureEnabled(featureFlag: FeatureFlag): Boolean
    fun setExperimentVariant(experiment: FeatureConfig, variant: String)
    fun getExperimentVariant(experimentConfig: FeatureConfig): String?
    fun setExperimentId(id: String)
    fun getExperimentId(): String
    fun setExperimentName(name: String)
    fun getExperimentName(): String
    fun setExperimentCount(experimentType: ExperimentConfig, count: Int)
    fun getExperimentCount(experimentConfig: ExperimentConfig): Int
}

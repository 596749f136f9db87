/*
 * Moves the user through the CV verification flow. Steps inside the flow go through the Navigation
 * component's controller for the nav host fragment. Work experience and autocomplete open separate
 * activities for a result. Whoever receives those results tells them apart by the request codes
 * used here, so the numbers must stay in step with the onActivityResult code that reads them.
 */
package com.stepstone.feature.login.cvverification

import android.content.Intent
import androidx.navigation.Navigation
import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.common.fragment.SCFragment
import com.stepstone.base.domain.model.AutoCompleteRequest
import com.stepstone.base.domain.model.WorkExperienceModel
import com.stepstone.base.intent.factory.AutoCompleteIntentFactory
import com.stepstone.base.util.di.FeatureScope
import com.stepstone.feature.login.R
import com.stepstone.feature.login.cvverification.presentation.view.CvLanguagesDirections
import com.stepstone.feature.login.cvverification.presentation.view.CvSkillsDirections
import com.stepstone.feature.workexperience.presentation.view.BuildWorkExperienceActivity
import toothpick.InjectConstructor

@FeatureScope
@InjectConstructor
class CvVerificationNavigator(
    private val activity: SCActivity,
    private val autoCompleteIntentFactory: AutoCompleteIntentFactory
) {

    /**
     * Resolved lazily on the first navigation and then reused, so the activity must already show
     * the layout containing the nav host by then.
     */
    private val navController by lazy {
        Navigation.findNavController(
            activity,
            R.id.cv_verification_nav_host_fragment
        )
    }

    fun navigateToCvLanguages() {
        navController.navigate(CvLanguagesDirections.toCvLanguages())
    }

    fun openWorkExperienceForCv() {
        val workExperienceIntent = Intent(activity, BuildWorkExperienceActivity::class.java)
        workExperienceIntent.putExtra("screenType", "workExperienceForCv")
        activity.startActivityForResult(workExperienceIntent, 49)
    }

    fun startAutoComplete(fragment: SCFragment) {
        val targetIntent = autoCompleteIntentFactory.createAutoCompleteIntent(
            activity,
            AutoCompleteRequest()
        )
        // Started from the fragment rather than the activity, so the result with code 18 is
        // delivered to that fragment's onActivityResult.
        fragment.startActivityForResult(
            targetIntent,
            18
        )
    }

    fun navigateToCvSkills() {
        navController.navigate(CvSkillsDirections.toCvSkills())
    }

    fun editWorkExperience(workExperience: WorkExperienceModel) {
        val intent = Intent(activity, BuildWorkExperienceActivity::class.java)
        intent.putExtra("work_experience_to_edit", workExperience)
        intent.putExtra(
            "screenType",
            "workExperienceForCv"
        )
        activity.startActivityForResult(intent, 48)
    }

}

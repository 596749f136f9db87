/*
 * Maps where a login or registration started to a source label string used by analytics.
 * getLoginSource branches on the entry point's concrete type, while the two parameterless getters
 * return labels for flows not passed in as entry points. The class holds no state, so results
 * depend only on the argument.
 */
package com.stepstone.base.util.analytics

import com.stepstone.base.common.entrypoint.SCLoginFlowEntryPoint
import toothpick.InjectConstructor

@InjectConstructor
class RegisterLoginSourceProvider {

    /**
     * Same text as the OnBoardingStepsRegistration branch of getLoginSource, so both paths report
     * one label.
     */
    fun getOnboardingLastSource(): String = "Onboarding_Last"

    fun getMagicLinkSource(): String = "Magic_Link"

    /**
     * The when has no else branch, so it must cover every entry point type, and adding an entry
     * point needs a branch here. Several entry points share a label: OnBoardingWelcome and
     * OnBoardingSocialLogin both give Onboarding_First, and the two ProfileNotAuthorized variants
     * both give Profile_Login-Click, so the label alone cannot tell them apart.
     */
    fun getLoginSource(loginFlowEntryPoint: SCLoginFlowEntryPoint): String =
        when (loginFlowEntryPoint) {
            is SCLoginFlowEntryPoint.LoginWithEmail.OnBoardingWelcome ->
                "Onboarding_First"
            is SCLoginFlowEntryPoint.LoginWithEmail.ProfileNotAuthorized ->
                "Profile_Login-Click"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.AppliedJobs ->
                "Applied_Jobs"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.ApplyBottomSheet,
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.LoginWallInsideApplyBottomSheet ->
                "Apply_Click"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.ResultsListAttractorBanner ->
                "Resultlist_Banner"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.ResultsListAttractorRecommendation ->
                "Resultlist_Recommender"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.ResultsListFromAlerts ->
                ""
            // Cases written without is match singleton objects by equality, while
            // LoginWithUserModel.SavedJobs is a type check. The three SavedJobs variants from
            // different login flows all report Saved_Jobs.
            SCLoginFlowEntryPoint.LoginWithEmail.SavedJobs,
            is SCLoginFlowEntryPoint.LoginWithUserModel.SavedJobs,
            SCLoginFlowEntryPoint.LoginWithSocialButtons.SavedJobs ->
                "Saved_Jobs"
            // Matched by equality as an object, not by type.
            SCLoginFlowEntryPoint.LoginWithSocialButtons.LoginFromOnboardingValueProposition ->
                "Onboarding_Sections"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.Settings ->
                "Settings"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.TipsAndFeedbackNotification ->
                "Tips_And_Feedback_Notification"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.ShowSalaryFromListing ->
                "Listing_Salary-Check"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.ShowSalaryFromResultList ->
                "Resultlist_Salary-Check"
            is SCLoginFlowEntryPoint.LoginWithUserModel.OnBoardingSocialLogin ->
                "Onboarding_First"
            is SCLoginFlowEntryPoint.LoginWithUserModel.OnBoardingStepsRegistration ->
                "Onboarding_Last"
            is SCLoginFlowEntryPoint.LoginWithUserModel.ProfileNotAuthorized ->
                "Profile_Login-Click"
            is SCLoginFlowEntryPoint.LoginWithEmail.SuggestedTab,
            is SCLoginFlowEntryPoint.LoginWithUserModel.SuggestedTab ->
                "Suggested_Jobs"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.SaveJobFromListing ->
                "Listing_Save_Jobs-Click"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.SaveJobFromListingRecommendation ->
                "Listing_Recommendation_Save_Jobs-Click"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.SaveJobFromResultList ->
                "Resultlist_Save_Jobs-Click"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.SaveJobFromViewedJobsList ->
                "ViewedJobs_Save_Jobs-Click"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.SaveJobFromResultListAlerts ->
                "Resultlist_Alerts_Save_Jobs-Click"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.SaveJobFromSuggested ->
                "Suggested_Save_Jobs-Click"
            is SCLoginFlowEntryPoint.LoginWithSocialButtons.LoginPromptNotification ->
                "Notification-Login"
        }
}

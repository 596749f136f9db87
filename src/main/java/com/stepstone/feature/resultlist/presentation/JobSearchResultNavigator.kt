/*
 * Opens the screens reachable from the job search result list by building an intent with an
 * injected factory and launching it from the given fragment. Most launches use
 * startActivityForResult, so the result returns to that fragment together with the request code
 * passed here. The class is activity-scoped and holds the hosting activity for the intents and the
 * dialog that need it. openSearchAutoComplete chooses one of three autocomplete screens based on
 * config flags.
 */
package com.stepstone.feature.resultlist.presentation

import android.content.Context
import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.common.entrypoint.SCLoginFlowEntryPoint
import com.stepstone.base.common.fragment.SCFragment
import com.stepstone.base.db.SearchType
import com.stepstone.base.domain.model.SCAutoCompleteType
import app.data.repository.AppConfigProvider
import ca.LoginScreenIntentFactory
import ca.SearchIntentFactory
import navigation.AlertLimitDialogFactory
import navigation.AutoCompleteIntentFactory
import navigation.HomeIntentFactory
import navigation.IntentFactory
import di.ActivityScope
import source.SourceScreen
import search.AutoSuggestModel
import toothpick.InjectConstructor
import ui.R

@InjectConstructor
@ActivityScope
class JobSearchResultNavigator(
    private val activity: SCActivity,
    private val loginScreenIntentFactory: LoginScreenIntentFactory,
    private val homeIntentFactory: HomeIntentFactory,
    private val alertIntentFactory: IntentFactory,
    private val alertLimitDialogFactory: AlertLimitDialogFactory,
    private val searchIntentFactory: SearchIntentFactory,
    private val autoCompleteIntentFactory: AutoCompleteIntentFactory,
    private val configRepository: AppConfigProvider
) {

    /**
     * Opens the location list autocomplete with shouldPersistLastInputValue false, while the where
     * and what variants leave that argument out.
     */
    private fun startLocationAutoComplete(
        fragment: SCFragment,
        applicationContext: Context,
        autoSuggestModel: AutoSuggestModel
    ) {
        val intent = autoCompleteIntentFactory.createIntent(
            context = applicationContext,
            givenAutoCompleteType = SCAutoCompleteType.SearchBarLocationsList,
            autoSuggestModel = autoSuggestModel,
            givenTitle = R.string.search_form_choose_location_label,
            shouldPersistLastInputValue = false,
        )
        // Uses request code 58, the same code as the sector autocomplete and openSearchResults, so
        // results from those screens arrive under one code.
        fragment.startActivityForResult(
            intent,
            58
        )
    }

    /**
     * Same as the location variant but opens the sector list with its own title.
     */
    private fun startSectorAutoComplete(
        fragment: SCFragment,
        applicationContext: Context,
        autoSuggestModel: AutoSuggestModel
    ) {
        val intent = autoCompleteIntentFactory.createIntent(
            context = applicationContext,
            givenAutoCompleteType = SCAutoCompleteType.SearchBarSectorsList,
            autoSuggestModel = autoSuggestModel,
            givenTitle = R.string.sc_lbl_form_choose_sector_type,
            shouldPersistLastInputValue = false,
        )
        fragment.startActivityForResult(
            intent,
            58
        )
    }
    /**
     * Uses the fragment's REQUEST_CODE_AUTO_SUGGEST constant instead of a literal code.
     */
    private fun startWhereAutoComplete(
        fragment: SCFragment,
        applicationContext: Context,
        autoSuggestModel: AutoSuggestModel
    ) {
        val intent = autoCompleteIntentFactory.createIntent(
            context = applicationContext,
            givenAutoCompleteType = SCAutoCompleteType.SearchBarWhere,
            autoSuggestModel = autoSuggestModel,
            givenTitle = R.string.sc_lbl_form_job_search_where_hint,
        )
        fragment.startActivityForResult(intent, JobSearchResultFragment.REQUEST_CODE_AUTO_SUGGEST)
    }


    /**
     * Builds an alert-creation intent for a plain search with the given search id, marked as
     * coming from the result list, and launches it with request code 4.
     */
    fun openAlertCreation(fragment: SCFragment, searchId: Int) {
        fragment.startActivityForResult(
            alertIntentFactory.createIntent(
                searchType = SearchType.SEARCH,
                searchId = searchId,
                sourceScreen = SourceScreen.FROM_RESULT_LIST
            ),
            4
        )
    }

    /**
     * Public, unlike the other autocomplete starters, so the what field can be opened directly; it
     * shares REQUEST_CODE_AUTO_SUGGEST with the where variant.
     */
    fun startWhatAutoComplete(
        fragment: SCFragment,
        context: Context,
        autoSuggestModel: AutoSuggestModel
    ) {
        val intent = autoCompleteIntentFactory.createIntent(
            context = context,
            givenAutoCompleteType = SCAutoCompleteType.SearchBarWhat,
            autoSuggestModel = autoSuggestModel,
            givenTitle = R.string.sc_lbl_form_job_search_what_hint,
        )
        fragment.startActivityForResult(intent, JobSearchResultFragment.REQUEST_CODE_AUTO_SUGGEST)
    }

    /**
     * The where flag takes precedence: if it is enabled, the where autocomplete opens whatever the
     * locations flag says; otherwise the locations flag chooses between the location list and the
     * sector list.
     */
    fun openSearchAutoComplete(
        fragment: SCFragment,
        context: Context,
        autoSuggestModel: AutoSuggestModel
    ) {
        if (configRepository.isAutoSuggestWhereEnabled()) {
            startWhereAutoComplete(fragment, context, autoSuggestModel)
        } else {
            if (configRepository.isCriteriaLocationsEnabled()) {
                startLocationAutoComplete(fragment, context, autoSuggestModel)
            } else {
                startSectorAutoComplete(fragment, context, autoSuggestModel)
            }
        }
    }

    /**
     * Adds the listing's server id under the "listingServerId" extra and uses request code 30, the
     * same code as openLoginFlow.
     */
    fun openAttractorRecommendationLogin(fragment: SCFragment, serverId: String) {
        val intent =
            loginScreenIntentFactory.loginFlowIntent(SCLoginFlowEntryPoint.LoginWithSocialButtons.ResultsListAttractorRecommendation)
        intent.putExtra("listingServerId", serverId)
        fragment.startActivityForResult(intent, 30)
    }

    /**
     * The search intent is built from the held activity rather than the fragment.
     */
    fun openSearchResults(fragment: SCFragment) {
        fragment.startActivityForResult(
            searchIntentFactory.searchIntent(activity),
            58
        )
    }

    /**
     * The save-job entry point carries the login wall's header and subheader strings; request code
     * 59.
     */
    fun openSaveJobLogin(fragment: SCFragment) {
        fragment.startActivityForResult(
            loginScreenIntentFactory.loginFlowIntent(
                SCLoginFlowEntryPoint.LoginWithSocialButtons.SaveJobFromResultList(
                    R.string.my_jobs_saved_login_wall_header,
                    R.string.my_jobs_saved_login_wall_subheader
                )
            ),
            59
        )
    }

    fun openLoginFlow(fragment: SCFragment, loginEntryPoint: SCLoginFlowEntryPoint) {
        fragment.startActivityForResult(
            loginScreenIntentFactory.loginFlowIntent(loginEntryPoint),
            30
        )
    }

    /**
     * Plain startActivity, so no result comes back.
     */
    fun openHome(fragment: SCFragment) {
        fragment.startActivity(homeIntentFactory.createIntent(activity))
    }

    /**
     * Shown on the held activity directly, with no fragment or request code involved.
     */
    fun showAlertLimitDialog() {
        alertLimitDialogFactory.create(activity, null).show()
    }
}

/*
 * Fills the injected fields of an existing fragment from a given scope. It first runs SCFragment's
 * injector for the inherited fields, then assigns the six fields this fragment declares: screen
 * configuration factory, empty-list text provider, criteria label util, adapter factory, navigator
 * and app rating instructor. It creates nothing itself, so the caller supplies both the fragment
 * and the scope.
 */
package com.stepstone.feature.alerts.presentation.search.view;

import com.stepstone.base.common.fragment.SCFragment;
import com.stepstone.base.common.fragment.SCFragment__MemberInjector;
import com.stepstone.base.core.offerlist.presentation.adapter.factory.SCContentItemAdapterFactory;
import com.stepstone.base.presentation.apprating.navigator.AppRatingInstructor;
import com.stepstone.base.screen.searchresult.fragment.list.component.provider.SCEmptyResultListViewComponentTextProvider;
import com.stepstone.base.util.SCCriteriaLabelUtil;
import com.stepstone.feature.alerts.presentation.search.navigation.SCJobSearchResultListFromAlertNavigator;
import com.stepstone.feature.alerts.presentation.search.view.screenconfiguration.factory.SCSearchResultsFromAlertScreenConfigurationFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SCJobSearchResultListFromAlertFragment__MemberInjector implements MemberInjector<SCJobSearchResultListFromAlertFragment> {
  /**
   * Delegating to the superclass injector keeps inherited fields filled without repeating their
   * lookups here.
   */
  private MemberInjector<SCFragment> superMemberInjector = new SCFragment__MemberInjector();

  @Override
  public void inject(SCJobSearchResultListFromAlertFragment target, Scope scope) {
    // Inherited fields are set first, so the superclass part is complete before the fragment's own
    // fields. The six lookups below do not depend on each other.
    superMemberInjector.inject(target, scope);
    // The fields are assigned directly, so each must stay visible to this class. Making one
    // private would stop this assignment from compiling.
    target.searchResultsFromAlertScreenConfigurationFactory = scope.getInstance(SCSearchResultsFromAlertScreenConfigurationFactory.class);
    target.emptyListViewComponentTextProvider = scope.getInstance(SCEmptyResultListViewComponentTextProvider.class);
    target.criteriaLabelUtil = scope.getInstance(SCCriteriaLabelUtil.class);
    target.adapterFactory = scope.getInstance(SCContentItemAdapterFactory.class);
    target.jobSearchResultListFromAlertNavigator = scope.getInstance(SCJobSearchResultListFromAlertNavigator.class);
    target.appRatingInstructor = scope.getInstance(AppRatingInstructor.class);
  }
}

/*
 * Builds the CV verification navigator from an SCActivity and an ActivityRouter, both resolved in
 * the enclosing FeatureScope. A scope annotation is reported but not a singleton annotation,
 * unlike the CV parsing repository. The activity therefore comes from the feature scope, not from
 * the scope that made the request.
 */
package com.stepstone.feature.login.cvverification;

import com.stepstone.base.common.activity.SCActivity;
import com.stepstone.base.app.navigation.ActivityRouter;
import com.stepstone.base.util.scope.FeatureScope;

import toothpick.Factory;
import toothpick.Scope;

public final class CvVerificationNavigator__Factory implements Factory<CvVerificationNavigator> {
  @Override
  public CvVerificationNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The enclosing feature scope must have an SCActivity bound; otherwise this lookup cannot
    // supply one.
    SCActivity activity = targetScope.getInstance(SCActivity.class);
    ActivityRouter activityRouter = targetScope.getInstance(ActivityRouter.class);
    return new CvVerificationNavigator(activity, activityRouter);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // This lookup requires the request to come from a FeatureScope or from a scope nested inside
    // one.
    return scope.getParentScope(FeatureScope.class);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}

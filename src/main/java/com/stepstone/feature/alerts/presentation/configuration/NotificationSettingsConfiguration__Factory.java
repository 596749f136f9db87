/*
 * Creates NotificationSettingsConfiguration from an SCFeatureResolver looked up in the requesting
 * scope. No scope or singleton annotation is reported, so each request gives a new configuration
 * object. The dependency is taken from the scope rather than constructed here.
 */
package com.stepstone.feature.alerts.presentation.configuration;

import com.stepstone.base.domain.service.SCFeatureResolver;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationSettingsConfiguration__Factory implements Factory<NotificationSettingsConfiguration> {
  @Override
  public NotificationSettingsConfiguration createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SCFeatureResolver featureResolver = targetScope.getInstance(SCFeatureResolver.class);
    // SCFeatureResolver must be reachable from the requesting scope, because this factory resolves
    // it there and does no scope lookup of its own.
    return new NotificationSettingsConfiguration(featureResolver);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Reporting false leaves the binding unscoped, so Toothpick does not tie it to any particular
   * scope in the tree.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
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

/*
 * Builds the use case by constructor injection, taking AppPreferences and EventTrackingRepository
 * from the requesting scope. Every flag is false, so the class is unscoped and not a singleton.
 * Each request therefore builds a new use case, with its dependencies resolved wherever it is
 * asked for.
 */
package com.stepstone.feature.alerts.domain.interactor;

import app.data.repository.AppPreferences;
import com.stepstone.feature.alerts.tracking.repository.EventTrackingRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SwitchExpiringJobsNotificationsUseCase__Factory implements Factory<SwitchExpiringJobsNotificationsUseCase> {
  @Override
  public SwitchExpiringJobsNotificationsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppPreferences preferenceRepository = targetScope.getInstance(AppPreferences.class);
    EventTrackingRepository eventTrackingRepository = targetScope.getInstance(EventTrackingRepository.class);
    // Argument order must match the use case's constructor, preferences first and tracking
    // repository second.
    return new SwitchExpiringJobsNotificationsUseCase(preferenceRepository, eventTrackingRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the scope unchanged makes resolution start where the request was made, so a
    // binding in a child scope takes precedence over one further up.
    return scope;
  }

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

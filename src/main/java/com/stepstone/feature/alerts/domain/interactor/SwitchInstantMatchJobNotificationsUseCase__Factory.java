package com.stepstone.feature.alerts.domain.interactor;

import app.data.repository.AppPreferences;
import com.stepstone.feature.alerts.tracking.repository.EventTrackingRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Not scoped and not a singleton, so a fresh use case is built for every request.
 */
public final class SwitchInstantMatchJobNotificationsUseCase__Factory implements Factory<SwitchInstantMatchJobNotificationsUseCase> {
  @Override
  public SwitchInstantMatchJobNotificationsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppPreferences preferenceRepository = targetScope.getInstance(AppPreferences.class);
    EventTrackingRepository eventTrackingRepository = targetScope.getInstance(EventTrackingRepository.class);
    // The preferences and event tracking repositories are resolved from the caller's
    // scope or its parents. Moving this binding to a narrower scope would break callers outside
    // it.
    return new SwitchInstantMatchJobNotificationsUseCase(preferenceRepository, eventTrackingRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the scope unchanged means no instance is cached.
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

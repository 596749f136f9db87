package com.stepstone.feature.alerts.domain.interactor;

import com.stepstone.base.shared.repository.NotificationSettingsRepository;
import com.stepstone.feature.alerts.common.repository.EventTrackingRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Not scoped and not a singleton, so each request builds a new use case from whatever scope asked
 * for it.
 */
public final class SwitchExpiringJobsNotificationsUseCase__Factory implements Factory<SwitchExpiringJobsNotificationsUseCase> {
  @Override
  public SwitchExpiringJobsNotificationsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    NotificationSettingsRepository notificationSettingsRepository = targetScope.getInstance(NotificationSettingsRepository.class);
    EventTrackingRepository eventTrackingRepository = targetScope.getInstance(EventTrackingRepository.class);
    // Both repositories must be resolvable from the requesting scope or one of its parents, and
    // are fetched before construction because the constructor takes them.
    return new SwitchExpiringJobsNotificationsUseCase(notificationSettingsRepository, eventTrackingRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The requesting scope is used as is, so nothing is cached.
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

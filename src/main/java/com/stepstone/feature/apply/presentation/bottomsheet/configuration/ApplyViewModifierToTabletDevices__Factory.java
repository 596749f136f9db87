/*
 * Creates ApplyViewModifierToTabletDevices, which needs no dependencies. The instance is targeted
 * at the root scope and flagged as a singleton, so one instance is shared by every scope beneath
 * the root.
 */
package com.stepstone.feature.apply.presentation.bottomsheet.configuration;

import toothpick.Factory;
import toothpick.Scope;

public final class ApplyViewModifierToTabletDevices__Factory implements Factory<ApplyViewModifierToTabletDevices> {
  @Override
  public ApplyViewModifierToTabletDevices createInstance(Scope scope) {
    // There is nothing to resolve, so the target scope is never consulted while constructing the
    // object.
    return new ApplyViewModifierToTabletDevices();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Targeting the root means the shared instance outlives any feature or screen scope that
    // requests it.
    return scope.getRootScope();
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
    return true;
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

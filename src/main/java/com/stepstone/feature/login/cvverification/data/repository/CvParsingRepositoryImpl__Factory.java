/*
 * Creates CvParsingRepositoryImpl with no dependencies. It is tied to the enclosing FeatureScope
 * and marked singleton, so every request within one feature scope shares a single repository.
 */
package com.stepstone.feature.login.cvverification.data.repository;

import com.stepstone.base.util.scope.FeatureScope;

import toothpick.Factory;
import toothpick.Scope;

public final class CvParsingRepositoryImpl__Factory implements Factory<CvParsingRepositoryImpl> {
  @Override
  public CvParsingRepositoryImpl createInstance(Scope scope) {
    // Since nothing is injected, the target scope matters only for where Toothpick stores the
    // shared instance.
    return new CvParsingRepositoryImpl();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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

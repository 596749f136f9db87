/*
 * Toothpick factory for SCStarViewUtil. It constructs the object with its no-argument constructor,
 * then fills its injected fields through the member injector, resolving them in the enclosing
 * FeatureScope. The flags report a scope annotation and a singleton annotation, so Toothpick keeps
 * one instance in that feature scope.
 */
package com.stepstone.base.util.view;

import com.stepstone.base.util.scope.FeatureScope;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SCStarViewUtil__Factory implements Factory<SCStarViewUtil> {
  /**
   * One injector instance is reused for every object this factory creates.
   */
  private MemberInjector<SCStarViewUtil> memberInjector = new SCStarViewUtil__MemberInjector();

  @Override
  public SCStarViewUtil createInstance(Scope scope) {
    // The requesting scope must sit inside a FeatureScope, because the dependencies are looked up
    // there rather than in the caller's scope.
    Scope targetScope = getTargetScope(scope);
    SCStarViewUtil scStarViewUtil = new SCStarViewUtil();
    // Injection must run before the object is returned, or callers would receive it with
    // drawableUtil still null.
    memberInjector.inject(scStarViewUtil, targetScope);
    return scStarViewUtil;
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

/*
 * Builds CvLanguagesViewModel by constructor injection, with a CvLanguagesRepository and a
 * ProfileEventTrackingRepository taken from the requesting scope. All flags are false, so a new
 * view model is made per request. The two repositories are resolved from whichever scope the view
 * model is asked for in.
 */
package com.stepstone.feature.login.cvverification.presentation.viewmodel;

import com.stepstone.base.tracking.repository.ProfileEventTrackingRepository;
import com.stepstone.feature.login.cvverification.domain.repository.CvLanguagesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CvLanguagesViewModel__Factory implements Factory<CvLanguagesViewModel> {
  @Override
  public CvLanguagesViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CvLanguagesRepository cvLanguagesRepository = targetScope.getInstance(CvLanguagesRepository.class);
    ProfileEventTrackingRepository profileEventTrackingRepository = targetScope.getInstance(ProfileEventTrackingRepository.class);
    // The constructor takes the language repository first and the tracking repository second,
    // matching the order of the two lookups above.
    return new CvLanguagesViewModel(cvLanguagesRepository, profileEventTrackingRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Unscoped lookup: resolution starts in the caller's scope and searches upward from there.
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

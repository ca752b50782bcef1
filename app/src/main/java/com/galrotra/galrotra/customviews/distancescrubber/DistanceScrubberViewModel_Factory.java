/*
 * Builds DistanceScrubberViewModel objects for Dagger. The factory stores a Provider of
 * PreferencesDatasource, and each get() pulls a datasource from it and passes it to the
 * constructor through newInstance.
 */
package com.galrotra.galrotra.customviews.distancescrubber;

import com.galrotra.galrotra.preferences.PreferencesDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceScrubberViewModel_Factory implements Factory<DistanceScrubberViewModel> {
  private final Provider<PreferencesDatasource> preferencesDatasourceProvider;

  public DistanceScrubberViewModel_Factory(
      Provider<PreferencesDatasource> preferencesDatasourceProvider) {
    this.preferencesDatasourceProvider = preferencesDatasourceProvider;
  }

  @Override
  public DistanceScrubberViewModel get() {
    // The provider is queried at call time, not when the factory is built, so every get() returns
    // a new view model holding whatever datasource the provider hands out then.
    return newInstance(preferencesDatasourceProvider.get());
  }

  public static DistanceScrubberViewModel_Factory create(
      Provider<PreferencesDatasource> preferencesDatasourceProvider) {
    return new DistanceScrubberViewModel_Factory(preferencesDatasourceProvider);
  }

  public static DistanceScrubberViewModel newInstance(PreferencesDatasource preferencesDatasource) {
    return new DistanceScrubberViewModel(preferencesDatasource);
  }
}

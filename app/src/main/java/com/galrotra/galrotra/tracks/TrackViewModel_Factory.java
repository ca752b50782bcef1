/*
 * Creates TrackViewModel objects from three dependencies: preference storage, a TrackRepository
 * and an Android Context. get() reads all three providers in that order on every call and forwards
 * them to newInstance. The constructor and create only store the providers, so nothing is resolved
 * until get runs.
 */
package com.galrotra.galrotra.tracks;

import android.content.Context;

import com.galrotra.galrotra.preferences.PreferencesDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackViewModel_Factory implements Factory<TrackViewModel> {
  private final Provider<PreferencesDatasource> preferencesDatasourceProvider;

  private final Provider<TrackRepository> trackRepositoryProvider;

  /**
   * Supplies the Context handed to the view model. The provider behind it decides which Context
   * instance that is.
   */
  private final Provider<Context> appContextProvider;

  public TrackViewModel_Factory(Provider<PreferencesDatasource> preferencesDatasourceProvider,
      Provider<TrackRepository> trackRepositoryProvider, Provider<Context> appContextProvider) {
    this.preferencesDatasourceProvider = preferencesDatasourceProvider;
    this.trackRepositoryProvider = trackRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public TrackViewModel get() {
    return newInstance(preferencesDatasourceProvider.get(), trackRepositoryProvider.get(), appContextProvider.get());
  }

  public static TrackViewModel_Factory create(
      Provider<PreferencesDatasource> preferencesDatasourceProvider,
      Provider<TrackRepository> trackRepositoryProvider, Provider<Context> appContextProvider) {
    return new TrackViewModel_Factory(preferencesDatasourceProvider, trackRepositoryProvider, appContextProvider);
  }

  /**
   * Lets a caller construct a TrackViewModel directly from ready instances, skipping the
   * providers. The argument order must match the TrackViewModel constructor.
   */
  public static TrackViewModel newInstance(PreferencesDatasource preferencesDatasource,
      TrackRepository trackRepository, Context appContext) {
    return new TrackViewModel(preferencesDatasource, trackRepository, appContext);
  }
}

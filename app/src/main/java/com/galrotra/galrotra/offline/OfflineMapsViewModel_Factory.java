/*
 * Supplies OfflineMapsViewModel instances to Dagger. It takes the same three dependencies as the
 * V3 factory: the offline maps repository, the connectivity repository and the application
 * Context. Providers are kept unresolved until get is called, and then each is asked for a value.
 */
package com.galrotra.galrotra.offline;

import android.content.Context;

import com.galrotra.galrotra.connectivity.ConnectivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineMapsViewModel_Factory implements Factory<OfflineMapsViewModel> {
  private final Provider<OfflineMapsRepository> offlineMapsRepositoryProvider;

  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private final Provider<Context> appContextProvider;

  public OfflineMapsViewModel_Factory(
      Provider<OfflineMapsRepository> offlineMapsRepositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<Context> appContextProvider) {
    this.offlineMapsRepositoryProvider = offlineMapsRepositoryProvider;
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public OfflineMapsViewModel get() {
    // Every get produces a new view model; whether the repository or Context objects are shared
    // between view models depends only on how their providers are scoped.
    return newInstance(offlineMapsRepositoryProvider.get(), connectivityRepositoryProvider.get(), appContextProvider.get());
  }

  public static OfflineMapsViewModel_Factory create(
      Provider<OfflineMapsRepository> offlineMapsRepositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<Context> appContextProvider) {
    return new OfflineMapsViewModel_Factory(offlineMapsRepositoryProvider, connectivityRepositoryProvider, appContextProvider);
  }

  /**
   * Direct constructor path, used by get and open to callers that already hold resolved
   * dependencies.
   */
  public static OfflineMapsViewModel newInstance(OfflineMapsRepository offlineMapsRepository,
      ConnectivityRepository connectivityRepository, Context appContext) {
    return new OfflineMapsViewModel(offlineMapsRepository, connectivityRepository, appContext);
  }
}

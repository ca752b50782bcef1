/*
 * Produces OfflineMapsV3ViewModel instances for Dagger from three providers: the offline maps
 * repository, the connectivity repository and the application Context. The providers are stored
 * when the factory is built and are resolved only when get runs. Building the factory therefore
 * does no lookup, and each get call creates a separate view model.
 */
package com.galrotra.galrotra.offline;

import android.content.Context;

import com.galrotra.galrotra.connectivity.ConnectivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineMapsV3ViewModel_Factory implements Factory<OfflineMapsV3ViewModel> {
  private final Provider<OfflineMapsRepository> offlineMapsRepositoryProvider;

  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private final Provider<Context> appContextProvider;

  public OfflineMapsV3ViewModel_Factory(Provider<OfflineMapsRepository> offlineMapsRepositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<Context> appContextProvider) {
    this.offlineMapsRepositoryProvider = offlineMapsRepositoryProvider;
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public OfflineMapsV3ViewModel get() {
    // Providers are resolved in argument order: the repository first, then connectivity, then
    // Context.
    return newInstance(offlineMapsRepositoryProvider.get(), connectivityRepositoryProvider.get(), appContextProvider.get());
  }

  public static OfflineMapsV3ViewModel_Factory create(
      Provider<OfflineMapsRepository> offlineMapsRepositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<Context> appContextProvider) {
    return new OfflineMapsV3ViewModel_Factory(offlineMapsRepositoryProvider, connectivityRepositoryProvider, appContextProvider);
  }

  public static OfflineMapsV3ViewModel newInstance(OfflineMapsRepository offlineMapsRepository,
      ConnectivityRepository connectivityRepository, Context appContext) {
    // Holds the actual constructor call, so callers with ready-made dependencies can build the
    // view model without providers.
    return new OfflineMapsV3ViewModel(offlineMapsRepository, connectivityRepository, appContext);
  }
}

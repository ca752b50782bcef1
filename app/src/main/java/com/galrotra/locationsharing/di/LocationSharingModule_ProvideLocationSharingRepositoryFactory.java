/*
 * Builds a LocationSharingRepository for Dagger from six injected dependencies by calling the
 * module's provideLocationSharingRepository. get() resolves each provider when it is called,
 * except the SharedPreferences provider, which is passed on wrapped in a Lazy. The static method
 * then delegates to the module instance and rejects a null result. Nothing here caches the
 * repository, so each get() call asks the module again.
 */
package com.galrotra.locationsharing.di;

import android.content.SharedPreferences;

import com.galrotra.core.network.connectivity.ConnectivityUtils;
import com.galrotra.locationsharing.data.api.LocationSharingApiGraphQL;
import com.galrotra.locationsharing.data.api.LocationSharingApiHttp;
import com.galrotra.locationsharing.domain.repository.LocationSharingRepository;
import com.galrotra.locationsharing.domain.repository.LocationSharingSessionRetry;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LocationSharingModule_ProvideLocationSharingRepositoryFactory implements Provider<LocationSharingRepository> {
  /**
   * The module is held as an instance because provideLocationSharingRepository is called on it
   * rather than on a shared object.
   */
  private final LocationSharingModule module;

  private final Provider<LocationSharingApiGraphQL> locationSharingApiGraphQLProvider;

  private final Provider<LocationSharingApiHttp> locationSharingApiHttpProvider;

  private final Provider<LocationSharingSessionRetry> locationSharingSessionRetryProvider;

  private final Provider<SharedPreferences> locationSharingSharedPrefsProvider;

  private final Provider<ConnectivityUtils> connectivityUtilsProvider;

  private final Provider<CoroutineDispatcher> dispatcherIoProvider;

  public LocationSharingModule_ProvideLocationSharingRepositoryFactory(LocationSharingModule module,
      Provider<LocationSharingApiGraphQL> locationSharingApiGraphQLProvider,
      Provider<LocationSharingApiHttp> locationSharingApiHttpProvider,
      Provider<LocationSharingSessionRetry> locationSharingSessionRetryProvider,
      Provider<SharedPreferences> locationSharingSharedPrefsProvider,
      Provider<ConnectivityUtils> connectivityUtilsProvider,
      Provider<CoroutineDispatcher> dispatcherIoProvider) {
    this.module = module;
    this.locationSharingApiGraphQLProvider = locationSharingApiGraphQLProvider;
    this.locationSharingApiHttpProvider = locationSharingApiHttpProvider;
    this.locationSharingSessionRetryProvider = locationSharingSessionRetryProvider;
    this.locationSharingSharedPrefsProvider = locationSharingSharedPrefsProvider;
    this.connectivityUtilsProvider = connectivityUtilsProvider;
    this.dispatcherIoProvider = dispatcherIoProvider;
  }

  @Override
  public LocationSharingRepository get() {
    // DoubleCheck.lazy delays locationSharingSharedPrefsProvider.get() until the repository first
    // calls get() on the Lazy, then returns that same SharedPreferences on later calls to that
    // Lazy. The other five dependencies are fetched at once, here.
    return provideLocationSharingRepository(module, locationSharingApiGraphQLProvider.get(), locationSharingApiHttpProvider.get(), locationSharingSessionRetryProvider.get(), DoubleCheck.lazy(locationSharingSharedPrefsProvider), connectivityUtilsProvider.get(), dispatcherIoProvider.get());
  }

  public static LocationSharingRepository provideLocationSharingRepository(
      LocationSharingModule instance, LocationSharingApiGraphQL locationSharingApiGraphQL,
      LocationSharingApiHttp locationSharingApiHttp,
      LocationSharingSessionRetry locationSharingSessionRetry,
      Lazy<SharedPreferences> locationSharingSharedPrefs, ConnectivityUtils connectivityUtils,
      CoroutineDispatcher dispatcherIo) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationSharingRepository(locationSharingApiGraphQL, locationSharingApiHttp, locationSharingSessionRetry, locationSharingSharedPrefs, connectivityUtils, dispatcherIo));
  }
}

/*
 * Supplies the LocationSharingApiHttp service: get() gets a Retrofit from its provider and asks
 * the module to create the API from it. If the module returns null, the static method throws
 * instead of returning it.
 */
package com.galrotra.locationsharing.di;

import com.galrotra.locationsharing.data.api.LocationSharingApiHttp;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class LocationSharingNetworkModule_ProvideLocationSharingApiHttpFactory implements Provider<LocationSharingApiHttp> {
  private final Provider<Retrofit> retrofitProvider;

  public LocationSharingNetworkModule_ProvideLocationSharingApiHttpFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocationSharingApiHttp get() {
    return provideLocationSharingApiHttp(retrofitProvider.get());
  }

  public static LocationSharingApiHttp provideLocationSharingApiHttp(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(LocationSharingNetworkModule.INSTANCE.provideLocationSharingApiHttp(retrofit));
  }
}

/*
 * Supplies the Retrofit instance for location sharing calls by combining an OkHttpClient with a
 * base URL String, both taken from their providers on each get() call.
 */
package com.galrotra.locationsharing.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class LocationSharingNetworkModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> locationSharingBackendBaseUrlProvider;

  public LocationSharingNetworkModule_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> locationSharingBackendBaseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.locationSharingBackendBaseUrlProvider = locationSharingBackendBaseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The client comes first and the base URL second, matching the module method's parameter
    // order; a null result from the module makes the static method throw.
    return provideRetrofit(okHttpClientProvider.get(), locationSharingBackendBaseUrlProvider.get());
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, String locationSharingBackendBaseUrl) {
    return Preconditions.checkNotNullFromProvides(LocationSharingNetworkModule.INSTANCE.provideRetrofit(okHttpClient, locationSharingBackendBaseUrl));
  }
}

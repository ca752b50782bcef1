/*
 * Builds the OkHttpClient for sharing. Each get() pulls a Cache, an ONXOkHttpClientBuilder and a
 * SharingNetworkInterceptor from three providers and passes them to
 * SharingModule.INSTANCE.provideSharingHttpClient. The static method does the same work for
 * callers that already hold the three instances. Preconditions.checkNotNullFromProvides throws if
 * the module returns null, so callers never receive a null client.
 */
package com.galrotra.galrotra.sharing.di;

import com.galrotra.galrotra.retrofit.okhttp.ONXOkHttpClientBuilder;
import com.galrotra.core.network.http.SharingNetworkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class SharingModule_ProvideSharingHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<ONXOkHttpClientBuilder> onXOkHttpClientBuilderProvider;

  private final Provider<SharingNetworkInterceptor> sharingNetworkInterceptorProvider;

  public SharingModule_ProvideSharingHttpClientFactory(Provider<Cache> cacheProvider,
      Provider<ONXOkHttpClientBuilder> onXOkHttpClientBuilderProvider,
      Provider<SharingNetworkInterceptor> sharingNetworkInterceptorProvider) {
    this.cacheProvider = cacheProvider;
    this.onXOkHttpClientBuilderProvider = onXOkHttpClientBuilderProvider;
    this.sharingNetworkInterceptorProvider = sharingNetworkInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every call asks all three providers again, so whether instances are reused depends on how
    // those providers are scoped, not on this factory.
    return provideSharingHttpClient(cacheProvider.get(), onXOkHttpClientBuilderProvider.get(),
        sharingNetworkInterceptorProvider.get());
  }

  public static OkHttpClient provideSharingHttpClient(Cache cache,
      ONXOkHttpClientBuilder onXOkHttpClientBuilder,
      SharingNetworkInterceptor sharingNetworkInterceptor) {
    return Preconditions.checkNotNullFromProvides(SharingModule.INSTANCE.provideSharingHttpClient(cache,
        onXOkHttpClientBuilder, sharingNetworkInterceptor));
  }
}

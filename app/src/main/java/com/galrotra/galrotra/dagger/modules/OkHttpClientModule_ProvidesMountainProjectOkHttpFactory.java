/*
 * Builds an OkHttpClient from a Cache and an ONXOkHttpClientBuilder by delegating to
 * OkHttpClientModule.INSTANCE.providesMountainProjectOkHttp. It is the same as the cache-only
 * variant but without its extra interceptor. get() resolves both providers per call, and a null
 * result throws.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.galrotra.retrofit.okhttp.ONXOkHttpClientBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvidesMountainProjectOkHttpFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<ONXOkHttpClientBuilder> builderProvider;

  public OkHttpClientModule_ProvidesMountainProjectOkHttpFactory(Provider<Cache> cacheProvider,
      Provider<ONXOkHttpClientBuilder> builderProvider) {
    this.cacheProvider = cacheProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return providesMountainProjectOkHttp(cacheProvider.get(), builderProvider.get());
  }

  public static OkHttpClient providesMountainProjectOkHttp(Cache cache,
      ONXOkHttpClientBuilder builder) {
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.providesMountainProjectOkHttp(cache, builder));
  }
}

/*
 * Builds an OkHttpClient from a Cache, an ONXOkHttpClientBuilder and a CacheOnlyInterceptor by
 * delegating to OkHttpClientModule.INSTANCE.providesMountainProjectCacheOkHttp. get() resolves the
 * three providers in that order each time it runs. The static method rejects a null client with a
 * NullPointerException.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.galrotra.dagger.modules.interceptors.CacheOnlyInterceptor;
import com.galrotra.galrotra.retrofit.okhttp.ONXOkHttpClientBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvidesMountainProjectCacheOkHttpFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<ONXOkHttpClientBuilder> builderProvider;

  private final Provider<CacheOnlyInterceptor> cacheOnlyInterceptorProvider;

  public OkHttpClientModule_ProvidesMountainProjectCacheOkHttpFactory(Provider<Cache> cacheProvider,
      Provider<ONXOkHttpClientBuilder> builderProvider,
      Provider<CacheOnlyInterceptor> cacheOnlyInterceptorProvider) {
    this.cacheProvider = cacheProvider;
    this.builderProvider = builderProvider;
    this.cacheOnlyInterceptorProvider = cacheOnlyInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves the builder provider again, so this client is built from whatever builder
    // that provider returns at that moment.
    return providesMountainProjectCacheOkHttp(cacheProvider.get(), builderProvider.get(), cacheOnlyInterceptorProvider.get());
  }

  /**
   * The static form lets callers build this client directly from values they already hold, with
   * the same null check as get().
   */
  public static OkHttpClient providesMountainProjectCacheOkHttp(Cache cache,
      ONXOkHttpClientBuilder builder, CacheOnlyInterceptor cacheOnlyInterceptor) {
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.providesMountainProjectCacheOkHttp(cache, builder, cacheOnlyInterceptor));
  }
}

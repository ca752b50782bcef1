/*
 * A Dagger Factory for the signed-in OkHttpClient: get() pulls a Cache, a Context and an
 * Application from its three providers, in that order, and builds the client through
 * OkHttpClientModule.provideAuthOkHttpClient. The factory holds no client of its own, so each
 * get() builds a new one.
 */
package com.galrotra.galrotra.dagger.modules;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvideAuthOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Application> applicationProvider;

  public OkHttpClientModule_ProvideAuthOkHttpClientFactory(Provider<Cache> cacheProvider, Provider<Context> contextProvider, Provider<Application> applicationProvider) {
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideAuthOkHttpClient(cacheProvider.get(), contextProvider.get(), applicationProvider.get());
  }

  public static OkHttpClientModule_ProvideAuthOkHttpClientFactory create(Provider<Cache> cacheProvider, Provider<Context> contextProvider, Provider<Application> applicationProvider) {
    return new OkHttpClientModule_ProvideAuthOkHttpClientFactory(cacheProvider, contextProvider, applicationProvider);
  }

  /**
   * Static form for callers that already hold the three values. A null from the module becomes an
   * exception in checkNotNullFromProvides instead of a null client.
   */
  public static OkHttpClient provideAuthOkHttpClient(Cache cache, Context context, Application application) {
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.provideAuthOkHttpClient(cache, context, application));
  }
}

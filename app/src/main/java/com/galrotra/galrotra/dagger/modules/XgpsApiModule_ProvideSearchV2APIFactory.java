/*
 * Supplies the SearchV2API to the dependency graph. It follows the same pattern as the pre-auth
 * factory: get() resolves a client, an APIDatasource and a Context, then delegates to
 * XgpsApiModule's provideSearchV2API and null-checks the result. The two-argument create wires an
 * APIDatasource provider from the very same client and context providers. The three-argument
 * create accepts a separately built datasource provider.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.api.APIDatasource_Factory;
import com.galrotra.galrotra.retrofit.SearchV2API;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class XgpsApiModule_ProvideSearchV2APIFactory implements Factory<SearchV2API> {
  /**
   * Despite the field name, the two-argument create fills this with the same provider that the
   * APIDatasource receives, so it holds whatever client that provider yields.
   */
  private final javax.inject.Provider<OkHttpClient> cachedOkhttpClientProvider;

  private final javax.inject.Provider<APIDatasource> apiDatasourceProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private XgpsApiModule_ProvideSearchV2APIFactory(
      javax.inject.Provider<OkHttpClient> cachedOkhttpClientProvider,
      javax.inject.Provider<APIDatasource> apiDatasourceProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.cachedOkhttpClientProvider = cachedOkhttpClientProvider;
    this.apiDatasourceProvider = apiDatasourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchV2API get() {
    return provideSearchV2API(cachedOkhttpClientProvider.get(), apiDatasourceProvider.get(), contextProvider.get());
  }

  /**
   * The form the API component calls: the REST servers' addresses come from an APIDatasource on
   * the same client and context.
   */
  public static XgpsApiModule_ProvideSearchV2APIFactory create(javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Context> contextProvider) {
    // Both the API and the datasource factory receive okHttpClientProvider, with the datasource
    // taking context first and client second.
    return create(okHttpClientProvider, APIDatasource_Factory.create(contextProvider, okHttpClientProvider), contextProvider);
  }

  public static XgpsApiModule_ProvideSearchV2APIFactory create(
      javax.inject.Provider<OkHttpClient> cachedOkhttpClientProvider,
      javax.inject.Provider<APIDatasource> apiDatasourceProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new XgpsApiModule_ProvideSearchV2APIFactory(cachedOkhttpClientProvider, apiDatasourceProvider, contextProvider);
  }

  public static SearchV2API provideSearchV2API(OkHttpClient okHttpClient,
      APIDatasource apiDatasource, Context context) {
    // A null from the module becomes a NullPointerException here rather than a null SearchV2API
    // handed to callers.
    return Preconditions.checkNotNullFromProvides(XgpsApiModule.INSTANCE.provideSearchV2API(okHttpClient, apiDatasource, context));
  }
}

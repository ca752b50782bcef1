/*
 * Supplies the PreAuthXgpsAPI to the dependency graph. get() resolves an OkHttpClient, an
 * APIDatasource and a Context from stored providers, passes them to XgpsApiModule's
 * providePreAuthXgpsAPI and returns its non-null result. The two-argument create builds the
 * APIDatasource provider itself from the same client and context providers, so the API and its
 * datasource draw on one client provider. The three-argument create lets the caller supply all
 * three.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.api.APIDatasource_Factory;
import com.galrotra.galrotra.retrofit.PreAuthXgpsAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class XgpsApiModule_ProvidePreAuthXgpsAPIFactory implements Factory<PreAuthXgpsAPI> {
  private final javax.inject.Provider<OkHttpClient> unauthenticatedOkhttpClientProvider;

  private final javax.inject.Provider<APIDatasource> apiDatasourceProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private XgpsApiModule_ProvidePreAuthXgpsAPIFactory(
      javax.inject.Provider<OkHttpClient> unauthenticatedOkhttpClientProvider,
      javax.inject.Provider<APIDatasource> apiDatasourceProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.unauthenticatedOkhttpClientProvider = unauthenticatedOkhttpClientProvider;
    this.apiDatasourceProvider = apiDatasourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreAuthXgpsAPI get() {
    return providePreAuthXgpsAPI(unauthenticatedOkhttpClientProvider.get(), apiDatasourceProvider.get(), contextProvider.get());
  }

  /**
   * The form the API component calls: the REST servers' addresses come from an APIDatasource on
   * the same client and context.
   */
  public static XgpsApiModule_ProvidePreAuthXgpsAPIFactory create(javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Context> contextProvider) {
    // APIDatasource_Factory.create takes the context provider first and the client provider
    // second, the reverse of this method's parameter order.
    return create(okHttpClientProvider, APIDatasource_Factory.create(contextProvider, okHttpClientProvider), contextProvider);
  }

  public static XgpsApiModule_ProvidePreAuthXgpsAPIFactory create(
      javax.inject.Provider<OkHttpClient> unauthenticatedOkhttpClientProvider,
      javax.inject.Provider<APIDatasource> apiDatasourceProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new XgpsApiModule_ProvidePreAuthXgpsAPIFactory(unauthenticatedOkhttpClientProvider, apiDatasourceProvider, contextProvider);
  }

  public static PreAuthXgpsAPI providePreAuthXgpsAPI(OkHttpClient okHttpClient,
      APIDatasource apiDatasource, Context context) {
    // Throws a NullPointerException if the module returns null, so get() never yields a null API.
    return Preconditions.checkNotNullFromProvides(XgpsApiModule.INSTANCE.providePreAuthXgpsAPI(okHttpClient, apiDatasource, context));
  }
}

/*
 * Produces the user-action ingestion API for injection from an OkHttp client, an API data source
 * and a Context. Callers obtain an instance through create() or the constructor. get() then
 * resolves all three providers on every call and passes them to the companion module's
 * provideUserActionRetrofit, whose result is null-checked before it is returned.
 */
package com.galrotra.galrotra.useraction.di;

import android.content.Context;

import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.useraction.network.UserActionIngestionApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class UserActionModule_Companion_ProvideUserActionRetrofitFactory implements Provider<UserActionIngestionApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<APIDatasource> apiDatasourceProvider;

  private final Provider<Context> contextProvider;

  public UserActionModule_Companion_ProvideUserActionRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<APIDatasource> apiDatasourceProvider,
      Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiDatasourceProvider = apiDatasourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserActionIngestionApi get() {
    return provideUserActionRetrofit(okHttpClientProvider.get(), apiDatasourceProvider.get(), contextProvider.get());
  }

  /**
   * Equivalent to the constructor: it stores the three providers and resolves none of them until
   * get() runs.
   */
  public static UserActionModule_Companion_ProvideUserActionRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<APIDatasource> apiDatasourceProvider,
      Provider<Context> contextProvider) {
    return new UserActionModule_Companion_ProvideUserActionRetrofitFactory(okHttpClientProvider, apiDatasourceProvider, contextProvider);
  }

  public static UserActionIngestionApi provideUserActionRetrofit(OkHttpClient okHttpClient,
      APIDatasource apiDatasource, Context context) {
    // A null from the companion method becomes a thrown exception here.
    return Preconditions.checkNotNullFromProvides(UserActionModule.Companion.provideUserActionRetrofit(okHttpClient, apiDatasource, context));
  }
}

package com.galrotra.galrotra.useraction.di;

import android.content.Context;

import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.useraction.network.UserActionIngestionApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class UserActionModule_Companion_ProvideUserActionRetrofitFactory implements Provider {
  /**
   * Builds the ingestion API through the companion object, not a module instance. A null result
   * throws here.
   */
  public static UserActionIngestionApi provideUserActionRetrofit(OkHttpClient okHttpClient,
      APIDatasource apiDatasource, Context context) {
    return Preconditions.checkNotNullFromProvides(UserActionModule.Companion.provideUserActionRetrofit(okHttpClient, apiDatasource, context));
  }
}

/*
 * A Dagger Factory for RouteAPIV1: each get() pulls an OkHttpClient and a Context and has
 * XgpsApiModule build a Retrofit service on the v1 server URL with the shared Gson form. No
 * instance is kept, so every get() builds a fresh Retrofit and service.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;
import com.galrotra.galrotra.retrofit.RouteAPIV1;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class XgpsApiModule_ProvideRouteAPIV1Factory implements Factory<RouteAPIV1> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public XgpsApiModule_ProvideRouteAPIV1Factory(Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RouteAPIV1 get() {
    return provideRouteAPIV1(okHttpClientProvider.get(), contextProvider.get());
  }

  public static XgpsApiModule_ProvideRouteAPIV1Factory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new XgpsApiModule_ProvideRouteAPIV1Factory(okHttpClientProvider, contextProvider);
  }

  public static RouteAPIV1 provideRouteAPIV1(OkHttpClient okHttpClient, Context context) {
    // A null from the module becomes an exception here.
    return Preconditions.checkNotNullFromProvides(XgpsApiModule.INSTANCE.provideRouteAPIV1(okHttpClient, context));
  }
}

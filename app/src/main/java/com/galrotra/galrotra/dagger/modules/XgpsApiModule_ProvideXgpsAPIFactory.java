/*
 * A Dagger Factory for XgpsAPI, version 1 of the REST API: get() feeds an OkHttpClient and a
 * Context to XgpsApiModule.provideXgpsAPI. That method's Retrofit uses the shared Gson and an
 * RxJava 2 call adapter, so the service's methods can return RxJava types.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;
import com.galrotra.galrotra.retrofit.XgpsAPI;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class XgpsApiModule_ProvideXgpsAPIFactory implements Factory<XgpsAPI> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public XgpsApiModule_ProvideXgpsAPIFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public XgpsAPI get() {
    return provideXgpsAPI(okHttpClientProvider.get(), contextProvider.get());
  }

  public static XgpsApiModule_ProvideXgpsAPIFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new XgpsApiModule_ProvideXgpsAPIFactory(okHttpClientProvider, contextProvider);
  }

  public static XgpsAPI provideXgpsAPI(OkHttpClient okHttpClient, Context context) {
    // checkNotNullFromProvides keeps a null service out of the graph by throwing.
    return Preconditions.checkNotNullFromProvides(XgpsApiModule.INSTANCE.provideXgpsAPI(okHttpClient, context));
  }
}

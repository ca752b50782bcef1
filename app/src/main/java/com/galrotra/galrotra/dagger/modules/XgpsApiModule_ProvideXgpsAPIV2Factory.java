/*
 * A Dagger Factory for XgpsAPIV2: get() feeds an OkHttpClient and a Context to
 * XgpsApiModule.provideXgpsAPIV2. That method points Retrofit at the v2 server URL with the shared
 * Gson and, unlike the v1 service, no RxJava call adapter. Each get() builds a new service.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;
import com.galrotra.galrotra.retrofit.XgpsAPIV2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class XgpsApiModule_ProvideXgpsAPIV2Factory implements Factory<XgpsAPIV2> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public XgpsApiModule_ProvideXgpsAPIV2Factory(Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public XgpsAPIV2 get() {
    return provideXgpsAPIV2(okHttpClientProvider.get(), contextProvider.get());
  }

  public static XgpsApiModule_ProvideXgpsAPIV2Factory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new XgpsApiModule_ProvideXgpsAPIV2Factory(okHttpClientProvider, contextProvider);
  }

  public static XgpsAPIV2 provideXgpsAPIV2(OkHttpClient okHttpClient, Context context) {
    // A null return from the module throws here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(XgpsApiModule.INSTANCE.provideXgpsAPIV2(okHttpClient, context));
  }
}

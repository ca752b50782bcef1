/*
 * A Dagger Factory for WeatherVersionlessAPI: get() pulls an OkHttpClient and a Context and passes
 * both to XgpsApiModule.provideRetrofitWeatherVersionlessApi. That method takes the v1 server URL
 * and strips a trailing "v1/", so a base ending in X/v1/ becomes X/.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;
import com.galrotra.galrotra.retrofit.WeatherVersionlessAPI;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class XgpsApiModule_ProvideRetrofitWeatherVersionlessApiFactory implements Factory<WeatherVersionlessAPI> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public XgpsApiModule_ProvideRetrofitWeatherVersionlessApiFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WeatherVersionlessAPI get() {
    return provideRetrofitWeatherVersionlessApi(okHttpClientProvider.get(), contextProvider.get());
  }

  public static XgpsApiModule_ProvideRetrofitWeatherVersionlessApiFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new XgpsApiModule_ProvideRetrofitWeatherVersionlessApiFactory(okHttpClientProvider, contextProvider);
  }

  public static WeatherVersionlessAPI provideRetrofitWeatherVersionlessApi(OkHttpClient okHttpClient, Context context) {
    // The static form throws through checkNotNullFromProvides if the module returns null, so
    // callers get either a Retrofit service or an exception.
    return Preconditions.checkNotNullFromProvides(XgpsApiModule.INSTANCE.provideRetrofitWeatherVersionlessApi(okHttpClient, context));
  }
}

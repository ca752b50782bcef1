/*
 * Builds the OkHttpClient used for LMS requests. It starts from an existing OkHttpClient, the
 * Application, an APIDatasource and an LmsNetworkInterceptor. get() resolves all four providers on
 * each call and passes them to the static method. That method hands them to
 * OkHttpClientModule.INSTANCE.providesLMSOkHttpClient and throws if the module yields null.
 */
package com.galrotra.galrotra.dagger.modules;

import android.app.Application;

import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.layers.lms.LmsNetworkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvidesLMSOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<APIDatasource> apiDatasourceProvider;

  private final Provider<LmsNetworkInterceptor> lmsNetworkInterceptorProvider;

  /**
   * The providers are kept unresolved, so the base client, application, data source and
   * interceptor are created only when get() runs.
   */
  public OkHttpClientModule_ProvidesLMSOkHttpClientFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Application> mApplicationProvider,
      Provider<APIDatasource> apiDatasourceProvider,
      Provider<LmsNetworkInterceptor> lmsNetworkInterceptorProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.apiDatasourceProvider = apiDatasourceProvider;
    this.lmsNetworkInterceptorProvider = lmsNetworkInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // This binding takes an OkHttpClient as input while also producing one. The client it receives
    // must come from a different binding, or resolving it would lead back to this factory.
    return providesLMSOkHttpClient(okHttpClientProvider.get(), mApplicationProvider.get(), apiDatasourceProvider.get(), lmsNetworkInterceptorProvider.get());
  }

  public static OkHttpClient providesLMSOkHttpClient(OkHttpClient okHttpClient, Application application,
      APIDatasource apiDatasource, LmsNetworkInterceptor lmsNetworkInterceptor) {
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.providesLMSOkHttpClient(okHttpClient, application, apiDatasource, lmsNetworkInterceptor));
  }
}

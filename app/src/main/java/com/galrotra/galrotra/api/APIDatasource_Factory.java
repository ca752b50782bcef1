/*
 * Builds APIDatasource objects from an application Context and an OkHttpClient, each supplied by
 * its own Provider. On every call, get() resolves both providers and passes the values to
 * newInstance, which calls the APIDatasource constructor with the context first and the client
 * second.
 */
package com.galrotra.galrotra.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class APIDatasource_Factory implements Factory<APIDatasource> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<OkHttpClient> authOkHttpClientProvider;

  public APIDatasource_Factory(Provider<Context> applicationContextProvider,
      Provider<OkHttpClient> authOkHttpClientProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.authOkHttpClientProvider = authOkHttpClientProvider;
  }

  /**
   * Resolves the context before the client; if either provider fails, the failure propagates and
   * no APIDatasource is built.
   */
  @Override
  public APIDatasource get() {
    return newInstance(applicationContextProvider.get(), authOkHttpClientProvider.get());
  }

  public static APIDatasource_Factory create(Provider<Context> applicationContextProvider,
      Provider<OkHttpClient> authOkHttpClientProvider) {
    return new APIDatasource_Factory(applicationContextProvider, authOkHttpClientProvider);
  }

  public static APIDatasource newInstance(Context applicationContext,
      OkHttpClient authOkHttpClient) {
    return new APIDatasource(applicationContext, authOkHttpClient);
  }
}

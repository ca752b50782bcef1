/*
 * Supplies an OkHttpClient to Dagger by passing a Context from its provider to
 * OkHttpClientModule.provideMapboxOkHttpClient. Because it depends on a Context, create() builds a
 * new factory on each call instead of sharing one instance.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvideMapboxOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvideMapboxOkHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideMapboxOkHttpClient(contextProvider.get());
  }

  public static OkHttpClientModule_ProvideMapboxOkHttpClientFactory create(
      Provider<Context> contextProvider) {
    return new OkHttpClientModule_ProvideMapboxOkHttpClientFactory(contextProvider);
  }

  public static OkHttpClient provideMapboxOkHttpClient(Context context) {
    // A null result from the module raises a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(OkHttpClientModule.INSTANCE.provideMapboxOkHttpClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

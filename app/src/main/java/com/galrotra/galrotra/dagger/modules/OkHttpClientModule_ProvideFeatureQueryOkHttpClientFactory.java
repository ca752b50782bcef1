/*
 * Hands Dagger the OkHttpClient that OkHttpClientModule.provideFeatureQueryOkHttpClient returns.
 * The factory needs no dependencies, so create() always returns one shared instance held in a
 * nested holder class, which is built on first use.
 */
package com.galrotra.galrotra.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvideFeatureQueryOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideFeatureQueryOkHttpClient();
  }

  public static OkHttpClientModule_ProvideFeatureQueryOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideFeatureQueryOkHttpClient() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(OkHttpClientModule.INSTANCE.provideFeatureQueryOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final OkHttpClientModule_ProvideFeatureQueryOkHttpClientFactory INSTANCE = new OkHttpClientModule_ProvideFeatureQueryOkHttpClientFactory();
  }
}

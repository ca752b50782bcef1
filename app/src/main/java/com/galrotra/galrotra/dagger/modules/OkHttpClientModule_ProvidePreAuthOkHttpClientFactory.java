/*
 * A Dagger Factory for the client used before sign-in: each get() takes a Context from its
 * provider and returns a new OkHttpClient from OkHttpClientModule.providePreAuthOkHttpClient,
 * which carries no login token.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvidePreAuthOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvidePreAuthOkHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return providePreAuthOkHttpClient(contextProvider.get());
  }

  public static OkHttpClientModule_ProvidePreAuthOkHttpClientFactory create(Provider<Context> contextProvider) {
    return new OkHttpClientModule_ProvidePreAuthOkHttpClientFactory(contextProvider);
  }

  public static OkHttpClient providePreAuthOkHttpClient(Context context) {
    // checkNotNullFromProvides throws rather than pass on a null client.
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.providePreAuthOkHttpClient(context));
  }
}

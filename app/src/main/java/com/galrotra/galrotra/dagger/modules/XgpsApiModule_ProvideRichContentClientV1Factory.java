/*
 * Produces an Apollo client for Dagger by combining an OkHttpClient and a Context. get() resolves
 * both providers, forwards them to XgpsApiModule.provideRichContentClientV1, and null-checks the
 * returned ApolloClient. Which OkHttpClient arrives depends on the binding that feeds
 * okHttpClientProvider, not on this class.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class XgpsApiModule_ProvideRichContentClientV1Factory implements Factory<ApolloClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public XgpsApiModule_ProvideRichContentClientV1Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApolloClient get() {
    // The OkHttpClient is fetched before the Context, matching the module method's parameter
    // order.
    return provideRichContentClientV1(okHttpClientProvider.get(), contextProvider.get());
  }

  public static XgpsApiModule_ProvideRichContentClientV1Factory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new XgpsApiModule_ProvideRichContentClientV1Factory(okHttpClientProvider, contextProvider);
  }

  public static ApolloClient provideRichContentClientV1(OkHttpClient okHttpClient, Context context) {
    // A null ApolloClient from the module stops here with a NullPointerException.
    return Preconditions.checkNotNull(XgpsApiModule.INSTANCE.provideRichContentClientV1(okHttpClient, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds an OnxHeadersInterceptor from a Context for Dagger. get() pulls the Context from the
 * stored provider and passes it to the static method. That method calls
 * OkHttpClientModule.INSTANCE and throws a NullPointerException if the module returns null.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.galrotra.dagger.modules.interceptors.OnxHeadersInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OkHttpClientModule_ProvideAppHeadersInterceptorFactory implements Factory<OnxHeadersInterceptor> {
  private final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvideAppHeadersInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OnxHeadersInterceptor get() {
    // The Context is resolved here on each call rather than in the constructor, so the provider is
    // consulted only when an interceptor is requested.
    return provideAppHeadersInterceptor(contextProvider.get());
  }

  public static OnxHeadersInterceptor provideAppHeadersInterceptor(Context context) {
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.provideAppHeadersInterceptor(context));
  }
}

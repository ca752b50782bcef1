/*
 * Builds an AuthorizationInterceptor from a Context for Dagger. get() resolves the Context from
 * the stored provider and hands it to the static method. That method delegates to
 * OkHttpClientModule.INSTANCE and turns a null result into a NullPointerException, so callers
 * never receive null.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.galrotra.dagger.modules.interceptors.AuthorizationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OkHttpClientModule_ProvideAuthorizationInterceptorFactory implements Factory<AuthorizationInterceptor> {
  private final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvideAuthorizationInterceptorFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthorizationInterceptor get() {
    // The Context is fetched on each call, not held, so this factory keeps only the provider.
    return provideAuthorizationInterceptor(contextProvider.get());
  }

  public static AuthorizationInterceptor provideAuthorizationInterceptor(Context context) {
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.provideAuthorizationInterceptor(context));
  }
}

/*
 * Produces an OkHttp Cache from a Context. get() resolves the Context from its provider on each
 * call and passes it to the static method. That method delegates to
 * OkHttpClientModule.INSTANCE.provideCommonCache and throws if the result is null.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class OkHttpClientModule_ProvideCommonCacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvideCommonCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideCommonCache(contextProvider.get());
  }

  public static Cache provideCommonCache(Context context) {
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.provideCommonCache(context));
  }
}

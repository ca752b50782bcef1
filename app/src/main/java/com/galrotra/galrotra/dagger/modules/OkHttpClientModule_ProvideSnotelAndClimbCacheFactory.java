/*
 * Produces a second OkHttp Cache, built from a Context by
 * OkHttpClientModule.INSTANCE.provideSnotelAndClimbCache. get() resolves the Context per call, and
 * the static method rejects a null cache.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class OkHttpClientModule_ProvideSnotelAndClimbCacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvideSnotelAndClimbCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideSnotelAndClimbCache(contextProvider.get());
  }

  public static Cache provideSnotelAndClimbCache(Context context) {
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.provideSnotelAndClimbCache(context));
  }
}

/*
 * Provides an OkHttp Cache to Dagger. get() takes a Context from the stored provider and hands it
 * to OkHttpClientModule.provideXgpsCache, and returns the result only after a null check.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class OkHttpClientModule_ProvideXgpsCacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvideXgpsCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideXgpsCache(contextProvider.get());
  }

  public static OkHttpClientModule_ProvideXgpsCacheFactory create(
      Provider<Context> contextProvider) {
    return new OkHttpClientModule_ProvideXgpsCacheFactory(contextProvider);
  }

  public static Cache provideXgpsCache(Context context) {
    // Callable without a factory when a Context is already at hand. A null Cache from the module
    // throws a NullPointerException.
    return Preconditions.checkNotNull(OkHttpClientModule.INSTANCE.provideXgpsCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

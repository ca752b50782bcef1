/*
 * Supplies a CacheOnlyInterceptor by calling OkHttpClientModule.INSTANCE with no inputs. Dagger's
 * not-null check makes a null from the module throw rather than reach callers.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.galrotra.dagger.modules.interceptors.CacheOnlyInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientModule_ProvideCacheOnlyInterceptorFactory implements Factory<CacheOnlyInterceptor> {
  @Override
  public CacheOnlyInterceptor get() {
    return provideCacheOnlyInterceptor();
  }

  public static CacheOnlyInterceptor provideCacheOnlyInterceptor() {
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.provideCacheOnlyInterceptor());
  }
}

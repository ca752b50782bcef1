/*
 * Supplies a CacheHeaderInterceptor by calling OkHttpClientModule.INSTANCE with no inputs. A null
 * from the module makes Dagger's precondition throw, so callers never see null.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.galrotra.dagger.modules.interceptors.CacheHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientModule_ProvideCacheHeaderInterceptorFactory implements Factory<CacheHeaderInterceptor> {
  @Override
  public CacheHeaderInterceptor get() {
    return provideCacheHeaderInterceptor();
  }

  public static CacheHeaderInterceptor provideCacheHeaderInterceptor() {
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.provideCacheHeaderInterceptor());
  }
}

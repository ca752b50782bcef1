/*
 * Supplies a LogNetworkErrorInterceptor by delegating to OkHttpClientModule.INSTANCE. It needs no
 * inputs, and a null from the module causes a NullPointerException instead of being returned.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.galrotra.utils.interceptors.LogNetworkErrorInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientModule_ProvideLogNetworkErrorInterceptorFactory implements Factory<LogNetworkErrorInterceptor> {
  @Override
  public LogNetworkErrorInterceptor get() {
    return provideLogNetworkErrorInterceptor();
  }

  public static LogNetworkErrorInterceptor provideLogNetworkErrorInterceptor() {
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.provideLogNetworkErrorInterceptor());
  }
}

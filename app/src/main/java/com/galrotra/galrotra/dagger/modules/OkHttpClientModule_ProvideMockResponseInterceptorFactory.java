/*
 * Supplies a MockResponseInterceptor by delegating to OkHttpClientModule.INSTANCE with no inputs.
 * A null result from the module is rejected with a NullPointerException.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.galrotra.utils.interceptors.MockResponseInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientModule_ProvideMockResponseInterceptorFactory implements Factory<MockResponseInterceptor> {
  @Override
  public MockResponseInterceptor get() {
    return provideMockResponseInterceptor();
  }

  public static MockResponseInterceptor provideMockResponseInterceptor() {
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.provideMockResponseInterceptor());
  }
}

/*
 * Supplies an Android NetworkRequest to Dagger by calling AppModule.INSTANCE and rejecting a null
 * result. Every get() goes through the static method, so the module is asked again on each
 * request.
 */
package com.galrotra.galrotra.dagger.modules;

import android.net.NetworkRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNetworkRequestFactory implements Factory<NetworkRequest> {
  @Override
  public NetworkRequest get() {
    return provideNetworkRequest();
  }

  public static NetworkRequest provideNetworkRequest() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNetworkRequest());
  }
}

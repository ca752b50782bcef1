/*
 * Supplies the location sharing base URL as a String: get() reads a Context from its provider and
 * passes it to the module's provideBaseUrl, and a null result makes the static method throw.
 */
package com.galrotra.locationsharing.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationSharingNetworkModule_ProvideBaseUrlFactory implements Provider<String> {
  private final Provider<Context> contextProvider;

  public LocationSharingNetworkModule_ProvideBaseUrlFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideBaseUrl(contextProvider.get());
  }

  public static String provideBaseUrl(Context context) {
    return Preconditions.checkNotNullFromProvides(LocationSharingNetworkModule.INSTANCE.provideBaseUrl(context));
  }
}

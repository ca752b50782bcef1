/*
 * Creates PreferencesDatasource from an application Context obtained through a Provider. get reads
 * the provider each time and delegates to newInstance, while create only wraps the provider.
 */
package com.galrotra.galrotra.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesDatasource_Factory implements Factory<PreferencesDatasource> {
  private final Provider<Context> applicationContextProvider;

  public PreferencesDatasource_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public PreferencesDatasource get() {
    return newInstance(applicationContextProvider.get());
  }

  public static PreferencesDatasource_Factory create(Provider<Context> applicationContextProvider) {
    return new PreferencesDatasource_Factory(applicationContextProvider);
  }

  /**
   * Takes an already resolved Context, for building the datasource directly without a Provider.
   */
  public static PreferencesDatasource newInstance(Context applicationContext) {
    return new PreferencesDatasource(applicationContext);
  }
}

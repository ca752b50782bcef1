/*
 * Supplies MapRepository objects to Dagger by drawing a PreferencesDatasource from the held
 * provider on each get() and passing it to newInstance, which calls the repository constructor;
 * create() only wraps the provider in a new factory.
 */
package com.galrotra.galrotra.map;

import com.galrotra.galrotra.preferences.PreferencesDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapRepository_Factory implements Factory<MapRepository> {
  private final Provider<PreferencesDatasource> preferencesDatasourceProvider;

  public MapRepository_Factory(Provider<PreferencesDatasource> preferencesDatasourceProvider) {
    this.preferencesDatasourceProvider = preferencesDatasourceProvider;
  }

  @Override
  public MapRepository get() {
    // The datasource is fetched on every call, not cached here.
    return newInstance(preferencesDatasourceProvider.get());
  }

  public static MapRepository_Factory create(
      Provider<PreferencesDatasource> preferencesDatasourceProvider) {
    return new MapRepository_Factory(preferencesDatasourceProvider);
  }

  public static MapRepository newInstance(PreferencesDatasource preferencesDatasource) {
    return new MapRepository(preferencesDatasource);
  }
}

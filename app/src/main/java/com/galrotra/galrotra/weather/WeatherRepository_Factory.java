/*
 * Builds WeatherRepository objects around a WeatherVersionlessAPI client. get() fetches the client
 * from its provider and passes it to newInstance each time, while create wraps a provider in a
 * factory.
 */
package com.galrotra.galrotra.weather;

import com.galrotra.galrotra.retrofit.WeatherVersionlessAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherRepository_Factory implements Factory<WeatherRepository> {
  private final Provider<WeatherVersionlessAPI> weatherVersionlessAPIProvider;

  public WeatherRepository_Factory(Provider<WeatherVersionlessAPI> weatherVersionlessAPIProvider) {
    this.weatherVersionlessAPIProvider = weatherVersionlessAPIProvider;
  }

  @Override
  public WeatherRepository get() {
    // Resolving at call time means the API client is not obtained when this factory is built, only
    // when a repository is requested.
    return newInstance(weatherVersionlessAPIProvider.get());
  }

  public static WeatherRepository_Factory create(
      Provider<WeatherVersionlessAPI> weatherVersionlessAPIProvider) {
    return new WeatherRepository_Factory(weatherVersionlessAPIProvider);
  }

  public static WeatherRepository newInstance(WeatherVersionlessAPI weatherVersionlessAPI) {
    return new WeatherRepository(weatherVersionlessAPI);
  }
}

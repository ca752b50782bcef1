/*
 * Produces WeatherViewModel objects from a WeatherRepository, a MapRepository and a
 * ConnectivityRepository. Each get() reads the three providers in that order and passes the
 * results to newInstance, the single constructor call site. The constructor and create only keep
 * the providers, so nothing is resolved until get() runs.
 */
package com.galrotra.galrotra.weather;

import com.galrotra.galrotra.connectivity.ConnectivityRepository;
import com.galrotra.galrotra.map.MapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherViewModel_Factory implements Factory<WeatherViewModel> {
  private final Provider<WeatherRepository> weatherRepositoryProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  public WeatherViewModel_Factory(Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider) {
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
  }

  @Override
  public WeatherViewModel get() {
    // If any provider throws, no view model is built, but the providers to its left have already
    // been read, since Java evaluates arguments left to right.
    return newInstance(weatherRepositoryProvider.get(), mapRepositoryProvider.get(), connectivityRepositoryProvider.get());
  }

  public static WeatherViewModel_Factory create(
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider) {
    return new WeatherViewModel_Factory(weatherRepositoryProvider, mapRepositoryProvider, connectivityRepositoryProvider);
  }

  /**
   * Lets a caller build a WeatherViewModel from ready instances without going through providers.
   * The arguments follow the constructor's order.
   */
  public static WeatherViewModel newInstance(WeatherRepository weatherRepository,
      MapRepository mapRepository, ConnectivityRepository connectivityRepository) {
    return new WeatherViewModel(weatherRepository, mapRepository, connectivityRepository);
  }
}

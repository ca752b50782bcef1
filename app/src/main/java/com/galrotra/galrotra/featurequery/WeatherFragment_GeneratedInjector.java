package com.galrotra.galrotra.featurequery;

/**
 * Hilt implements this to fill fields of a WeatherFragment.
 */
public interface WeatherFragment_GeneratedInjector {
  void injectWeatherFragment(WeatherFragment weatherFragment);
}

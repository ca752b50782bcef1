/*
 * Sets a WeatherForecastV3Fragment's mapRepository and employeeSettings fields. Each field has its
 * own static method, so the two can be called separately and in either order.
 */
package com.galrotra.galrotra.weather;

import com.galrotra.galrotra.map.MapRepository;
import com.galrotra.galrotra.settings.EmployeeSettings;

public final class WeatherForecastV3Fragment_MembersInjector {
  public static void injectMapRepository(WeatherForecastV3Fragment instance,
      MapRepository mapRepository) {
    instance.mapRepository = mapRepository;
  }

  public static void injectEmployeeSettings(WeatherForecastV3Fragment instance,
      EmployeeSettings employeeSettings) {
    instance.employeeSettings = employeeSettings;
  }
}

/*
 * Assigns a preferences datasource and employee settings into a weather query fragment's fields;
 * the two setters are independent, so callers may run them in either order.
 */
package com.galrotra.galrotra.featurequery;

import com.galrotra.galrotra.preferences.PreferencesDatasource;
import com.galrotra.galrotra.settings.EmployeeSettings;

public final class MapQueryWeatherV3Fragment_MembersInjector {
  public static void injectPreferencesDatasource(MapQueryWeatherV3Fragment instance,
      PreferencesDatasource preferencesDatasource) {
    instance.preferencesDatasource = preferencesDatasource;
  }

  public static void injectEmployeeSettings(MapQueryWeatherV3Fragment instance,
      EmployeeSettings employeeSettings) {
    instance.employeeSettings = employeeSettings;
  }
}

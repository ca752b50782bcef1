/*
 * Four static setters, one per @Inject field of BottomNavigationFragment, each writing the given
 * object straight into the fragment's field and doing nothing else. Those fields are lateinit, so
 * reading one before its setter has run throws UninitializedPropertyAccessException; onAttach asks
 * the app's component to inject the fragment.
 */
package com.galrotra.galrotra.bottomnavigation;

import com.galrotra.galrotra.map.MapRepository;
import com.galrotra.galrotra.preferences.PreferencesDatasource;
import com.galrotra.galrotra.settings.EmployeeSettings;
import com.galrotra.galrotra.split.SplitSDKProvider;

public final class BottomNavigationFragment_MembersInjector {
  public static void injectSplitSDKProvider(BottomNavigationFragment instance, SplitSDKProvider splitSDKProvider) {
    instance.splitSDKProvider = splitSDKProvider;
  }

  public static void injectEmployeeSettings(BottomNavigationFragment instance, EmployeeSettings employeeSettings) {
    instance.employeeSettings = employeeSettings;
  }

  public static void injectPreferencesDatasource(BottomNavigationFragment instance, PreferencesDatasource preferencesDatasource) {
    instance.preferencesDatasource = preferencesDatasource;
  }

  public static void injectMapRepository(BottomNavigationFragment instance, MapRepository mapRepository) {
    instance.mapRepository = mapRepository;
  }
}

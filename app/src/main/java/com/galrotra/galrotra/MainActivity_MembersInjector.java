/*
 * Copies each dependency into its matching field of a MainActivity instance, with one static
 * method per field. The methods share no state and keep no order among themselves. Each one only
 * assigns, so a field stays unset until its method is called, and a later call overwrites an
 * earlier one.
 */
package com.galrotra.galrotra;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.map.MapRepository;
import com.galrotra.galrotra.preferences.PreferencesDatasource;
import com.galrotra.galrotra.retrofit.XgpsAPI;
import com.galrotra.galrotra.settings.EmployeeSettings;
import com.galrotra.galrotra.split.SplitSDKProvider;
import com.galrotra.galrotra.sync.Synchronizer;

public final class MainActivity_MembersInjector {
  /**
   * The fields are written directly, so each one on MainActivity must be visible from this package
   * and cannot be private.
   */
  public static void injectXgpsV1(MainActivity instance, XgpsAPI xgpsV1) {
    instance.xgpsV1 = xgpsV1;
  }

  public static void injectSynchronizer(MainActivity instance, Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }

  public static void injectViewerRepository(MainActivity instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  public static void injectEmployeeSettings(MainActivity instance, EmployeeSettings employeeSettings) {
    instance.employeeSettings = employeeSettings;
  }

  public static void injectSplitSDKProvider(MainActivity instance, SplitSDKProvider splitSDKProvider) {
    instance.splitSDKProvider = splitSDKProvider;
  }

  public static void injectPreferencesDatasource(MainActivity instance, PreferencesDatasource preferencesDatasource) {
    instance.preferencesDatasource = preferencesDatasource;
  }

  public static void injectMapRepository(MainActivity instance, MapRepository mapRepository) {
    instance.mapRepository = mapRepository;
  }
}

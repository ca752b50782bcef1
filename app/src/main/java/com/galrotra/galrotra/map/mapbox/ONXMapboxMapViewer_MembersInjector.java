/*
 * Sets six dependencies on an ONXMapboxMapViewer by writing directly to its fields, one static
 * method per field. The methods share no state and check nothing, so a null argument is stored as
 * is, and they may run in any order; each field stays unset until its matching method is called.
 */
package com.galrotra.galrotra.map.mapbox;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.preferences.PreferencesDatasource;
import com.galrotra.galrotra.settings.EmployeeSettings;
import com.galrotra.galrotra.split.SplitSDKProvider;

import okhttp3.OkHttpClient;

public final class ONXMapboxMapViewer_MembersInjector {
  public static void injectEmployeeSettings(ONXMapboxMapViewer instance,
      EmployeeSettings employeeSettings) {
    instance.employeeSettings = employeeSettings;
  }

  public static void injectSplitSDKProvider(ONXMapboxMapViewer instance,
      SplitSDKProvider splitSDKProvider) {
    instance.splitSDKProvider = splitSDKProvider;
  }

  public static void injectViewerRepository(ONXMapboxMapViewer instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  public static void injectPreferencesDatasource(ONXMapboxMapViewer instance,
      PreferencesDatasource preferencesDatasource) {
    instance.preferencesDatasource = preferencesDatasource;
  }

  public static void injectMarkupRepository(ONXMapboxMapViewer instance,
      MarkupRepository markupRepository) {
    instance.markupRepository = markupRepository;
  }

  /**
   * The OkHttpClient lands in the field named onlineModeClient; it is the one injected object here
   * whose type comes from a library rather than the app's own packages.
   */
  public static void injectOnlineModeClient(ONXMapboxMapViewer instance,
      OkHttpClient onlineModeClient) {
    instance.onlineModeClient = onlineModeClient;
  }
}

/*
 * Assigns each of ONXApplication's six @Inject fields on the given instance, one static method per
 * field, writing straight to the field the lateinit property exposes. Until a field's method has
 * run, reading that property throws, so it must run before code that reads it.
 * ONXApplication.onCreate calls apiComponent.inject(this) before anything else reads the fields.
 */
package com.galrotra.galrotra;

import com.cloudinary.android.signed.SignatureProvider;
import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.marketing.firebase.FirebaseAnalyticsProvider;
import com.galrotra.galrotra.preferences.PreferencesDatasource;
import com.galrotra.galrotra.settings.EmployeeSettings;
import com.galrotra.galrotra.split.SplitSDKProvider;

public final class ONXApplication_MembersInjector {
  /**
   * Each method only stores the value it is given, so a null from Java is stored as it is.
   */
  public static void injectViewerRepository(ONXApplication instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  public static void injectEmployeeSettings(ONXApplication instance,
      EmployeeSettings employeeSettings) {
    instance.employeeSettings = employeeSettings;
  }

  public static void injectCloudinarySignatureProvider(ONXApplication instance,
      SignatureProvider cloudinarySignatureProvider) {
    instance.cloudinarySignatureProvider = cloudinarySignatureProvider;
  }

  public static void injectSplitSDKProvider(ONXApplication instance,
      SplitSDKProvider splitSDKProvider) {
    instance.splitSDKProvider = splitSDKProvider;
  }

  public static void injectPreferencesDatasource(ONXApplication instance,
      PreferencesDatasource preferencesDatasource) {
    instance.preferencesDatasource = preferencesDatasource;
  }

  public static void injectFirebaseAnalyticsProvider(ONXApplication instance,
      FirebaseAnalyticsProvider firebaseAnalyticsProvider) {
    instance.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }
}

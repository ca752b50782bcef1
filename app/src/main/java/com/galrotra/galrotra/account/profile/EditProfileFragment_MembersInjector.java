/*
 * Assigns the API and the viewer repository to a given EditProfileFragment's lateinit fields, one
 * static setter per field, in any order; an unassigned field throws when read.
 */
package com.galrotra.galrotra.account.profile;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.retrofit.XgpsAPI;

public final class EditProfileFragment_MembersInjector {
  public static void injectXgpsAPI(EditProfileFragment instance, XgpsAPI xgpsAPI) {
    instance.xgpsAPI = xgpsAPI;
  }

  public static void injectViewerRepository(EditProfileFragment instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}

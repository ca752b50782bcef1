/*
 * A static setter that writes the given ViewerRepository into an AppUpdateDialogFragment's field.
 */
package com.galrotra.galrotra.update;

import com.galrotra.galrotra.account.ViewerRepository;

public final class AppUpdateDialogFragment_MembersInjector {
  public static void injectViewerRepository(AppUpdateDialogFragment instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}

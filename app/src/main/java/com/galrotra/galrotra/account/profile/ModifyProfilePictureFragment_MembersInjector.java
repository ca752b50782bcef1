/*
 * Assigns a given ViewerRepository to a ModifyProfilePictureFragment's lateinit field; reading
 * that field before any assignment throws.
 */
package com.galrotra.galrotra.account.profile;

import com.galrotra.galrotra.account.ViewerRepository;

public final class ModifyProfilePictureFragment_MembersInjector {
  public static void injectViewerRepository(ModifyProfilePictureFragment instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}

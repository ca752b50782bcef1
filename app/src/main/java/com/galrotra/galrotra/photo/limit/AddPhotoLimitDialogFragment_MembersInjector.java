/*
 * Assigns a given ViewerRepository to the viewerRepository field of an AddPhotoLimitDialogFragment
 * that already exists.
 */
package com.galrotra.galrotra.photo.limit;

import com.galrotra.galrotra.account.ViewerRepository;

public final class AddPhotoLimitDialogFragment_MembersInjector {
  public static void injectViewerRepository(AddPhotoLimitDialogFragment instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}

/*
 * Sets the fragment's viewer repository field directly when the dependency graph injects it.
 */
package com.galrotra.galrotra.markups.photos;

import com.galrotra.galrotra.account.ViewerRepository;

public final class PhotoDialogFragment_MembersInjector {
  public static void injectViewerRepository(PhotoDialogFragment instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}

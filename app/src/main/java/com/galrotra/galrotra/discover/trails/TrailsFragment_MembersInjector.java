/*
 * Stores a given viewer repository into a trails fragment's field, with no null check or copying.
 */
package com.galrotra.galrotra.discover.trails;

import com.galrotra.galrotra.account.ViewerRepository;

public final class TrailsFragment_MembersInjector {
  public static void injectViewerRepository(TrailsFragment instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}

/*
 * Sets an OfflineMapsV3Fragment's viewerRepository field by direct assignment, replacing any
 * earlier value.
 */
package com.galrotra.galrotra.offline;

import com.galrotra.galrotra.account.ViewerRepository;

public final class OfflineMapsV3Fragment_MembersInjector {
  public static void injectViewerRepository(OfflineMapsV3Fragment instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}

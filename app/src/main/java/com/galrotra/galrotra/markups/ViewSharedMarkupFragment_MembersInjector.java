/*
 * Assigns a ViewerRepository and a Synchronizer to a ViewSharedMarkupFragment's fields, one static
 * method per field, with no checks and no required order.
 */
package com.galrotra.galrotra.markups;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.sync.Synchronizer;

public final class ViewSharedMarkupFragment_MembersInjector {
  public static void injectViewerRepository(ViewSharedMarkupFragment instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  public static void injectSynchronizer(ViewSharedMarkupFragment instance,
      Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }
}

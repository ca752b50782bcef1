/*
 * Assigns a Synchronizer and a ViewerRepository into fields of an existing PurchaseActivity; each
 * method sets one field with no checks, so both must be called.
 */
package com.galrotra.galrotra.purchase;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.sync.Synchronizer;

public final class PurchaseActivity_MembersInjector {
  public static void injectSynchronizer(PurchaseActivity instance,
      Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }

  public static void injectViewerRepository(PurchaseActivity instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}

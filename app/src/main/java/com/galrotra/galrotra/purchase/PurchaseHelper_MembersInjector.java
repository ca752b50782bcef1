/*
 * Assigns a ViewerRepository into the viewerRepository field of an existing PurchaseHelper, with
 * no null check.
 */
package com.galrotra.galrotra.purchase;

import com.galrotra.galrotra.account.ViewerRepository;

public final class PurchaseHelper_MembersInjector {
  public static void injectViewerRepository(PurchaseHelper instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}

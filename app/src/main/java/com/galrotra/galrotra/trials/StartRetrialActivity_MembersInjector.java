/*
 * Writes the given ViewerRepository into a StartRetrialActivity's viewerRepository field,
 * overwriting any value it already holds.
 */
package com.galrotra.galrotra.trials;

import com.galrotra.galrotra.account.ViewerRepository;

public final class StartRetrialActivity_MembersInjector {
  public static void injectViewerRepository(StartRetrialActivity instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}

/*
 * Fills a CreateWaypointFragment's synchronizer, viewer repository and markup repository fields by
 * direct assignment. Each method overwrites any earlier value without a null check, and the three
 * are independent, so they can be called in any order.
 */
package com.galrotra.galrotra.markups.waypoints;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.sync.Synchronizer;

public final class CreateWaypointFragment_MembersInjector {
  public static void injectSynchronizer(CreateWaypointFragment instance, Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }

  public static void injectViewerRepository(CreateWaypointFragment instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  public static void injectMarkupRepository(CreateWaypointFragment instance,
      MarkupRepository markupRepository) {
    instance.markupRepository = markupRepository;
  }
}

/*
 * Fills an EditWaypointFragment's synchronizer and markup repository fields by direct assignment;
 * each call replaces any earlier value, and the two calls may run in either order.
 */
package com.galrotra.galrotra.markups.waypoints;

import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.sync.Synchronizer;

public final class EditWaypointFragment_MembersInjector {
  public static void injectSynchronizer(EditWaypointFragment instance, Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }

  public static void injectMarkupRepository(EditWaypointFragment instance,
      MarkupRepository markupRepository) {
    instance.markupRepository = markupRepository;
  }
}

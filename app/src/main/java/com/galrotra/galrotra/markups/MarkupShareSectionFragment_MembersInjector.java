/*
 * Writes a ViewerRepository, a Synchronizer and an XgpsAPI into the matching fields of a
 * MarkupShareSectionFragment, one static method each; the methods are independent, keep no state
 * and store any value given, null included.
 */
package com.galrotra.galrotra.markups;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.retrofit.XgpsAPI;
import com.galrotra.galrotra.sync.Synchronizer;

public final class MarkupShareSectionFragment_MembersInjector {
  public static void injectViewerRepository(MarkupShareSectionFragment instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  public static void injectSynchronizer(MarkupShareSectionFragment instance,
      Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }

  public static void injectXgpsAPI(MarkupShareSectionFragment instance, XgpsAPI xgpsAPI) {
    instance.xgpsAPI = xgpsAPI;
  }
}

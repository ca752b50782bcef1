/*
 * Sets the activity's three injected fields, the API, synchronizer and viewer repository, from
 * values the dependency graph supplies. Each setter writes one field and does nothing else.
 */
package com.galrotra.galrotra.markups.sharing;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.retrofit.XgpsAPI;
import com.galrotra.galrotra.sync.Synchronizer;

public final class ShareGrantsForMarkupActivity_MembersInjector {
  public static void injectXgpsV1(ShareGrantsForMarkupActivity instance, XgpsAPI xgpsV1) {
    instance.xgpsV1 = xgpsV1;
  }

  public static void injectSynchronizer(ShareGrantsForMarkupActivity instance, Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }

  public static void injectViewerRepository(ShareGrantsForMarkupActivity instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}

/*
 * Sets an OfflineMapsV2Fragment's lateinit viewerRepository field; reading that field before any
 * value is set throws.
 */
package com.galrotra.galrotra.offline;

import com.galrotra.galrotra.account.ViewerRepository;

public final class OfflineMapsV2Fragment_MembersInjector {
  public static void injectViewerRepository(OfflineMapsV2Fragment instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}

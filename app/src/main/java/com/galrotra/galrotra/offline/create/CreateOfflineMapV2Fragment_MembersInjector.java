/*
 * Sets a CreateOfflineMapV2Fragment's viewerRepository field by direct assignment, overwriting any
 * prior value.
 */
package com.galrotra.galrotra.offline.create;

import com.galrotra.galrotra.account.ViewerRepository;

public final class CreateOfflineMapV2Fragment_MembersInjector {
  public static void injectViewerRepository(CreateOfflineMapV2Fragment instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}

/*
 * Assigns a given ViewerRepository to an EditOfflineMapFragment's injected viewerRepository field.
 */
package com.galrotra.galrotra.offline.edit;

import com.galrotra.galrotra.account.ViewerRepository;

public final class EditOfflineMapFragment_MembersInjector {
  public static void injectViewerRepository(EditOfflineMapFragment instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}

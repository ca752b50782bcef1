/*
 * Sets the fragment's two injected fields from values the dependency graph supplies. Each setter
 * writes one field and does nothing else.
 */
package com.galrotra.galrotra.markups.sharing;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.sync.Synchronizer;

public final class ReceiveSharedMarkupFragment_MembersInjector {
  public static void injectViewerRepository(ReceiveSharedMarkupFragment instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  public static void injectSynchronizer(ReceiveSharedMarkupFragment instance, Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }
}

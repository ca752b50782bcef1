/*
 * Holds a single static method, provide, which always returns true and takes no inputs.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.offlineSharing;

public final class ReceiveOfflineViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}

/*
 * Holds a single static method, provide, which always returns true, taking no inputs.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.importGPX;

public final class ImportViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}

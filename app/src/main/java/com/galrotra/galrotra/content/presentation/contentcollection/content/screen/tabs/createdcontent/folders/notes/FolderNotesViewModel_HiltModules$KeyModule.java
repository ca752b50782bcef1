/*
 * Holds a single static method, provide, which always returns true, taking no inputs.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.notes;

public final class FolderNotesViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}

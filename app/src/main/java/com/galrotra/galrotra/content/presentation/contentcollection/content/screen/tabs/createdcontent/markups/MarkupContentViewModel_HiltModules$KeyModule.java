/*
 * Holds a single static method, provide, which always returns true, taking no inputs.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups;

public final class MarkupContentViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}

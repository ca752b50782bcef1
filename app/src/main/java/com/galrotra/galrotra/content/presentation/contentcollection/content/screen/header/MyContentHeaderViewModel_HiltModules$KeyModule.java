/*
 * Holds one static method, provide, which always returns true with no inputs.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.header;

public final class MyContentHeaderViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}

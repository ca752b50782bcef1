/*
 * Contains only a static provide() that returns the constant true on every call.
 */
package com.galrotra.galrotra.sharing.presentation;

public final class SharingViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}

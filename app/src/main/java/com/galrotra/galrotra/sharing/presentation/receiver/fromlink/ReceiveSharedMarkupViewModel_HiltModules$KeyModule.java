/*
 * Has only a static provide() method, and that method returns true on every call.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink;

public final class ReceiveSharedMarkupViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}

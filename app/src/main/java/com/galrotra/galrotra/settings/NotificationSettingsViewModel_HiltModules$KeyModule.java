/*
 * Has a single static provide() method, which always answers true and reads no state.
 */
package com.galrotra.galrotra.settings;

public final class NotificationSettingsViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}

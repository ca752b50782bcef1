/*
 * Stores the given SharingSenderNavHost in the fragment's navHost field, replacing any earlier
 * value it held.
 */
package com.galrotra.galrotra.sharing.presentation.sender;

import com.galrotra.galrotra.sharing.presentation.SharingSenderNavHost;

public final class SharingSenderFragment_MembersInjector {
  public static void injectNavHost(SharingSenderFragment instance, SharingSenderNavHost navHost) {
    instance.navHost = navHost;
  }
}

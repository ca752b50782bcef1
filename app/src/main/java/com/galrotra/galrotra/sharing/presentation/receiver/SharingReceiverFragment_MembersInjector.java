/*
 * Assigns the given SharingReceiverNavHost directly to the fragment's navHost field, overwriting
 * whatever it held before.
 */
package com.galrotra.galrotra.sharing.presentation.receiver;

import com.galrotra.galrotra.sharing.presentation.SharingReceiverNavHost;

public final class SharingReceiverFragment_MembersInjector {
  public static void injectNavHost(SharingReceiverFragment instance, SharingReceiverNavHost navHost) {
    instance.navHost = navHost;
  }
}

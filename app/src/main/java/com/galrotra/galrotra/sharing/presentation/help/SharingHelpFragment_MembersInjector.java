/*
 * Writes the given SharingHelpNavHost straight into the fragment's navHost field, replacing any
 * earlier value.
 */
package com.galrotra.galrotra.sharing.presentation.help;

import com.galrotra.galrotra.sharing.presentation.SharingHelpNavHost;

public final class SharingHelpFragment_MembersInjector {
  public static void injectNavHost(SharingHelpFragment instance, SharingHelpNavHost navHost) {
    instance.navHost = navHost;
  }
}

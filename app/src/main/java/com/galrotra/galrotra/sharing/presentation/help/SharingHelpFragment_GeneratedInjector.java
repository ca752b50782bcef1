/*
 * Declares the single method through which a SharingHelpFragment receives its injected members.
 */
package com.galrotra.galrotra.sharing.presentation.help;

public interface SharingHelpFragment_GeneratedInjector {
  void injectSharingHelpFragment(SharingHelpFragment sharingHelpFragment);
}

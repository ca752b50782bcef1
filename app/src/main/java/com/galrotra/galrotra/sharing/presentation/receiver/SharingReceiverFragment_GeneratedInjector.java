/*
 * Declares one method that accepts a SharingReceiverFragment for member injection.
 */
package com.galrotra.galrotra.sharing.presentation.receiver;

public interface SharingReceiverFragment_GeneratedInjector {
  void injectSharingReceiverFragment(SharingReceiverFragment sharingReceiverFragment);
}

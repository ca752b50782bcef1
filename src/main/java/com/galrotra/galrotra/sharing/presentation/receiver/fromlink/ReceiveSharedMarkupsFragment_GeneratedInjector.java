/*
 * Declares one method that receives a ReceiveSharedMarkupsFragment so that its members can be
 * injected.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink;

public interface ReceiveSharedMarkupsFragment_GeneratedInjector {
  void injectReceiveSharedMarkupsFragment(
      ReceiveSharedMarkupsFragment receiveSharedMarkupsFragment);
}

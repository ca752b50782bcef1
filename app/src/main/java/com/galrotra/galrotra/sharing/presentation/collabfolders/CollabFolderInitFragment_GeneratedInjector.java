/*
 * Declares one method that takes a CollabFolderInitFragment so its members can be injected.
 */
package com.galrotra.galrotra.sharing.presentation.collabfolders;

public interface CollabFolderInitFragment_GeneratedInjector {
  void injectCollabFolderInitFragment(CollabFolderInitFragment collabFolderInitFragment);
}

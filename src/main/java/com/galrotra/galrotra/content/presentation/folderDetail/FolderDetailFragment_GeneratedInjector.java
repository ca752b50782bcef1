/*
 * Declares one method that receives a FolderDetailFragment for injection; implementations supply
 * the behaviour.
 */
package com.galrotra.galrotra.content.presentation.folderDetail;

public interface FolderDetailFragment_GeneratedInjector {
  void injectFolderDetailFragment(FolderDetailFragment folderDetailFragment);
}

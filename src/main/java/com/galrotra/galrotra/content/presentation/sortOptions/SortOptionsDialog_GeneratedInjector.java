/*
 * Declares one method that receives a SortOptionsDialog for injection; implementations supply the
 * behaviour.
 */
package com.galrotra.galrotra.content.presentation.sortOptions;

public interface SortOptionsDialog_GeneratedInjector {
  void injectSortOptionsDialog(SortOptionsDialog sortOptionsDialog);
}

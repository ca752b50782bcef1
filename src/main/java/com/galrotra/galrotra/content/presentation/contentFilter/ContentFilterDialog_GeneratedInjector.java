/*
 * Declares a single void method that takes a ContentFilterDialog; implementers supply its body.
 */
package com.galrotra.galrotra.content.presentation.contentFilter;

public interface ContentFilterDialog_GeneratedInjector {
  void injectContentFilterDialog(ContentFilterDialog contentFilterDialog);
}

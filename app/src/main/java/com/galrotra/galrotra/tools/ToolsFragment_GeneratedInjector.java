/*
 * Declares the only method, which takes a ToolsFragment so its members can be injected.
 */
package com.galrotra.galrotra.tools;

public interface ToolsFragment_GeneratedInjector {
  void injectToolsFragment(ToolsFragment toolsFragment);
}

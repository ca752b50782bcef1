/*
 * Has one static provide() method; it returns true every time it runs.
 */
package com.galrotra.galrotra.tools;

public final class ToolsViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}

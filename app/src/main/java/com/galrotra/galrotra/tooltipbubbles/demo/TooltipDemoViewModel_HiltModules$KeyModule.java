/*
 * Contains only a static provide() that takes no input and returns true.
 */
package com.galrotra.galrotra.tooltipbubbles.demo;

public final class TooltipDemoViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}

/*
 * Declares one method that takes a ShowTooltipDemoSettingsFragment so that its members can be
 * injected.
 */
package com.galrotra.galrotra.tooltipbubbles.demo;

public interface ShowTooltipDemoSettingsFragment_GeneratedInjector {
  void injectShowTooltipDemoSettingsFragment(
      ShowTooltipDemoSettingsFragment showTooltipDemoSettingsFragment);
}

/*
 * Declares the single method that receives a SharingSenderFragment so its members can be injected.
 */
package com.galrotra.galrotra.sharing.presentation.sender;

public interface SharingSenderFragment_GeneratedInjector {
  void injectSharingSenderFragment(SharingSenderFragment sharingSenderFragment);
}

/*
 * Hilt entry point for the fragment component to inject PurchasePremiumFragment, which is imported
 * from the parent purchase package.
 */
package com.galrotra.galrotra.purchase.ui;

import com.galrotra.galrotra.purchase.PurchasePremiumFragment;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PurchasePremiumFragment.class
)
public interface PurchasePremiumFragment_GeneratedInjector {
  /**
   * The component implements this, and a call fills the fragment's injected members.
   */
  void injectPurchasePremiumFragment(PurchasePremiumFragment purchasePremiumFragment);
}

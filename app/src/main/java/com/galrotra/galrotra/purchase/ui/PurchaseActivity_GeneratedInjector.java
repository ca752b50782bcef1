/*
 * Hilt entry point for the activity component to inject PurchaseActivity, which is imported from
 * the parent purchase package.
 */
package com.galrotra.galrotra.purchase.ui;

import com.galrotra.galrotra.purchase.PurchaseActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = PurchaseActivity.class
)
public interface PurchaseActivity_GeneratedInjector {
  /**
   * The component implements this, and a call fills the activity's injected members.
   */
  void injectPurchaseActivity(PurchaseActivity purchaseActivity);
}

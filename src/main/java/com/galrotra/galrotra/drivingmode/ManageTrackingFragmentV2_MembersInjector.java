/*
 * Assigns the given SendAnalyticsEventUseCase to a ManageTrackingFragmentV2's send field,
 * replacing any earlier value.
 */
package com.galrotra.galrotra.drivingmode;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;

public final class ManageTrackingFragmentV2_MembersInjector {
  public static void injectSend(ManageTrackingFragmentV2 instance,
      SendAnalyticsEventUseCase send) {
    instance.send = send;
  }
}

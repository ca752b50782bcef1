/*
 * Assigns the given SendAnalyticsEventUseCase to the send field of a ManageTrackingFragment of any
 * ViewBinding type, replacing any earlier value in place.
 */
package com.galrotra.galrotra.drivingmode;

import androidx.viewbinding.ViewBinding;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;

public final class ManageTrackingFragment_MembersInjector<T extends ViewBinding> {
  public static <T extends ViewBinding> void injectSend(ManageTrackingFragment<T> instance,
      SendAnalyticsEventUseCase send) {
    instance.send = send;
  }
}

/*
 * Stores the given SendAnalyticsEventUseCase in the fragment's send field, overwriting whatever
 * value it held before.
 */
package com.galrotra.galrotra.settings;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;

public final class NotificationSettingsFragment_MembersInjector {
  public static void injectSend(NotificationSettingsFragment instance,
      SendAnalyticsEventUseCase send) {
    instance.send = send;
  }
}

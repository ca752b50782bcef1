/*
 * Declares the single method that receives a NotificationSettingsFragment for member injection.
 */
package com.galrotra.galrotra.settings;

public interface NotificationSettingsFragment_GeneratedInjector {
  void injectNotificationSettingsFragment(
      NotificationSettingsFragment notificationSettingsFragment);
}

/*
 * Hilt entry point that lets the service component inject dependencies into a
 * BackgroundUpdateLauncherService instance.
 */
package com.galrotra.galrotra.offline.storage.v2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = BackgroundUpdateLauncherService.class
)
public interface BackgroundUpdateLauncherService_GeneratedInjector {
  /**
   * The service component implements this method, and calling it fills the given service's
   * injected members.
   */
  void injectBackgroundUpdateLauncherService(
      BackgroundUpdateLauncherService backgroundUpdateLauncherService);
}

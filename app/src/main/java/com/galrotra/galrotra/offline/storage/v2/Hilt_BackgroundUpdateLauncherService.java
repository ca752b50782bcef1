/*
 * Injects BackgroundUpdateLauncherService's fields from a service component. The component manager
 * is built on first request and then reused, generatedComponent goes through it, and inject casts
 * that component to the service's injector.
 */
package com.galrotra.galrotra.offline.storage.v2;

import android.app.Service;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated class for BackgroundUpdateLauncherService, written by hand: it injects the
 * service's fields from the application's service component when the service is created.
 */
public abstract class Hilt_BackgroundUpdateLauncherService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injecting before super.onCreate sets the fields before the subclass's own onCreate continues
    // past its super call.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new ServiceComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag makes later calls do nothing, so the fields are injected once per instance.
    if (!injected) {
      injected = true;
      ((BackgroundUpdateLauncherService_GeneratedInjector) this.generatedComponent()).injectBackgroundUpdateLauncherService(UnsafeCasts.<BackgroundUpdateLauncherService>unsafeCast(this));
    }
  }
}

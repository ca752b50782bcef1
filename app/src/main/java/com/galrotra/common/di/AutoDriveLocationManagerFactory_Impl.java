/*
 * Implements AutoDriveLocationManagerFactory by passing each route polyline to the generated
 * AutoDriveLocationManager_Factory. The static create wraps one implementation in an
 * InstanceFactory, a Provider that returns that same object on every get.
 */
package com.galrotra.common.di;

import com.galrotra.common.location.AutoDriveLocationManager;
import com.galrotra.common.location.AutoDriveLocationManager_Factory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * The assisted factory's implementation: every create() builds a new manager for its route.
 */
public final class AutoDriveLocationManagerFactory_Impl implements AutoDriveLocationManagerFactory {
  private final AutoDriveLocationManager_Factory delegateFactory;

  AutoDriveLocationManagerFactory_Impl(AutoDriveLocationManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AutoDriveLocationManager create(String routePolyLine) {
    // Nothing is cached here, so the result is whatever the delegate's get builds for this
    // polyline.
    return delegateFactory.get(routePolyLine);
  }

  public static Provider<AutoDriveLocationManagerFactory> create(
      AutoDriveLocationManager_Factory delegateFactory) {
    return InstanceFactory.create(new AutoDriveLocationManagerFactory_Impl(delegateFactory));
  }
}

/*
 * Supplies ConnectivityRepository objects that need no dependencies. create() returns one shared
 * factory from InstanceHolder, which the JVM initializes lazily on first access, yet each get()
 * still constructs a new repository.
 */
package com.galrotra.galrotra.connectivity;

import dagger.internal.Factory;

public final class ConnectivityRepository_Factory implements Factory<ConnectivityRepository> {
  @Override
  public ConnectivityRepository get() {
    return newInstance();
  }

  public static ConnectivityRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectivityRepository newInstance() {
    return new ConnectivityRepository();
  }

  private static final class InstanceHolder {
    private static final ConnectivityRepository_Factory INSTANCE = new ConnectivityRepository_Factory();
  }
}

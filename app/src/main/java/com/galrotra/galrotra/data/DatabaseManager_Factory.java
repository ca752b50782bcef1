/*
 * Supplies DatabaseManager objects through a no-argument constructor. create() returns one shared
 * factory held in a lazily loaded holder class, while each get() builds a new DatabaseManager.
 */
package com.galrotra.galrotra.data;

import dagger.internal.Factory;

public final class DatabaseManager_Factory implements Factory<DatabaseManager> {
  @Override
  public DatabaseManager get() {
    return newInstance();
  }

  public static DatabaseManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DatabaseManager newInstance() {
    return new DatabaseManager();
  }

  private static final class InstanceHolder {
    private static final DatabaseManager_Factory INSTANCE = new DatabaseManager_Factory();
  }
}

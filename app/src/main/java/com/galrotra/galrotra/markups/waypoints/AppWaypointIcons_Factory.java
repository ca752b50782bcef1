/*
 * Supplies AppWaypointIcons to Dagger through one shared factory object, while each get call still
 * builds a new AppWaypointIcons.
 */
package com.galrotra.galrotra.markups.waypoints;

import com.galrotra.galrotra.waypoints.AppWaypointIcons;

import dagger.internal.Factory;

public final class AppWaypointIcons_Factory implements Factory<AppWaypointIcons> {
  @Override
  public AppWaypointIcons get() {
    return newInstance();
  }

  public static AppWaypointIcons_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppWaypointIcons newInstance() {
    return new AppWaypointIcons();
  }

  /**
   * The JVM creates this holder's factory once, on the first create call.
   */
  private static final class InstanceHolder {
    private static final AppWaypointIcons_Factory INSTANCE = new AppWaypointIcons_Factory();
  }
}

package com.galrotra.common.location;

/**
 * Assisted factory delegate: the route is the only argument and is passed on each get().
 */
public final class AutoDriveLocationManager_Factory {
  public AutoDriveLocationManager_Factory() {
  }

  public AutoDriveLocationManager get(String routePolyLine) {
    return newInstance(routePolyLine);
  }

  public static AutoDriveLocationManager_Factory create() {
    return new AutoDriveLocationManager_Factory();
  }

  public static AutoDriveLocationManager newInstance(String routePolyLine) {
    return new AutoDriveLocationManager(routePolyLine);
  }
}

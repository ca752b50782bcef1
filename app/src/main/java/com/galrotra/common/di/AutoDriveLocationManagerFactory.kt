/*
 * Creates an AutoDriveLocationManager for the route described by a polyline string.
 */
package com.galrotra.common.di

import com.galrotra.common.location.AutoDriveLocationManager

interface AutoDriveLocationManagerFactory {
    fun create(routePolyLine: String): AutoDriveLocationManager
}

/*
 * Names nine kinds of item a user can view, from snow areas to routes.
 */
package com.galrotra.galrotra.useraction.data

enum class UserViewedType {
    SnowRegion,
    SnowRoute,
    SnowZone,
    SnowTelemetrySite,
    Trailhead,
    HikeRoute,
    BikeRoute,
    OffroadRoute,
    SnowmobileRoute,
}

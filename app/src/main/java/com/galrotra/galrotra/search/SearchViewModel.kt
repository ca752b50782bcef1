package com.galrotra.galrotra.search

import com.galrotra.galrotra.useraction.data.UserViewedType

/**
 * Maps a type name to a UserViewedType. Any other name, including one in different case, gives
 * null.
 */
private fun String.toUserViewedType(): UserViewedType? = when (this) {
    "BikeRoute" -> UserViewedType.BikeRoute
    "Trailhead" -> UserViewedType.Trailhead
    "OffroadRoute" -> UserViewedType.OffroadRoute
    "SnowmobileRoute" -> UserViewedType.SnowmobileRoute
    "HikeRoute" -> UserViewedType.HikeRoute
    "SnowRoute" -> UserViewedType.SnowRoute
    else -> null
}

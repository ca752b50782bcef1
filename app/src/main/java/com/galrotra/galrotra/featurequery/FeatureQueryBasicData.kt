package com.galrotra.galrotra.featurequery

import com.galrotra.common.geometry.ONXGeometry

/**
 * Where the map was queried, and where the user was then.
 */
data class FeatureQueryBasicData(
    val queriedPoint: ONXGeometry.ONXPoint?,
    val currentLocation: ONXGeometry.ONXPoint? = null,
)

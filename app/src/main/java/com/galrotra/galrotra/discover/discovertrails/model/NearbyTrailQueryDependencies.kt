package com.galrotra.galrotra.discover.discovertrails.model

import com.galrotra.geometry.ONXPoint

/**
 * What the map needs to zoom to a trail and query it: [boundingBox] is an ONXEnvelope or the
 * supergraph's extent ([lon, lat, lon, lat]).
 */
data class NearbyTrailQueryDependencies(
    val richPlaceId: String?,
    val point: ONXPoint,
    val identifiers: List<String>?,
    val basicTrailId: String? = null,
    val boundingBox: Any? = null,
    val featureTypename: String? = null,
    val previousFeatureName: String? = null,
    val isFromMultiqueryOrSpots: Boolean = false,
)

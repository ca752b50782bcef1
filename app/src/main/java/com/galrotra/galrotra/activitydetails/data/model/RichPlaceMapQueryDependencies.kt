package com.galrotra.galrotra.activitydetails.data.model

import com.galrotra.geometry.ONXPoint

/** What the map needs to query a route's rich place: its id (if one is known), identifiers and location. */
data class RichPlaceMapQueryDependencies(
    val richPlaceId: String?,
    val identifiers: List<String>,
    val location: ONXPoint,
)

package com.galrotra.landareas.domain.model

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

/**
 * One parcel of a land area: its shape, a point to label it at, and its records.
 */
data class LandAreaSection(
    val uuid: String?,
    val name: String,
    val geometry: Geometry?,
    val representativePoint: Point?,
    val area: Double?,
    val countyNames: List<String>?,
    val states: List<LandAreaState>?,
    val ownerNames: List<String>?,
    val taxAddress: String?,
)

package com.galrotra.galrotra.search.searchby.impl.search

import com.galrotra.common.data.markups.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.search.About
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.supergraph.SearchQuery
import com.galrotra.supergraph.type.BoundsInput
import com.galrotra.supergraph.type.PointInput

/** The map's envelope as the search takes its bounds; none without an envelope. */
/** The box as the search's bounds input. */
internal fun ONXBoundingBox.toBoundsInput(): BoundsInput =
    BoundsInput(southWest = PointInput(minLat, minLon), northEast = PointInput(maxLat, maxLon))

internal fun ONXEnvelope?.toBoundsInput(): BoundsInput? = this?.let {
    BoundsInput(
        southWest = PointInput(it.lowerLeft.latitude, it.lowerLeft.longitude),
        northEast = PointInput(it.upperRight.latitude, it.upperRight.longitude),
    )
}

/** The entity a search result is about, by its type name and id. */
internal fun SearchQuery.About.toAboutEntity(): About = About(__typename, id)

/** A search result's presentation (a JSON object) as the texts it gives, by their labels. */
internal fun Any.mapPresentation(): Map<String, String>? =
    (this as? Map<*, *>)?.entries?.mapNotNull { (label, value) ->
        if (label is String && value != null && value !is Map<*, *> && value !is List<*>) label to value.toString() else null
    }?.toMap()

/** A distance from the map, in the form the search list's items hold it. */
internal fun Distance.toSearchDistance(): com.galrotra.core.measurement.geometry.Distance =
    com.galrotra.core.measurement.geometry.Distance(value, DistanceUnit.valueOf(unit.name))

/*
 * Builds a peak overview's offline content from either a map tile feature or a cached supergraph
 * peak, and builds its online content from the supergraph peak alone.
 */
package com.galrotra.backcountry.peak.domain.mapper

import com.galrotra.backcountry.peak.ui.overview.state.PeakOverviewOfflineContent
import com.galrotra.backcountry.peak.ui.overview.state.PeakOverviewOnlineContent
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.supergraph.PeakDetailsQueryByIdQuery
import com.mapbox.geojson.Point

/** A peak's tile feature: its label and, for a point, where it is. */
fun RequestedFeature.toPeakOverviewOfflineContent(): PeakOverviewOfflineContent =
    PeakOverviewOfflineContent(
        name = feature.getStringProperty("label"),
        coordinates = (feature.geometry() as? Point)?.toONXPoint(),
    )

/**
 * A missing name becomes an empty string, and a missing location leaves the coordinates null.
 */
fun PeakDetailsQueryByIdQuery.Peak.toPeakOverviewOfflineContent(): PeakOverviewOfflineContent =
    PeakOverviewOfflineContent(
        name = name ?: "",
        coordinates = location?.toONXPoint(),
    )

/**
 * Online content keeps only the peak's id.
 */
fun PeakDetailsQueryByIdQuery.Peak.toPeakOverviewOnlineContent(): PeakOverviewOnlineContent =
    PeakOverviewOnlineContent(id = id)

package com.galrotra.backcountry.waterfall.domain.mapper

import com.mapbox.geojson.Point
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewOfflineContent
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewOnlineContent
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.supergraph.WaterfallDetailsQueryByIdQuery

/**
 * Maps offline features to the Waterfall overview offline content model.
 * @return WaterfallOverviewOfflineContent instance with name and location
 */
fun RequestedFeature.toWaterfallOverviewOfflineContent(): WaterfallOverviewOfflineContent {
    // Location is set only when the feature geometry is a Point, so lines or polygons give a null
    // location. The name comes from the "label" property with no empty-string default, unlike the
    // query mapper.
    return WaterfallOverviewOfflineContent(
        name = feature.getStringProperty("label"),
        coordinates = (feature.geometry() as? Point)?.toONXPoint()
    )
}

/**
 * Maps a Waterfall queried by ID to the Waterfall overview offline content model.
 */
fun WaterfallDetailsQueryByIdQuery.Waterfall.toWaterfallOverviewOfflineContent(): WaterfallOverviewOfflineContent =
    WaterfallOverviewOfflineContent(
        name = name ?: "",
        coordinates = location?.toONXPoint()
    )

/**
 * Online content keeps only the waterfall id and drops the name and location.
 */
fun WaterfallDetailsQueryByIdQuery.Waterfall.toWaterfallOverviewOnlineContent(): WaterfallOverviewOnlineContent =
    WaterfallOverviewOnlineContent(id = id)

package com.mapbox.maps

import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.geojson.Feature

/*
 * Stand-ins for the Mapbox Maps SDK's rendered-feature query types (com.mapbox.maps, v10 and
 * later, which no registry here serves): the screen box a query covers, its options, and a
 * feature it found with the source it was drawn from and its feature state.
 */

data class ScreenCoordinate(val x: Double, val y: Double)

data class ScreenBox(val min: ScreenCoordinate, val max: ScreenCoordinate)

/** Which style layers a query looks at (all when null), narrowed by a filter expression. */
data class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?) {
    constructor(layerIds: List<String>?, filter: Expression?) : this(layerIds, filter?.value)
}

data class QueriedFeature(
    val feature: Feature,
    val source: String,
    val sourceLayer: String?,
    val state: Value,
)

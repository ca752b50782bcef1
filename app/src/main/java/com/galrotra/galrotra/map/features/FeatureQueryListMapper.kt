/*
 * Finds map features at a point by querying rendered Mapbox features once per FeatureLayer, all
 * concurrently, and joining the results into one list. The caller supplies the point-to-screen-box
 * conversion and the query function; the class itself holds only a Context for converting dp to
 * pixels.
 */
package com.galrotra.galrotra.map.features

import android.content.Context
import com.mapbox.geojson.Point
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.StyleObjectInfo
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.FeatureLayer
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.featurequery.toFeatureList
import com.galrotra.galrotra.map.mapboxnext.toRequestedFeatures
import com.galrotra.ui.widget.dpToPixel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class FeatureQueryListMapper(
    private val context: Context,
) {

    /**
     * Queries [FeatureQuery] lists from the Mapbox map, using the provided conversion methods between map types,
     * one concurrent query per [FeatureLayer].
     */
    suspend operator fun invoke(
        onxPoint: ONXPoint,
        layers: List<FeatureLayer>,
        toScreenBox: suspend (ONXPoint, tolerance: Double) -> ScreenBox,
        styleObjectInfos: List<StyleObjectInfo>,
        toQueriedFeatureList: suspend (screenBox: ScreenBox, options: RenderedQueryOptions) -> List<QueriedFeature>?,
    ): List<FeatureQuery> = coroutineScope {
        // Built once and shared by every layer's query; Point.fromLngLat takes longitude first.
        val pointUsedForHoleCheck = Point.fromLngLat(onxPoint.longitude, onxPoint.latitude)
        // Higher orderedPriority comes first, and ties are broken by stylesheetLayerId. Results
        // are awaited in this order, so the output keeps it whichever query finishes first.
        val orderedLayers = layers.sortedWith(
            compareByDescending<FeatureLayer> { it.orderedPriority }.thenBy { it.stylesheetLayerId },
        )
        // If any layer's query throws, coroutineScope cancels the other queries and rethrows.
        orderedLayers.map { layer ->
            async {
                // Each layer's tolerance is given in dp, so the box size stays the same across
                // screen densities.
                val tolerance = layer.queryTolerance.dpToPixel(context)
                val screenBox = toScreenBox(onxPoint, tolerance)
                // Only style layers whose id contains the layer's stylesheet id are queried
                val layerIds =
                    styleObjectInfos.filter { info ->
                        val stylesheetLayerId = layer.stylesheetLayerId
                        // A layer with a null stylesheetLayerId gets an empty layerIds list.
                        stylesheetLayerId != null && info.id.contains(stylesheetLayerId)
                    }
                        .map { it.id }
                val options = RenderedQueryOptions(
                    layerIds,
                    null,
                )
                // A null result from the query function stays null rather than becoming an empty
                // list.
                val requestedFeatures = toQueriedFeatureList(screenBox, options)
                    ?.toRequestedFeatures()
                requestedFeatures.toFeatureList(pointUsedForHoleCheck!!, layer)
            }
        }.flatMap { it.await() }
    }
}

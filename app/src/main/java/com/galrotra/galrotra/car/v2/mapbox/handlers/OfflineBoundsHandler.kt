/*
 * Draws the boundaries of offline map regions on the car map as two line layers that share one
 * GeoJSON source. A solid layer is colored by each feature's "current_state", and a red dashed
 * layer is drawn above it only for the error, server-definition-only and paused states.
 * onStyleLoaded caches the style and the car context, then creates the source and layers, then
 * restarts the collectors on the given scope. The routing session collector runs on mainDispatcher
 * and receives this handler. updateOfflineMapsLayerVisibility shows or hides both layers together,
 * and isStyleValid stops both collectors and drops the cached style once that style is no longer
 * valid.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import androidx.car.app.CarContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.any
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.color
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.eq
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.get
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.literal
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.switchCase
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.galrotra.common.utils.executeIfAllNonNullOrNull
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.galrotra.R
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.AddLayerSource
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAFoldManager
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAMapFold
import com.galrotra.galrotra.map.mapboxnext.createEmpty
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.offline.OfflineMapRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

//once the style is loaded, listen to the offline map repository and the routing session
class OfflineBoundsHandler(
    private val mainDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val foldManager: AAFoldManager,
    private val offlineMapRepository: OfflineMapRepository,
    private val navigationRepositoryV2: NavigationRepositoryV2,
) : OnStyleLoaded {

    /**
     * Must be assigned before setupLayer runs, because both color lookups read it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var carContextCache: CarContext
    /**
     * Latest style from onStyleLoaded; isStyleValid sets it back to null when the style reports
     * invalid.
     */
    private var styleCache: Style? = null
    /**
     * Jobs are kept so that a restart or an invalid style can cancel the previous collectors
     * instead of stacking new ones.
     */
    private var offlineMapCollectingJob: Job? = null
    private var navigationActiveCollectorJob: Job? = null
    
    /**
     * Tag used for every log line here and as the cancellation message when collectors restart.
     */
    internal val debugTag = getDebugTag(AADebugTags.OFFLINE_BOUNDS_HANDLER)

    companion object {
        // Mapbox dash arrays are measured in line widths, so with a width of 3.0 this gives
        // 6-pixel dashes and 3-pixel gaps.
        private val DASH_ARRAY = listOf(2.0, 1.0)
    }

    private fun startCollecting() {
        // Each style load calls this again, so the old job is cancelled before a new one replaces
        // it.
        offlineMapCollectingJob?.cancel("$debugTag collector restarting")
        offlineMapCollectingJob = scope.launch {
            offlineMapRepository.getOfflineMaps().asFlow().collect {
            }
        }
        navigationActiveCollectorJob?.cancel("$debugTag collector restarting")
        // Unlike the offline map job, this one is pinned to mainDispatcher rather than the scope's
        // own context.
        navigationActiveCollectorJob =
            scope.launch(mainDispatcher) {
                navigationRepositoryV2.routingSessionV2.collect(
                    RoutingSessionCollector(
                        this@OfflineBoundsHandler
                    )
                )
            }
    }

    /**
     * Each piece is created only if its ID is missing, so repeated style loads never add
     * duplicates. The source must exist before the layers that reference it. The solid layer must
     * exist before the dashed one, because the dashed layer is inserted above it.
     */
    private fun setupLayer(style: Style) {
        //setup our source if we haven't

        if (style.getSource("aa_offline_bounds_source") == null) {
            val source = GeoJsonSource.createEmpty(
                "aa_offline_bounds_source"
            ).build()
            style.addSource(source)
        }

        if (style.getLayer("aa_offline_bounds_layer") == null) {
            val layer = LineLayer(
                "aa_offline_bounds_layer",
                "aa_offline_bounds_source"
            )
            layer.lineWidth(3.0)
            layer.lineColor(getOfflineMapBoundsLineColorExpression())
            layer.lineJoin(LineJoin.MITER)
            // Both layers start hidden until updateOfflineMapsLayerVisibility turns them on.
            layer.visibility(Visibility.NONE)

            // The solid layer is inserted through the fold manager at the OFFLINE_BOUNDS fold, not
            // placed directly on the style.
            foldManager.safeAddLayerBelowFold(
                layer,
                AAMapFold.OFFLINE_BOUNDS,
                AddLayerSource.OFFLINE_BOUNDS_HANDLER
            )
        }

        if (style.getLayer("aa_offline_bounds_layer_dash") == null) {
            val dashLayer =
                LineLayer(
                    "aa_offline_bounds_layer_dash",
                    "aa_offline_bounds_source"
                )
            // The filter compares against enum ordinals, so features must carry "current_state" as
            // the ordinal integer, and reordering OfflineMap.Status changes which features match.
            dashLayer.filter(
                any(
                    eq(get("current_state"), literal(OfflineMap.Status.ERROR.ordinal)),
                    eq(get("current_state"), literal(OfflineMap.Status.SERVER_DEFINITION_ONLY.ordinal)),
                    eq(get("current_state"), literal(OfflineMap.Status.PAUSED.ordinal))
                )
            )
            dashLayer.lineWidth(3.0)
            dashLayer.lineDasharray(DASH_ARRAY)
            dashLayer.lineColor(ContextCompat.getColor(carContextCache, R.color.base_red))
            dashLayer.lineJoin(LineJoin.MITER)
            dashLayer.visibility(Visibility.NONE)
            // Placed relative to "aa_offline_bounds_layer", so the red dashes draw on top of the
            // solid line for the same feature.
            style.addLayerAbove(dashLayer, "aa_offline_bounds_layer")
        }
    }

    /**
     * Applies the same visibility to the solid layer and the dashed layer so they always appear or
     * disappear together.
     */
    internal fun updateOfflineMapsLayerVisibility(visibility: Visibility) =
        styleCache?.getLayerAs<LineLayer>("aa_offline_bounds_layer")
            .executeIfAllNonNullOrNull(styleCache?.getLayerAs<LineLayer>("aa_offline_bounds_layer_dash")) { background, marker ->
                Timber.tag(debugTag)
                    .d("updating offline maps layer visibility to $visibility")
                background.visibility(visibility)
                marker.visibility(visibility)
            }

    /**
     * Returns true only when a cached style exists and reports itself valid. In every other case,
     * including a null cache, it cancels and clears both jobs and the cache, so a later
     * onStyleLoaded starts from a clean state.
     */
    internal fun isStyleValid(): Boolean {
        val isValid = styleCache?.isValid() == true
        if (isValid) {
            Timber.tag(debugTag).d("style cache check, cache valid, proceeding")
            return true
        } else {
            Timber.tag(debugTag).d("style cache check, cache invalid, cancelling collectors")
            offlineMapCollectingJob?.cancel()
            offlineMapCollectingJob = null
            navigationActiveCollectorJob?.cancel()
            navigationActiveCollectorJob = null
            styleCache = null
            return false
        }
    }

    override suspend fun onStyleLoaded(style: Style, carContext: CarContext) {
        Timber.tag(debugTag).d("onStyleLoaded trying, carContext null? ${carContext == null}")
        //early return if we don't have a car context
        carContext ?: return
        Timber.tag(debugTag).d("onStyleLoaded")
        styleCache = style // update our style freshest cache variable
        // Assigned before setupLayer because the layer colors are resolved from this context.
        carContextCache = carContext
        setupLayer(style) //register the source and the layers
        startCollecting() //start the offline map and routing session collectors
    }

    //get a color as a switch case
    private fun getOfflineMapBoundsLineColorExpression(): Expression {
        // States are checked in order, and the first match wins. ERROR, SERVER_DEFINITION_ONLY and
        // PAUSED map to white, STARTED and DOWNLOADING map to green_lighten_50, and any other
        // value falls back to green_lighten. For example, a PAUSED feature is white here and also
        // passes the dash filter, so it shows as red dashes over a white line.
        return switchCase(
            eq(get("current_state"), literal(OfflineMap.Status.ERROR.ordinal)),
            color(ContextCompat.getColor(carContextCache, R.color.base_white)),
            eq(
                get("current_state"),
                literal(OfflineMap.Status.SERVER_DEFINITION_ONLY.ordinal)
            ),
            color(ContextCompat.getColor(carContextCache, R.color.base_white)),
            eq(get("current_state"), literal(OfflineMap.Status.PAUSED.ordinal)),
            color(ContextCompat.getColor(carContextCache, R.color.base_white)),
            eq(get("current_state"), literal(OfflineMap.Status.STARTED.ordinal)),
            color(ContextCompat.getColor(carContextCache, R.color.green_lighten_50)),
            eq(get("current_state"), literal(OfflineMap.Status.DOWNLOADING.ordinal)),
            color(ContextCompat.getColor(carContextCache, R.color.green_lighten_50)),
            color(ContextCompat.getColor(carContextCache, R.color.green_lighten))
        )
    }
}

/*
 * Keeps trailhead spots in a GeoJSON source named "spots" and highlights the selected trailhead or
 * trail on the "backcountry" source through feature state. addSpotsToMap turns query nodes into
 * point features with route and trail counts, merges them into renderedFeatures under a mutex, and
 * pushes the whole set to the map on the main dispatcher; clearSpots empties both. Trailhead and
 * trail selection each run in one cancellable job on a main-dispatcher scope, which unhighlights
 * the old feature before highlighting the new one. Trail ids are turned into tile feature ids
 * through a cache that is filled on demand.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.turf.TurfJoins
import com.galrotra.backcountry.spot.map.TrailheadPlugin
import com.galrotra.backcountry.spot.util.getClassicCount
import com.galrotra.backcountry.spot.util.getRelevantRoutesAndTrails
import com.galrotra.backcountry.spot.util.getRouteTrailCounts
import com.galrotra.common.geometry.toMapboxPolygon
import com.galrotra.common.geometry.toPoint
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPolygon
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.SelectedState
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.supergraph.TrailheadsLightweightQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MbTrailheadPlugin(
    internal val mapView: ONXMapboxView,
    internal val richContentRepository: RichContentRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : TrailheadPlugin {

    /**
     * Keyed by spot id, it holds every feature sent to the source, so each render pushes the whole
     * set rather than just the new batch; it is only changed while renderedFeaturesMutex is held.
     */
    internal val renderedFeatures = mutableMapOf<String, Feature>()
    private val renderedFeaturesMutex = Mutex()
    private val coroutineScope = CoroutineScope(mainDispatcher)
    internal var currentSelectedTrailheadFeatureId: String? = null
    private var trailheadHighlightJob: Job? = null
    private var trailHighlightJob: Job? = null
    internal var currentSelectedTrailFeatureId: String? = null
    /**
     * Maps a trail feature id to its tile feature id. A null result is stored, but the lookup only
     * returns non-null hits, so such ids are queried again on the next call.
     */
    private val trailTileIds = mutableMapOf<String, String?>()
    /**
     * Inclusive zoom range 10 to 17, used both to test the current zoom and to clamp the target
     * zoom when panning.
     */
    private val trailheadZoomLevelRange = 10..17

    override suspend fun addSpotsToMap(spotsList: List<TrailheadsLightweightQuery.Node>) {
        withContext(ioDispatcher) {
            // The lock is taken before the dispatcher switch, so the containsKey check and the
            // putAll act as one step across concurrent calls.
            renderedFeaturesMutex.withLock {
                withContext(defaultDispatcher) {
                    val newFeatures = spotsList.mapNotNull { spot ->
                        if (renderedFeatures.containsKey(spot.id)) return@mapNotNull null

                        val spotPoint = spot.location ?: return@mapNotNull null
                        // With no current mode, every spot in this batch is skipped and none is
                        // recorded, so a later call can still add them.
                        val currentMode = richContentRepository.currentModeOrNull ?: return@mapNotNull null
                        val trAndRt = spot.getRelevantRoutesAndTrails(currentMode)

                        // Spots with no routes or trails relevant to the mode are not drawn at
                        // all.
                        if (trAndRt.isEmpty()) return@mapNotNull null

                        // Count logic
                        val (totalCount, routeCount, trailCount) = trAndRt.getRouteTrailCounts()
                        val classicCount = trAndRt.getClassicCount()

                        // Create Feature with properties
                        val properties = JsonObject()
                        // spot.id becomes the feature id and is also copied into the "id" property
                        // below.
                        val feature = Feature.fromGeometry(spotPoint, properties, spot.id)

                        feature?.apply {
                            addStringProperty("id", spot.id)
                            addStringProperty("name", spot.name ?: "")
                            addStringProperty("mode", currentMode.toSpotPropertyName())
                            addNumberProperty("count", totalCount)
                            addNumberProperty("routeCount", routeCount)
                            addNumberProperty("trailCount", trailCount)
                            addBooleanProperty("hasClassic", classicCount > 0)
                        }
                        feature?.let { spot.id to it }
                    }

                    // Duplicates were filtered above, so only new spots are added: with 3 already
                    // rendered and a batch of 5 that holds 2 of them, 3 are added and 6 are
                    // rendered.
                    renderedFeatures.putAll(newFeatures)
                    // This runs while the lock is held, so a clearSpots call cannot interleave
                    // between the merge and the render.
                    renderSpotFeatures(renderedFeatures.values.toList())
                }
            }
        }
    }

    override suspend fun clearSpots() {
        withContext(ioDispatcher) {
            renderedFeaturesMutex.withLock {
                // Skips a render when nothing is shown.
                if (renderedFeatures.isNotEmpty()) {
                    renderedFeatures.clear()
                    renderSpotFeatures(emptyList())
                }
            }
        }
    }

    override suspend fun fetchTrailheadById(kgId: String): RequestedFeature? {
        return mapView.featureQueryPlugin.queryTrailheadById(kgId, onlySpots = false)
    }

    override suspend fun fetchTrailheadByIdentifiers(identifiers: List<String>): RequestedFeature? {
        return mapView.featureQueryPlugin.queryTrailheadByIdentifiers(identifiers, onlySpots = false)
    }

    override fun panCameraToTrailhead(point: ONXPoint) {
        // The point is tested against the top-half envelope of the view. A null at any step of
        // this chain counts as outside, which forces a pan.
        val isInTopHalf = mapView.projectionPlugin.getTopHalfEnvelope()
            ?.toONXPolygon()
            ?.toMapboxPolygon()
            ?.let { polygon -> TurfJoins.inside(point.toPoint(), polygon) }
            ?: false

        // An unknown zoom is taken as 0. That is out of range, so the camera moves and the zoom is
        // clamped to 10.
        val currentZoom = mapView.cameraPlugin.zoomLevel?.level ?: 0

        val isAtCorrectZoom = currentZoom in trailheadZoomLevelRange

        if (!isInTopHalf || !isAtCorrectZoom) {
            // Out-of-range zooms are clamped, for example 8 becomes 10 and 19 becomes 17. A zoom
            // of 13 is kept when only the position is wrong.
            val targetZoom = currentZoom.coerceIn(trailheadZoomLevelRange)
            val position = ONXCameraPosition.PointWithOffset(
                point,
                mapView.measuredHeight * .5f,
                ONXZoomLevel.fromLevel(targetZoom),
            )
            mapView.cameraPlugin.setCameraPosition(position, true)
        }
    }

    override fun setSelectedTrailhead(kgId: String) {
        // Cancelling first means only the latest request can apply its highlight, even if an
        // earlier lookup returns later.
        trailheadHighlightJob?.cancel()
        trailheadHighlightJob = coroutineScope.launch {
            // kgId is always fetched; a previously selected trailhead is unhighlighted once the
            // new one is found.
            val targetFeatureId = fetchTrailheadById(kgId)?.feature?.id()

            // If the lookup finds nothing, the previous trailhead stays highlighted and stays
            // recorded.
            if (targetFeatureId != null) {
                currentSelectedTrailheadFeatureId?.let { toggleTrailheadSelected(it, false) }
                currentSelectedTrailheadFeatureId = targetFeatureId
                toggleTrailheadSelected(targetFeatureId, true)
            }
        }
    }

    override fun setSelectedTrailhead(identifiers: List<String>) {
        trailheadHighlightJob?.cancel()
        trailheadHighlightJob = coroutineScope.launch {
            val targetFeatureId = fetchTrailheadByIdentifiers(identifiers)?.feature?.id()

            if (targetFeatureId != null) {
                currentSelectedTrailheadFeatureId?.let { toggleTrailheadSelected(it, false) }
                currentSelectedTrailheadFeatureId = targetFeatureId
                toggleTrailheadSelected(targetFeatureId, true)
            }
        }
    }

    override fun clearSelectedTrailhead() {
        // The cancel stops an in-flight lookup from highlighting a trailhead after it has been
        // cleared.
        trailheadHighlightJob?.cancel()
        currentSelectedTrailheadFeatureId?.let { toggleTrailheadSelected(it, false) }
        currentSelectedTrailheadFeatureId = null
    }

    override fun setSelectedTrail(featureId: String) {
        trailHighlightJob?.cancel()
        // Clearing and setting run in the same job, so the old trail is unhighlighted before the
        // new id is recorded.
        trailHighlightJob = coroutineScope.launch {
            clearSelectedTrailSuspend()
            currentSelectedTrailFeatureId = featureId
            toggleTrailSelected(featureId, true)
        }
    }

    override fun clearSelectedTrail() {
        trailHighlightJob?.cancel()
        trailHighlightJob = coroutineScope.launch {
            clearSelectedTrailSuspend()
            currentSelectedTrailFeatureId = null
        }
    }

    /**
     * Trailheads are addressed directly by feature id in the "rec_point" layer, with no tile-id
     * lookup.
     */
    private fun toggleTrailheadSelected(featureId: String, isSelected: Boolean) {
        mapView.featureQueryPlugin.setFeatureState(
            SelectedState(
                sourceId = "backcountry",
                sourceLayerId = "rec_point",
                featureId = featureId,
                selected = isSelected,
            )
        )
    }

    private suspend fun clearSelectedTrailSuspend() {
        currentSelectedTrailFeatureId?.let { toggleTrailSelected(it, false) }
    }

    private suspend fun toggleTrailSelected(featureId: String, isSelected: Boolean) {
        // When no visible tile feature matches, nothing is toggled. The selected id is still
        // recorded by setSelectedTrail.
        val tileFeatureId = getTrailTileId(featureId) ?: return
        mapView.featureQueryPlugin.setFeatureState(
            SelectedState(
                sourceId = "backcountry",
                sourceLayerId = "rich_content_adventure_line",
                featureId = tileFeatureId,
                selected = isSelected,
            )
        )
    }

    private suspend fun getTrailTileId(featureId: String): String? {
        trailTileIds[featureId]?.let { return it }
        // Only a matching feature from the "rich_content_adventure_line" layer counts, since that
        // layer is the one toggled.
        val queried = mapView.featureQueryPlugin.queryVisibleTrailsById(featureId)
            ?.firstOrNull { it.sourceLayer == "rich_content_adventure_line" }
            ?.feature
            ?.id()
        trailTileIds[featureId] = queried
        return queried
    }

    /**
     * Map style access runs on the main dispatcher. If there is no style or no "spots" source, the
     * call does nothing.
     */
    internal suspend fun renderSpotFeatures(features: List<Feature>) = withContext(mainDispatcher) {
        FeatureCollection
            .fromFeatures(features)
            ?.let { collection ->
                mapView.mapboxMap.style?.getSourceAs<GeoJsonSource>("spots")?.featureCollection(collection)
            }
    }
}

/*
 * Connects Mountain Project climb features to a Mapbox-backed map view. It marks features as
 * selected through map feature state, moves the camera so a climb is in view, and turns map
 * queries into MountainProjectParams for a climb card. The most recent selection is kept in
 * lastSelectedFeature so clearSelectedFeature can undo it. Queries and camera calls run on the
 * injected mainDispatcher. ensureVisibleAndSelected positions the camera first and selects
 * afterwards, because the selection lookup only finds features that are currently rendered on
 * screen.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.galrotra.backcountry.mountainproject.map.MountainProjectPlugin
import com.galrotra.backcountry.mountainproject.ui.model.ClimbMapFeature
import com.galrotra.backcountry.mountainproject.ui.state.ClimbCardOrigin
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.galrotra.mountainproject.util.ClimbMapFeatureType
import com.galrotra.galrotra.mountainproject.util.ClimbRouteType
import com.galrotra.galrotra.mountainproject.util.toClimbFeatureType
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.SelectedState
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.queryRenderedFeaturesAsync
import com.galrotra.galrotra.utils.closestPointOrLineFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

class MbMountainProjectPlugin(
    private val mapView: ONXMapboxView,
    private val mainDispatcher: CoroutineDispatcher
) : MountainProjectPlugin {

    /**
     * Tracks only the latest feature set to selected; clearSelectedFeature unsets its state and
     * resets this to null.
     */
    private var lastSelectedFeature: ClimbMapFeature? = null

    override fun setIsFeatureSelected(feature: ClimbMapFeature, isSelected: Boolean) {
        mapView.featureQueryPlugin.setFeatureState(
            SelectedState(
                "mountain-project",
                feature.mapFeatureType.sourceLayer,
                feature.featureId,
                isSelected
            )
        )
        // Deselecting leaves the tracker unchanged, even when the deselected feature is the
        // tracked one.
        if (isSelected) lastSelectedFeature = feature
    }

    override fun clearSelectedFeature() {
        lastSelectedFeature?.let {
            setIsFeatureSelected(it, false)
            lastSelectedFeature = null
        }
    }

    /**
     * Does nothing when the climb isn't rendered, or when the hit has no feature id or no source
     * layer.
     */
    private suspend fun setIsMpFeatureSelected(mpId: Long, isSelected: Boolean) {
        queryFeaturesByMpId(mpId)?.let { queriedFeature ->
            queriedFeature.feature?.id()?.let { featureId ->
                queriedFeature.sourceLayer?.let {
                    setIsFeatureSelected(
                        feature = ClimbMapFeature(featureId, ClimbMapFeatureType.getInstance(it)),
                        isSelected = isSelected
                    )
                }
            }
        }
    }

    /**
     * Searches the whole view, from (0,0) to (width,height), across every climb style layer,
     * keeping features whose data:mp_id equals mpId as a string. Returns the first match, or null
     * if nothing matches.
     */
    private suspend fun queryFeaturesByMpId(mpId: Long): QueriedFeature? = withContext(mainDispatcher) {
        val screenBox = ScreenBox(
            ScreenCoordinate(0.0, 0.0),
            ScreenCoordinate(mapView.width.toDouble(), mapView.height.toDouble())
        )

        val layerIds = ClimbMapFeatureType.entries.map { it.styleLayer }
        val filterExpression = Expression.eq(
            Expression.get("data:mp_id"),
            Expression.literal(mpId.toString())
        )

        mapView.queryRenderedFeaturesAsync(
            screenBox,
            RenderedQueryOptions(layerIds, filterExpression)
        )?.firstOrNull()
    }

    override suspend fun ensureVisibleAndSelected(
        featureType: ClimbMapFeatureType,
        mpId: Long,
        point: ONXPoint,
        offsetY: Float
    ) {
        withContext(mainDispatcher) {
            // If the camera zoom is below 12 or above 20, the camera moves to the climb point with the zoom set to 12 or 20.
            // Otherwise, if the climb point is already visible on the screen, it shows the selected marker
            // without moving the camera; if it isn't visible, the camera navigates to the climb point.
            val minZoomForClimb = 12.0
            val maxZoomForClimb = 20.0

            val zoomLevel = mapView.cameraPlugin.zoomLevel
            // For example, zoom 9 becomes 12, zoom 22 becomes 20, and zoom 15 stays null, which
            // means no forced zoom; an unknown zoom level also gives null.
            val clampedZoom = when {
                zoomLevel == null -> null
                zoomLevel.level < minZoomForClimb -> ONXZoomLevel.fromLevel(minZoomForClimb)
                zoomLevel.level > maxZoomForClimb -> ONXZoomLevel.fromLevel(maxZoomForClimb)
                else -> null
            }

            // The camera stays put only when the zoom is already within 12 to 20 and the point is
            // on screen.
            if (clampedZoom == null && mapView.projectionPlugin.containsPoint(point)) {
                // Feature is already visible. Do the selection
                setIsMpFeatureSelected(mpId, true)
            } else {
                // The zoom falls back from the clamped value, to the current zoom, to 12. The move
                // is animated over 1000 ms, and offsetY shifts where the point lands on screen.
                mapView.cameraPlugin.setCameraPosition(
                    ONXCameraPosition.PointWithOffset(point, offsetY, clampedZoom ?: zoomLevel ?: ONXZoomLevel.fromLevel(minZoomForClimb.toInt())),
                    true,
                    1000,
                )
                // Wait for the camera animation to finish before selecting
                delay(1100L)

                // Selection happens after a 1100 ms wait, a little longer than the 1000 ms
                // animation, so the rendered-feature query sees the climb at its new screen
                // position.
                setIsMpFeatureSelected(mpId, true)
            }
        }
    }

    override suspend fun queryClimbFeatureById(
        mpId: String,
        origin: ClimbCardOrigin
    ): MountainProjectParams? = withContext(mainDispatcher) {
        // A null or incomplete lookup result ends up as null through toMountainProjectParams,
        // tagged with the caller's origin.
        mapView.featureQueryPlugin.queryClimbFeatureById(mpId).toMountainProjectParams(origin)
    }

    override suspend fun queryClosestClimbFeature(
        tapX: Float,
        tapY: Float
    ): MountainProjectParams? = withContext(mainDispatcher) {
        // Converts screen tap coordinates to a map point, then reuses the point-based overload.
        queryClosestClimbFeature(
            mapView.geometryEnginePlugin.toONXPointFromTapXY(tapX, tapY)
        )
    }

    override suspend fun queryClosestClimbFeature(
        onxPoint: ONXPoint
    ): MountainProjectParams? = withContext(mainDispatcher) {
        val features = mapView.featureQueryPlugin.queryClimbNodes(onxPoint)
        if (features.isNotEmpty()) {
            // Picks one feature from the climb nodes found near the point; the result is always
            // tagged MAP_TAP.
            val closestFeature = closestPointOrLineFeature(onxPoint, features)
            closestFeature.toMountainProjectParams(ClimbCardOrigin.MAP_TAP)
        } else {
            null
        }
    }

    private fun RequestedFeature?.toMountainProjectParams(
        origin: ClimbCardOrigin
    ): MountainProjectParams? {
        // Each missing link in the chain (no requested feature, no feature, no id) returns null
        // instead of partial params.
        val requestedFeature = this ?: return null
        val feature = requestedFeature.feature ?: return null
        val featureId = feature.id() ?: return null
        return try {
            feature.run {
                // Missing string properties become empty strings rather than failing.
                val mpId = getStringProperty("data:mp_id").orEmpty()
                val name = getStringProperty("label").orEmpty()
                // The numeric package id is converted to text; if it is absent, it becomes an
                // empty string.
                val packageId = getNumberProperty("data:package_id")?.toString().orEmpty()
                val isLeaf = getBooleanProperty("data:is_leaf") ?: false
                val childAreaCount = getNumberProperty("data:child_area_count")?.toInt() ?: 0
                // The source layer name decides the climb feature type below.
                val climbFeatureTypeString = requestedFeature.sourceLayer.orEmpty()

                val routeTypeCounts: MutableMap<String, Int> = mutableMapOf()
                // Gets one entry for every route type whose tile key isn't blank; a missing count
                // is stored as 0, so the map always has the same keys.
                ClimbRouteType.entries.forEach outer@{ routeType ->
                    val mpKey = routeType.tileKeyName
                    if (mpKey.isBlank()) return@outer
                    val count = getNumberProperty(mpKey)?.toInt() ?: 0
                    routeTypeCounts[mpKey] = count
                }
                // An unsupported source layer makes getInstance throw IllegalArgumentException.
                // That is logged and returns null from the whole function, since run is inline.
                val climbFeature = try {
                    ClimbMapFeatureType.getInstance(climbFeatureTypeString).toClimbFeatureType()
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Climb map feature not supported")
                    return null
                }
                MountainProjectParams(
                    mtFeatureId = featureId,
                    mpId = mpId,
                    packageId = packageId,
                    name = name,
                    climbFeature = climbFeature,
                    origin = origin,
                    isLeaf = isLeaf,
                    childAreaCount = childAreaCount,
                    routeTypeCounts = routeTypeCounts
                )
            }
        } catch (e: Exception) {
            // Catch exceptions during property access on the feature
            Timber.e(e, "Failed to query property value")
            // Any other failure while reading properties also yields null, so callers only ever
            // see complete params or null.
            null
        }
    }
}

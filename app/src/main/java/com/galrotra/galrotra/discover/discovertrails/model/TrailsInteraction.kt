/*
 * Turns trail and private-property requests from the discover screen into map camera moves, and
 * can follow a move with a feature query. Every zoom goes through
 * mapViewModel.requestCameraPosition with animation on. Any query is started from that call's
 * completion, so it runs only after the camera has settled. The nullable mapView is read only for
 * the current center, zoom and measured height. Buy-now taps are handed straight to the injected
 * callback.
 */
package com.galrotra.galrotra.discover.discovertrails.model

import com.mapbox.turf.TurfMeasurement
import com.galrotra.common.geometry.toPoint
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPadding
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.map.measuredHeight
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrailsInteraction(
    private val mapView: ONXGenericMap?,
    private val mapViewModel: MapViewModel,
    private val buyNowCallBack: (String) -> Unit,
    private val delayedQuery: (
        pointToQuery: ONXPoint?,
        isLassoQuery: Boolean,
        identifiers: List<String>?,
        richPlaceId: String?,
        featureTypename: String?,
        basicTrailId: String?,
        previousFeatureName: String?,
        isFromMultiQueryOrSpots: Boolean,
        discoverOrigin: FeatureQueryDiscoverOrigin,
    ) -> Unit
) : TrailsInteractionListener {
    /**
     * With no map view both halves are null, and callers fall back to their own default zoom.
     */
    fun getMapCenterAndZoomLevel(): Pair<ONXPoint?, ONXZoomLevel?> =
        mapView?.let { mapView -> Pair(mapView.cameraPlugin.center, mapView.cameraPlugin.zoomLevel) }
            ?: Pair(null, null)

    override fun zoomNearbyTrail(queryDependencies: NearbyTrailQueryDependencies) {
        performNearbyTrailZoom(queryDependencies)
    }

    override fun zoomAndQueryNearbyTrail(queryDependencies: NearbyTrailQueryDependencies, origin: FeatureQueryDiscoverOrigin) {
        // The query is passed as the post-zoom action, so it fires from the camera completion with
        // the caller's own point, identifiers and origin.
        performNearbyTrailZoom(queryDependencies) {
            delayedQuery(
                queryDependencies.point,
                false,
                queryDependencies.identifiers,
                queryDependencies.richPlaceId,
                queryDependencies.featureTypename,
                queryDependencies.basicTrailId,
                queryDependencies.previousFeatureName,
                queryDependencies.isFromMultiqueryOrSpots,
                origin
            )
        }
    }

    override fun zoomAndQueryPrivateProperty(pointToQuery: ONXPoint, boundingArea: ONXEnvelope, performQuery: Boolean) {

        // Turf measures in kilometres by default, so this is the diagonal length of the area.
        val currentDistanceSpan = TurfMeasurement.distance(
            boundingArea.upperLeft.toPoint(),
            boundingArea.lowerRight.toPoint(),
        )
        val currentZoom = mapViewModel.zoomLevel ?: ONXZoomLevel.THE_EARTH
        // Areas wider than 15 km are not fitted. The camera centers on the point and never zooms
        // out below PRIVATE_PROPERTY. Smaller areas are fitted to their bounds, with extra top
        // padding.
        val cameraPostion = if (currentDistanceSpan > 15.0) ONXCameraPosition.Point(pointToQuery,
            if (currentZoom < ONXZoomLevel.PRIVATE_PROPERTY) ONXZoomLevel.PRIVATE_PROPERTY else currentZoom)
        else ONXCameraPosition.Bounds(boundingArea, padding = ONXCameraPadding.defaultWithAdjustment(0.0, 0.4, 0.0, 0.0))

        mapViewModel.requestCameraPosition(cameraPostion, true, completion = {
            if (performQuery) {
                // The 500 ms wait is counted from when the camera move ends.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(500)
                    delayedQuery(pointToQuery, false, null, null, null, null, null, false, FeatureQueryDiscoverOrigin.DISCOVER)
                }
            }
        })
    }

    override fun buyNow(buttonText: String) {
        buyNowCallBack(buttonText)
    }

    private fun performNearbyTrailZoom(queryDependencies: NearbyTrailQueryDependencies, postZoomAction: () -> Unit = {}) {
        val currentZoomLevel = getMapCenterAndZoomLevel().second ?: ONXZoomLevel.NEARBY_TRAIL
        // At or below the threshold the camera jumps to NEARBY_TRAIL. Past it, the current zoom is
        // kept, so the view is not pulled back out.
        val targetZoomLevel = if (currentZoomLevel <= ONXZoomLevel.QUERY_ZOOM_THRESHOLD) ONXZoomLevel.NEARBY_TRAIL else currentZoomLevel
        val inBoundingBox = queryDependencies.boundingBox as? List<*>
        // Entries that are not Double are dropped, so the indices below count only Double entries,
        // read as lon, lat, lon, lat.
        val boundingBox = inBoundingBox?.filterIsInstance<Double>()
        val nw = boundingBox?.let{ coordinates ->
            val lon = coordinates.getOrNull(0)
            val lat = coordinates.getOrNull(1)
            if (lon != null && lat != null) ONXPoint(lat, lon) else null
        }
        val se = boundingBox?.let { coordinates ->
            val lon = coordinates.getOrNull(2)
            val lat = coordinates.getOrNull(3)
            if (lon != null && lat != null) ONXPoint(lat, lon) else null
        }
        // Fraction of the map height reserved at the top, per vertical. Backcountry uses 0.45 and
        // the others 0.4.
        val topPaddingAdjustment: Double = handleVerticalSpecificBehavior(
            onHunt = { 0.4 },
            onOffroad = { 0.4 },
            onBackcountry = { 0.45f.toDouble() },
            onOutdoors = { 0.4 }
        )
        // An envelope bounding box is preferred, then a four-number list. Otherwise the camera
        // falls back to the point alone.
        val cameraPosition = when   {
            queryDependencies.boundingBox is ONXEnvelope -> ONXCameraPosition.Bounds(queryDependencies.boundingBox, padding = ONXCameraPadding.defaultWithAdjustment(0.0, topPaddingAdjustment, 0.0, 0.0))
            (se != null && nw != null) -> ONXCameraPosition.Bounds(ONXEnvelope(se, nw), padding = ONXCameraPadding.defaultWithAdjustment(0.0, topPaddingAdjustment, 0.0, 0.0))
            else -> {
                // For example, a map 2000 high with a 0.4 adjustment gives an offset of 800. With
                // no map view the offset is 0.
                val padding = topPaddingAdjustment * (mapView?.measuredHeight ?: 0)
                ONXCameraPosition.PointWithOffset(queryDependencies.point, padding.toFloat(), targetZoomLevel)
            }
        }
        mapViewModel.requestCameraPosition(cameraPosition, true, completion = postZoomAction)
    }
}

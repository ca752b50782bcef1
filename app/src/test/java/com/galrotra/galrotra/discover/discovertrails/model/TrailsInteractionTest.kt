/*
 * Checks the camera requests that TrailsInteraction posts to a MapViewModel from
 * MapScreenFixtures, and the feature queries it makes once the camera arrives. Each zoom sets
 * cameraPositionRequest; the test plays the map's part by invoking the request's completion, and
 * only then does the query lambda run and record its nine arguments. A private property's query is
 * delayed further, so that test advances the main looper's clock.
 */
package com.galrotra.galrotra.discover.discovertrails.model

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.galrotra.map.MapScreenFixtures
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPadding
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The discover and nearby trails lists' taps: the camera goes to the trail or area, then it is queried. */
@RunWith(RobolectricTestRunner::class)
class TrailsInteractionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val mapViewModel: MapViewModel = MapScreenFixtures(app, CoroutineScope(Dispatchers.Unconfined)).mapViewModel()
    /**
     * Each query's arguments as one list in the lambda's order, so a whole call can be compared
     * with a single equals.
     */
    private val queries = mutableListOf<List<Any?>>()
    private val bought = mutableListOf<String>()
    private val interaction = TrailsInteraction(null, mapViewModel, { bought += it }) { point, lasso, ids, placeId, typename, trailId, previous, multi, origin ->
        queries += listOf(point, lasso, ids, placeId, typename, trailId, previous, multi, origin)
    }
    private val trailhead = ONXPoint(44.6, -110.5)

    /**
     * The latest camera request; the !! fails when none has been posted.
     */
    private fun request() = mapViewModel.cameraPositionRequest.value!!

    @Test
    fun aTrailWithItsExtentIsFramedThenQueriedFromItsOrigin() {
        // boundingBox is west, south, east, north: longitudes -110.6 and -110.4, latitudes 44.5
        // and 44.7.
        val dependencies = NearbyTrailQueryDependencies(
            richPlaceId = "place-7", point = trailhead, identifiers = listOf("trail:7"),
            boundingBox = listOf(-110.6, 44.5, -110.4, 44.7), featureTypename = "HikeRoute",
        )

        interaction.zoomAndQueryNearbyTrail(dependencies, FeatureQueryDiscoverOrigin.NEARBY_TRAILS)

        val bounds = request().position as ONXCameraPosition.Bounds
        // Compared as a set, so the test does not depend on which corner is which; ONXPoint is
        // latitude first, so (44.5, -110.6) is the south-west corner.
        assertEquals(
            setOf(ONXPoint(44.5, -110.6), ONXPoint(44.7, -110.4)),
            setOf(bounds.bounds.lowerLeft, bounds.bounds.upperRight),
        )
        // The same padding is used when a small private property is framed.
        assertEquals(ONXCameraPadding.defaultWithAdjustment(0.0, 0.4, 0.0, 0.0), bounds.padding)
        // Nothing is queried while the camera is still moving.
        assertTrue(queries.isEmpty())

        // Invoking completion plays the camera's arrival, which is what triggers the query.
        request().completion!!.invoke()

        // The query gets the trailhead point, lasso false, the ids, place id and typename, null
        // trail id and previous, multi false, and the origin that was passed in.
        assertEquals(
            listOf(trailhead, false, listOf("trail:7"), "place-7", "HikeRoute", null, null, false, FeatureQueryDiscoverOrigin.NEARBY_TRAILS),
            queries.single(),
        )
    }

    @Test
    fun aTrailWithNoExtentCentresOnItsPointAndAZoomOnlyQueriesNothing() {
        // Without a bounding box the camera centres on the point at NEARBY_TRAIL zoom with a 0
        // offset, and zoomNearbyTrail never queries, even after completion.
        interaction.zoomNearbyTrail(NearbyTrailQueryDependencies(richPlaceId = null, point = trailhead, identifiers = null))

        assertEquals(ONXCameraPosition.PointWithOffset(trailhead, 0f, ONXZoomLevel.NEARBY_TRAIL), request().position)
        request().completion!!.invoke()
        assertTrue(queries.isEmpty())
    }

    @Test
    fun aLargePrivatePropertyCentresOnItsPointAtParcelZoomAndIsQueriedHalfASecondLater() {
        // One degree on each side counts as large, so the camera centres on the point; the
        // 0.02-degree parcel in the next test is framed instead.
        val wide = ONXEnvelope(ONXPoint(44.0, -111.0), ONXPoint(45.0, -110.0))

        interaction.zoomAndQueryPrivateProperty(trailhead, wide, performQuery = true)

        assertEquals(ONXCameraPosition.Point(trailhead, ONXZoomLevel.PRIVATE_PROPERTY), request().position)
        request().completion!!.invoke()
        assertTrue(queries.isEmpty())
        // The query only comes 500 ms after completion, with the DISCOVER origin and null ids.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(
            listOf(trailhead, false, null, null, null, null, null, false, FeatureQueryDiscoverOrigin.DISCOVER),
            queries.single(),
        )
    }

    @Test
    fun aSmallPrivatePropertyIsFramedAndNotQueriedWhenNotAsked() {
        val parcel = ONXEnvelope(ONXPoint(44.59, -110.51), ONXPoint(44.61, -110.49))

        interaction.zoomAndQueryPrivateProperty(trailhead, parcel, performQuery = false)

        // A small parcel gets a Bounds request over its own envelope with the padding used for
        // trails.
        assertEquals(ONXCameraPosition.Bounds(parcel, ONXCameraPadding.defaultWithAdjustment(0.0, 0.4, 0.0, 0.0)), request().position)
        request().completion!!.invoke()
        // Even a full second after completion, performQuery = false leaves queries empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(queries.isEmpty())
    }
}

/*
 * Runs the feature query mapper against a scripted rendered-feature query and checks what it finds
 * around a tap. For each feature layer it picks the matching style layers, builds a screen box
 * from that layer's tolerance and queries only those ids. It then keeps polygons only where they
 * contain the tap and orders the results by layer priority. The test records each query's layer
 * ids and box, so it can check which style layers were asked for and with what tolerance.
 */
package com.galrotra.galrotra.map.features

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.FeatureLayer
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.StyleObjectInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeatureQueryListMapperTest {
    /**
     * Latitude 44, longitude -110.
     */
    private val tap = ONXPoint(44.0, -110.0)

    /**
     * A closed ring that starts and ends at the south-west corner, with its name in the "label"
     * property that the mapper's results expose.
     */
    private fun square(west: Double, south: Double, size: Double, name: String) = Feature.fromGeometry(
        Polygon.fromLngLats(listOf(listOf(
            Point.fromLngLat(west, south), Point.fromLngLat(west + size, south), Point.fromLngLat(west + size, south + size),
            Point.fromLngLat(west, south + size), Point.fromLngLat(west, south),
        ))),
    ).apply { addStringProperty("label", name) }

    @Test
    fun `each layer's style layers are queried around the tap, higher priority first, areas only where they cover it`() {
        // The numbers given are the layer's priority and its tolerance.
        val trails = FeatureLayer("trails", 1, 10.0)
        val land = FeatureLayer("land", 5, 4.0)
        // A layer with no style id matches no style layer, and is still queried, with an empty id
        // list.
        val unstyled = FeatureLayer(null, 9, 1.0)
        // "water" matches neither named layer, so it is never queried.
        val styleLayers = listOf(StyleObjectInfo("trails-line", "line"), StyleObjectInfo("land-fill", "fill"), StyleObjectInfo("water", "fill"))
        val trail = Feature.fromGeometry(LineString.fromLngLats(listOf(Point.fromLngLat(-110.1, 44.0), Point.fromLngLat(-109.9, 44.0))))
            .apply { addStringProperty("label", "Ridge Trail") }
        val asked = mutableMapOf<List<String>?, Double>()

        val found = runBlocking {
            FeatureQueryListMapper(RuntimeEnvironment.getApplication())(
                tap,
                listOf(trails, land, unstyled),
                { _, tolerance -> ScreenBox(ScreenCoordinate(0.0, 0.0), ScreenCoordinate(tolerance, tolerance)) },
                styleLayers,
            ) { box: ScreenBox, options: RenderedQueryOptions ->
                asked[options.layerIds] = box.max.x
                when (options.layerIds) {
                    // The trail comes back with a feature state of selected = true.
                    listOf("trails-line") -> listOf(QueriedFeature(trail, "trails", "trails", Value.valueOf(hashMapOf("selected" to Value.valueOf(true)))))
                    // "Covers" spans longitude -110.5 to -109.5 and latitude 43.5 to 44.5, so it
                    // contains the tap. "Elsewhere" spans -108 to -107, so it does not.
                    listOf("land-fill") -> listOf(
                        QueriedFeature(square(-110.5, 43.5, 1.0, "Covers"), "land", "parcels", Value.nullValue()),
                        QueriedFeature(square(-108.0, 43.5, 1.0, "Elsewhere"), "land", "parcels", Value.nullValue()),
                    )
                    else -> null
                }
            }
        }

        // The tolerance is the layer's, in pixels at the display's density (1 here).
        assertEquals(mapOf(listOf("trails-line") to 10.0, listOf("land-fill") to 4.0, emptyList<String>() to 1.0), asked)
        // land (priority 5) is listed before trails (priority 1). The line is kept even though
        // only area features are filtered by containment.
        assertEquals(listOf("Covers", "Ridge Trail"), found.map { it.label })
        assertEquals(listOf(land, trails), found.map { it.layer })
        // isSelected comes from each feature's "selected" state: false where the state is null,
        // true for the trail.
        assertEquals(listOf(false, true), found.map { it.requestedFeature.isSelected })
    }
}

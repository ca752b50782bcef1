/*
 * Checks that a trailhead built from a map tile feature, via toTrailheadOverviewOfflineContent,
 * keeps its name and keeps only the amenities that have a name.
 */
package com.galrotra.backcountry.trailhead

import com.galrotra.backcountry.trailhead.domain.mapper.toTrailheadOverviewOfflineContent
import com.galrotra.map.featurequery.RequestedFeature
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Test

/** A trailhead read from the offline map's tile, as its card shows it offline. */
class TrailheadMappersTest {
    @Test
    fun `a tile's amenity without a name is left out of the trailhead's amenities`() {
        val properties = JsonObject().apply {
            addProperty("name", "Cow Camp")
            // The amenities arrive as a JSON string inside one tile property; one of the two
            // entries has a null name.
            addProperty("data:amenities_json", """[{"slug":"picnic","name":"Picnic area"},{"slug":"bench","name":null}]""")
        }
        val feature = Feature.fromGeometry(Point.fromLngLat(-110.5, 44.6), properties, "th-1")

        // The nulls and false fill RequestedFeature's other arguments, which the mapping here does
        // not need.
        val content = RequestedFeature(feature, null, null, false).toTrailheadOverviewOfflineContent()

        assertEquals("Cow Camp", content.name)
        // "bench" has a null name, so only "Picnic area" is left.
        assertEquals(listOf("Picnic area"), content.amenities)
    }
}

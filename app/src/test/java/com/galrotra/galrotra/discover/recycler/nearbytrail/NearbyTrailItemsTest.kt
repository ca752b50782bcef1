/*
 * Builds Mapbox Features that share a two-point line and its bounding box, each with Gson
 * properties, and checks what DiscoverNearbyTrailItem.fromFeatureList and
 * NearbyTrailItem.fromFeatureList make of them. The presentation property is JSON written into a
 * string, and its "content" is itself a string holding the rows, so the readers must parse twice.
 * The first test covers how the vehicle is chosen, which features are dropped and where the query
 * point and box come from. The second covers dropping features with no name or activities and
 * keeping only the first feature for a repeated id.
 */
package com.galrotra.galrotra.discover.recycler.nearbytrail

import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Nearby trails from the trail features rendered on the map: each feature's vehicle, name,
 * access, open dates and the point a tap queries, as the lists read them; features that say no
 * vehicle, or carry no name, are left out.
 */
class NearbyTrailItemsTest {
    /** The feature's presentation: JSON in a string, whose content is a string of rows. */
    private fun presentation(vararg row: Pair<String, String>): String {
        // The outer array holds one inner array, and each pair becomes a one-property object in
        // it; presentation("Name" to "Elk Ridge") gives {"content":"[[{\"Name\":\"Elk
        // Ridge\"}]]"}.
        val content = JsonArray().apply {
            add(JsonArray().apply { row.forEach { (key, value) -> add(JsonObject().apply { addProperty(key, value) }) } })
        }
        // content.toString() stores the rows as a string, not as a nested array.
        return JsonObject().apply { addProperty("content", content.toString()) }.toString()
    }

    private fun trail(id: String, vararg properties: Pair<String, Any>): Feature {
        // Every trail has the same line, starting at longitude -110.5, latitude 44.5, so every
        // item's query point is ONXPoint(44.5, -110.5), latitude first.
        val line = LineString.fromLngLats(
            listOf(Point.fromLngLat(-110.5, 44.5), Point.fromLngLat(-110.4, 44.6)),
            BoundingBox.fromLngLats(-110.5, 44.5, -110.4, 44.6),
        )
        // The id is written as a property, which is where the items' ids are read from.
        val json = JsonObject().apply {
            addProperty("id", id)
            // Booleans stay JSON booleans, so true and false flags can be told apart; every other
            // value is written as its string.
            properties.forEach { (key, value) ->
                when (value) {
                    is Boolean -> addProperty(key, value)
                    else -> addProperty(key, value.toString())
                }
            }
        }
        return Feature.fromGeometry(line, json)
    }

    @Test
    fun `a trail's vehicle, access and open dates come from its feature, and features naming no vehicle are left out`() {
        // Five features go in and three items are expected out, in the order the features were
        // given.
        val items = DiscoverNearbyTrailItem.fromFeatureList(
            listOf(
                trail(
                    "atv-trail",
                    "data:vehicle" to "atv",
                    "data:open:all_year" to true,
                    "presentation" to presentation("Name" to "Elk Ridge", "Accessible By" to "ATV, SxS", "Open Dates" to "All year"),
                ),
                trail("sled-trail", "style:snowmobile_trail" to true),
                trail("not-a-sled-trail", "style:snowmobile_trail" to false),
                trail("no-vehicle", "presentation" to presentation("Name" to "Footpath")),
                trail("other-vehicle", "data:vehicle" to "tractor"),
            ),
        )

        // "not-a-sled-trail" is dropped for its false snowmobile flag and "no-vehicle" for naming
        // no vehicle even though it has a name; "other-vehicle" is kept even though it has no
        // name.
        assertEquals(listOf("atv-trail", "sled-trail", "other-vehicle"), items.map { it.id })
        val atv = items[0]
        assertEquals(ActivityType.ATV, atv.vehicle)
        assertEquals("Elk Ridge", atv.name)
        assertEquals("ATV, SxS", atv.accessibleBy)
        assertEquals("All year", atv.openDates)
        // Open because its data:open:all_year flag is the boolean true.
        assertTrue(atv.isOpen)
        // the line is queried at its first point and framed by its box
        assertEquals(ONXGeometry.ONXPoint(44.5, -110.5), atv.queryPoint)
        // The box's corner at (-110.4, 44.6) becomes upperRight ONXPoint(44.6, -110.4).
        assertEquals(ONXGeometry.ONXPoint(44.6, -110.4), atv.bbox?.upperRight)

        val sled = items[1]
        assertEquals(ActivityType.SNOWMOBILING, sled.vehicle)
        // This text comes from the snowmobile flag alone, because the feature has no presentation.
        assertEquals("Snowmobile", sled.accessibleBy)
        assertNull(sled.name)
        // No data:open:all_year property, so it is not open.
        assertFalse(sled.isOpen)
        // a vehicle the app doesn't know is a dirt bike
        assertEquals(ActivityType.DIRTBIKE, items[2].vehicle)
    }

    @Test
    fun `nearby trails without a name or activities are left out, and each trail is listed once`() {
        // Four features, with "t-1" twice; only the first "t-1" survives, "t-2" has a name but no
        // Activities row, and "t-3" has no presentation.
        val items = NearbyTrailItem.fromFeatureList(
            listOf(
                trail("t-1", "presentation" to presentation("Name" to "Elk Ridge", "Activities" to "Hike, Bike")),
                trail("t-1", "presentation" to presentation("Name" to "Elk Ridge again", "Activities" to "Hike")),
                trail("t-2", "presentation" to presentation("Name" to "Unrated")),
                trail("t-3"),
            ),
        )

        assertEquals(listOf("Elk Ridge"), items.map { it.trailName })
        // The first "t-1" feature's activities, not the second's.
        assertEquals("Hike, Bike", items.single().trailTypes)
        assertEquals(ONXGeometry.ONXPoint(44.5, -110.5), items.single().queryPoint)
    }
}

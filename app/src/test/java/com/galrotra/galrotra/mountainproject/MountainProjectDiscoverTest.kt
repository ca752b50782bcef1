/*
 * Reads Mountain Project discover responses with Moshi and turns an area into the list item the
 * climbing screens show. The parsing tests check optional fields, unknown fields and a missing
 * required title. The mapping test checks which route-type counts become stats, how the title is
 * reordered, and when an area counts as a leaf.
 */
package com.galrotra.galrotra.mountainproject

import com.galrotra.galrotra.mountainproject.data.model.response.MountainProjectDiscoverResponse
import com.galrotra.backcountry.mountainproject.ui.state.ClimbCardOrigin
import com.galrotra.galrotra.mountainproject.data.model.response.MountainProjectChildrenResponse
import com.galrotra.galrotra.mountainproject.ui.model.ClimbAreaListItemStat
import com.galrotra.galrotra.mountainproject.ui.state.ClimbFeatureType
import com.galrotra.galrotra.mountainproject.util.ClimbRouteType
import com.galrotra.galrotra.mountainproject.util.toClimbAreaListItemData
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * Climbing routes: the climbing areas near the map, with their routes counted by type.
 */
class MountainProjectDiscoverTest {
    private val adapter = Moshi.Builder().build().adapter(MountainProjectDiscoverResponse::class.java)

    @Test
    fun readsTheAreasAndTheirRouteTypes() {
        // The extra field is not part of the response and is ignored; the second area has neither
        // counts nor a sub-area count.
        val response = adapter.fromJson(
            """{"areas":[{"id":105,"title":"The Gallatin Canyon","route_type_counts":{"total":120,"sport":80,"TR":12,"boulder":3},"child_areas_count":4,"extra":true},
               {"id":106,"title":"Practice Rock"}]}"""
        )!!

        val canyon = response.areas!!.first()
        assertEquals("The Gallatin Canyon", canyon.title)
        assertEquals(4, canyon.childAreasCount)
        assertEquals(
            mapOf(ClimbRouteType.TOTAL to 120, ClimbRouteType.SPORT to 80, ClimbRouteType.TOPROPE to 12, ClimbRouteType.BOULDER to 3),
            canyon.routeTypeCounts!!.mapKeys { ClimbRouteType.getInstance(it.key) },
        )
        // counts may be absent
        assertNull(response.areas!![1].routeTypeCounts)
        // map tiles name the types their own way
        assertEquals(ClimbRouteType.TRAD, ClimbRouteType.getInstance("data:num_trad"))
        assertNull(ClimbRouteType.getInstance(""))
        assertNull(adapter.fromJson("""{"areas":null}""")!!.areas)
    }

    @Test
    fun refusesAnAreaWithoutItsName() {
        // Parsing fails rather than returning an area without a title.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"areas":[{"id":7}]}""") }
    }

    @Test
    fun anAreaListsItsTwoLargestRouteTypesAndWhetherThereAreMore() {
        val child = MountainProjectChildrenResponse(
            id = 105, title = "The Gallatin Canyon",
            routeTypeCounts = mapOf("total" to 95, "sport" to 80, "trad" to 12, "boulder" to 3), childAreasCount = 4,
        )

        val item = child.toClimbAreaListItemData("100", "Montana", "pkg-1", ClimbCardOrigin.MAP_TAP)

        // Counts of 95, 80, 12 and 3 give stats for sport 80 and trad 12. Total is left out and
        // the two largest remain, while boulder 3 is left over, which sets hasMoreRouteTypes.
        assertEquals(listOf(ClimbAreaListItemStat(ClimbRouteType.SPORT, 80), ClimbAreaListItemStat(ClimbRouteType.TRAD, 12)), item.routeStats)
        assertEquals(true, item.hasMoreRouteTypes)
        assertEquals(4, item.numberOfSubAreas)
        with(item.climbMapFeatureData) {
            // The leading The moves to the end after a comma.
            assertEquals("Gallatin Canyon, The", featureTitle)
            assertEquals("105", coreDataMpId)
            assertEquals(ClimbFeatureType.AREA, selectorType)
            // Not a leaf, since the area has 4 sub-areas.
            assertEquals(false, isLeaf)
            assertEquals("Montana", parentAreaTitle)
        }
        // an area without counts or sub-areas is a leaf with no stats
        val leaf = MountainProjectChildrenResponse(id = 7, title = "Practice Rock").toClimbAreaListItemData(null, null, "pkg-1", ClimbCardOrigin.MAP_TAP)
        assertEquals(emptyList<ClimbAreaListItemStat>(), leaf.routeStats)
        assertEquals(true, leaf.climbMapFeatureData.isLeaf)
        assertEquals(false, leaf.hasMoreRouteTypes)
    }
}

package com.galrotra.galrotra.mountainproject

import com.galrotra.galrotra.mountainproject.data.model.response.MountainProjectDiscoverResponse
import com.galrotra.galrotra.mountainproject.util.ClimbRouteType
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
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"areas":[{"id":7}]}""") }
    }
}

/*
 * Feeds ProvideQueryLandParcelUseCase a fake private-land search whose parcel query returns three
 * fixed parcels and records each query string. It then checks which parcel a given tap point
 * selects.
 */
package com.galrotra.galrotra.landareas.usecases

import com.galrotra.galrotra.search.AcreageRange
import com.galrotra.galrotra.search.searchby.impl.search.QueryByPrivateLand
import com.galrotra.geometry.ONXPoint
import com.galrotra.landareas.domain.model.LandAreaSection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A tap on the map finds the land parcel under it among those the parcel query gives. */
class ProvideQueryLandParcelUseCaseTest {
    private val asked = mutableListOf<String>()

    /**
     * A one-degree square from longitude west to west + 1 and from latitude 45 to 46, its ring
     * closed by repeating the first point.
     */
    private fun square(name: String, west: Double) = LandAreaSection(
        uuid = name, name = name, representativePoint = null, area = null, countyNames = null,
        states = null, ownerNames = null, taxAddress = null,
        geometry = Polygon.fromLngLats(listOf(listOf(
            Point.fromLngLat(west, 45.0), Point.fromLngLat(west + 1, 45.0), Point.fromLngLat(west + 1, 46.0),
            Point.fromLngLat(west, 46.0), Point.fromLngLat(west, 45.0),
        ))),
    )

    private val parcels = ProvideQueryLandParcelUseCase(object : QueryByPrivateLand {
        override suspend fun query(userQuery: String, searchThisArea: Boolean, acreageRange: AcreageRange) = emptyList<Nothing>()
        // "west" spans longitudes -112 to -111 and "east" spans -111 to -110; "no shape" has no
        // geometry, so it can never contain a tap.
        override suspend fun parcelQuery(query: String, point: ONXPoint) =
            listOf(square("west", -112.0), square("east", -111.0), square("no shape", -111.0).copy(geometry = null))
                .also { asked += query }
    })

    @Test
    fun `the parcel holding the tap is chosen, and without a tap nothing is asked`() = runBlocking {
        // A tap at latitude 45.5, longitude -110.5 lies inside "east" only.
        assertEquals("east", parcels("Smith", ONXPoint(45.5, -110.5))!!.name)
        // A point outside every square still runs the query but yields null.
        assertNull(parcels("Smith", ONXPoint(40.0, -100.0)))
        assertNull(parcels("Smith", null))
        // Only the two calls that had a point reached the query.
        assertEquals(listOf("Smith", "Smith"), asked)
    }
}

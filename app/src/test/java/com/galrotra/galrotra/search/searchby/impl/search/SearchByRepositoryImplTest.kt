/*
 * Builds a SearchByRepositoryImpl from hand-written sources, then runs performSearch once per mode
 * and checks the returned place names and which sources were asked. Each source returns one item
 * whose label echoes the arguments it received, so a result shows which query, flag or acreage
 * reached it. Each source also appends its name to the shared `asked` list. JUnit makes a fresh
 * instance for every test method, so that list starts empty in each test.
 */
package com.galrotra.galrotra.search.searchby.impl.search

import com.galrotra.galrotra.retrofit.SearchV3API
import com.galrotra.galrotra.search.AcreageRange
import com.galrotra.galrotra.search.SearchItem
import com.galrotra.galrotra.search.SearchMode
import com.galrotra.galrotra.search.SearchResultCategory
import com.galrotra.galrotra.search.coordinates.CoordinateSearchResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Search by name, coordinates and land owner: each mode's query goes to its own source.
 */
@RunWith(RobolectricTestRunner::class)
class SearchByRepositoryImplTest {
    /**
     * Source calls in call order; `also` runs only after a source's list is built, so an entry
     * appears only when that source's query actually ran.
     */
    private val asked = mutableListOf<String>()

    private fun item(name: String) = SearchItem.SearchResultItem(
        id = name, category = SearchResultCategory.OTHER, placeName = name, geoPoint = null,
        searchMode = SearchMode.LOCATION,
    )

    /**
     * With coordinateHits false, the coordinate source answers with an empty list, so a test can
     * check what happens when a query parses as a point but nothing is there.
     */
    private fun search(coordinateHits: Boolean = true) = SearchByRepositoryImpl(
        queryByPrivateLand = object : QueryByPrivateLand {
            override suspend fun query(userQuery: String, searchThisArea: Boolean, acreageRange: AcreageRange) =
                listOf(item("owner $userQuery ${acreageRange.minRange}")).also { asked += "land" }

            override suspend fun parcelQuery(query: String, point: com.galrotra.geometry.ONXPoint) =
                emptyList<com.galrotra.landareas.domain.model.LandAreaSection>()
        },
        queryByLocation = object : QueryByLocation {
            override suspend fun query(userQuery: String, searchThisArea: Boolean) =
                listOf(item("place $userQuery $searchThisArea")).also { asked += "location" }
        },
        queryByCoordinate = object : QueryByCoordinate {
            override suspend fun query(coordinates: CoordinateSearchResult, userQuery: String) =
                (if (coordinateHits) listOf(item("at ${coordinates.point.latitude}")) else emptyList()).also { asked += "coordinate" }
        },
        coordinateConverter = QueryToCoordinateConverter(),
        searchV3API = object : SearchV3API {},
    )

    private fun SearchByRepositoryImpl.names(query: String, mode: SearchMode) = runBlocking {
        performSearch(query, mode, searchThisArea = true, acreageRange = AcreageRange(40f, null))
    }.map { it.placeName }

    @Test
    fun eachModeSearchesItsSource() {
        val search = search()

        // The comma-separated pair parses as a coordinate, so the coordinate source answers with
        // the latitude it was handed, 45.5, and no other source is asked for this query.
        assertEquals(listOf("at 45.5"), search.names("45.5, -110.25", SearchMode.LOCATION))
        assertEquals(listOf("place Bozeman true"), search.names("Bozeman", SearchMode.LOCATION))
        assertEquals(listOf("owner Smith 40.0"), search.names("Smith", SearchMode.LANDOWNER))
        assertTrue(search.names("Smith", SearchMode.LAYERS).isEmpty())
        // LAYERS mode added nothing to the list, so exactly three sources ran, one per query, in
        // the order the queries were made.
        assertEquals(listOf("coordinate", "location", "land"), asked)
    }

    @Test
    fun coordinatesWithNothingThereFindNothing() {
        assertTrue(search(coordinateHits = false).names("45.5, -110.25", SearchMode.LOCATION).isEmpty())
        assertEquals(listOf("coordinate"), asked)
    }
}

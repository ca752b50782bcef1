/*
 * Runs QueryGQLByLocationImpl's search through an Apollo client pointed at a GraphQL server, and
 * each test first sets that server's reply to the Search operation. Each test calls query through
 * runBlocking, then checks both the variables the server received and the results mapped from the
 * reply. The map repository and viewer come from MapScreenFixtures, which share one IO scope with
 * the connectivity check. tearDown closes the client, then the server, then cancels that scope.
 */
package com.galrotra.galrotra.search.searchby.impl.search

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galrotra.galrotra.R
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.map.MapRepository_Factory
import com.galrotra.galrotra.map.MapScreenFixtures
import com.galrotra.galrotra.search.About
import com.galrotra.galrotra.search.SearchMode
import com.galrotra.galrotra.search.SearchResultCategory
import com.galrotra.galrotra.search.compose.ui.SearchCategoryFilter
import com.galrotra.galrotra.search.searchby.api.glyph.SearchResultGlyph
import com.galrotra.galrotra.search.searchby.impl.glyph.GlyphForResultTypeUseCase
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.onlineConnectivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search by name: the supergraph's place search (the stand-in), its results as the search list shows them. */
@RunWith(RobolectricTestRunner::class)
class QueryGQLByLocationImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GraphQLStandInServer()
    /**
     * The connectivity check and the fixtures share this scope, and tearDown cancels it so no work
     * outlives the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val apolloClient = appApolloClient(app, onlineConnectivityUtils(app, scope), server.url)
    private val fixtures = MapScreenFixtures(app, scope)
    private val search = QueryGQLByLocationImpl(
        apolloClient, MapRepository_Factory.newInstance(fixtures.preferences), GlyphForResultTypeUseCase(), fixtures.viewer,
    )

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
        scope.cancel()
    }

    /**
     * Runs the search to completion on the test thread before any assertion; searchThisArea stays
     * false unless a test sets it.
     */
    private fun query(text: String, searchThisArea: Boolean = false) = runBlocking { search.query(text, searchThisArea) }

    @Test
    fun aNameSearchListsThePlacesFoundInTheServersOrder() {
        // The reply holds three edges: a full campground item, an edge whose item is null, and a
        // GEOCODE item with no scopes, photos or presentation and a Province state.
        server.respond("Search", """{"data":{"searchConnection":{"edges":[
            {"node":{"item":{"__typename":"GenericSearchItem","id":"p1","point":{"type":"Point","coordinates":[-110.5,44.6]},
              "onxType":"campground","searchScopes":[{"name":"Camping","priority":3}],"identifiers":["rich:1"],"richPlaceID":"rich-1",
              "name":"Bridge Bay","photos":[{"contentUrl":"https://img/1.jpg"}],"geometry":null,"presentation":{"Sites":"432","Map":{"x":1}}},
              "about":{"__typename":"Campground","id":"c-1"},"nearby":"Lake","countyName":"Park","state":{"__typename":"State","abbreviation":"WY"}}},
            {"node":{"item":null,"about":null,"nearby":null,"countyName":null,"state":null}},
            {"node":{"item":{"__typename":"GenericSearchItem","id":"p3","point":{"type":"Point","coordinates":[-111.0,45.7]},
              "onxType":"GEOCODE","searchScopes":null,"identifiers":null,"richPlaceID":null,"name":"1 Main St",
              "photos":null,"geometry":null,"presentation":null},"about":null,"nearby":null,"countyName":"Gallatin",
              "state":{"__typename":"Province","id":"x"}}}
          ]}}}""")

        val results = query("bridge")

        val request = server.received.single()
        assertEquals("bridge", request.variables["query"])
        // The search asks for 25 entries, and with searchThisArea false it sends no filter.
        assertEquals(25, (request.variables["entries"] as Number).toInt())
        assertEquals(null, request.variables["filter"])

        // The edge with a null item is dropped, which leaves two results in the reply's order.
        assertEquals(listOf("Bridge Bay", "1 Main St"), results.map { it.placeName })
        val camp = results[0]
        assertEquals(SearchResultCategory.RICH_CONTENT, camp.category)
        // The first search scope gives the chip its name and priority.
        assertEquals(SearchCategoryFilter("Camping", 3), camp.categoryFilter)
        // Point coordinates arrive longitude first and are read back as latitude 44.6 and
        // longitude -110.5.
        assertEquals(44.6 to -110.5, camp.geoPoint!!.let { it.latitude to it.longitude })
        // About comes from the about object's __typename and id.
        assertEquals(About("Campground", "c-1"), camp.about)
        assertEquals("WY", camp.stateAbbreviation)
        // The thumbnail is the first photo's contentUrl.
        assertEquals("https://img/1.jpg", camp.geoThumbnailUrl)
        // The campground onxType picks the campground glyph.
        assertEquals(SearchResultGlyph(R.drawable.ic_poi_campground), camp.iconResId)
        // Of the presentation entries, only the string-valued Sites survives; the object-valued
        // Map entry is left out.
        assertEquals(mapOf("Sites" to "432"), camp.aboutPresentation)
        // searchOrder counts from 1 by position among the edges.
        assertEquals(1, camp.searchOrder)

        val address = results[1]
        assertEquals(SearchResultCategory.ADDRESS, address.category)
        // With no scopes, the item gets the Other chip with sort order 12.
        assertEquals(SearchCategoryFilter("Other", 12), address.categoryFilter)
        // The state is a Province, which carries no abbreviation here, so the field is null.
        assertEquals(null, address.stateAbbreviation)
        // the dropped result still counts in the order
        assertEquals(3, address.searchOrder)
    }

    @Test
    fun aPlaceFoundByNameIsALocationResult() {
        server.respond("Search", """{"data":{"searchConnection":{"edges":[{"node":{"item":{"__typename":"GenericSearchItem","id":"p1",
            "point":{"type":"Point","coordinates":[-110.5,44.6]},"onxType":"campground","searchScopes":null,"identifiers":null,"richPlaceID":null,
            "name":"Bridge Bay","photos":null,"geometry":null,"presentation":null},"about":null,"nearby":null,"countyName":null,"state":null}}]}}}""")

        // The campground, which has no richPlaceID or scopes in this reply, comes back with the
        // search mode LOCATION.
        assertEquals(listOf(SearchMode.LOCATION), query("bridge").map { it.searchMode })
    }

    @Test
    fun searchingThisAreaWithoutPrivateLandAccessLeavesThePrivateDatabasesOut() {
        server.respond("Search", """{"data":{"searchConnection":{"edges":[]}}}""")

        // A whitespace-only query still sends a request when searching this area, and the empty
        // reply gives an empty list.
        assertTrue(query("  ", searchThisArea = true).isEmpty())

        val variables = server.received.single().variables
        // The blank text is left out of the variables entirely.
        assertTrue("query" !in variables)
        // With the fixtures' viewer, the filter excludes the private databases.
        assertEquals(mapOf("scope" to mapOf("databases" to mapOf("exclude" to "private"))), variables["filter"])
    }

    @Test
    fun anEmptyQueryAsksNothingAndARefusedSearchFindsNothing() {
        assertTrue(query("").isEmpty())
        // An empty query without searchThisArea returns an empty list before any request is made.
        assertTrue(server.received.isEmpty())

        server.respond("Search", """{"errors":[{"message":"search is down"}],"data":null}""")
        // A reply with errors and null data yields an empty list rather than an exception, and
        // exactly one request was sent.
        assertTrue(query("bridge").isEmpty())
        assertEquals(1, server.received.size)
    }
}

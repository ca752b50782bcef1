package com.galrotra.galrotra.ski

import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.AvalancheSeverity
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Success
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.ui.region.util.toSkiTourRegionOfflineContent
import com.galrotra.galrotra.ski.ui.region.util.toSkiTourRegionOnlineContent
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRouteOfflineContent
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRouteOnlineContent
import com.galrotra.galrotra.ski.ui.zone.util.toSkiTourZoneOfflineContent
import com.galrotra.galrotra.ski.ui.zone.util.toSkiTourZoneOnlineContent
import com.galrotra.stubs.graphql.GraphQLStandInServer
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A ski tour region fetched from the supergraph stand-in and mapped into what the region overview
 * shows; offline it comes from the normalized cache.
 */
@RunWith(RobolectricTestRunner::class)
class SkiTourRepositoryTest {
    /**
     * Its received list is what the tests read to check the requests sent: their variables,
     * operation names and documents.
     */
    private val server = GraphQLStandInServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Unconfined runs coroutines started in this scope on the calling thread until their first
     * suspension; tearDown cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * The shadow capabilities are attached to the active network before AndroidConnectivityUtils
     * is built, so the first test can assert that connectivity reports online before any request.
     */
    private val connectivity = run {
        // The !! turns a missing service into an immediate exception instead of a later null
        // error.
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET,
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
        ).forEach { shadowOf(capabilities).addCapability(it) }
        // Binds the three capabilities to whatever network the shadow reports as active.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        AndroidConnectivityUtils(context, connectivityManager, Dispatchers.Unconfined, scope)
    }
    private val apolloClient = appApolloClient(context, connectivity, server.url)
    /**
     * Sharing the client and connectivity means toggling offline mode in a test reaches the
     * repository's lookups.
     */
    private val repository = SkiTourRepository(apolloClient, connectivity)

    /**
     * JUnit builds a new instance per test, so each test gets a fresh server, client and scope,
     * which are released here.
     */
    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
        scope.cancel()
    }

    @Test
    fun `a region is fetched online, mapped for its overview and read from the cache offline`() = runBlocking {
        assertTrue(connectivity.online)
        server.respond("skiTourRegionDetailsQueryById", REGION)

        // Casting to Success makes a Failure throw ClassCastException here rather than fail an
        // assert; the !! rules out a null value.
        val region = (repository.skiRegionDetailsById("region-1") as Success).value!!
        val online = region.toSkiTourRegionOnlineContent(UnitSystem.METRIC)

        // The region lookup sends only the id as a variable, and single() also proves exactly one
        // request was made.
        assertEquals(mapOf("id" to "region-1"), server.received.single().variables)
        assertEquals("Teton Pass", region.toSkiTourRegionOfflineContent().name)
        val location = region.toSkiTourRegionOfflineContent().location!!
        // The fixture's GeoJSON point is [-110.9, 43.5], longitude first; the mapper swaps it,
        // giving latitude 43.5 and longitude -110.9.
        assertEquals(listOf(43.5, -110.9), listOf(location.latitude, location.longitude))
        // The region's own publisher is null, so the preview's Local Guides name can only come
        // from the guide's publisher.
        assertEquals("Local Guides", online.publisherPreview?.name)
        // Four zones come back with a count of 4, yet only the first three are previewed, and
        // moreZonesAvailable marks the fourth.
        assertEquals(listOf("Glory Bowl", "Mount Elly", "Edelweiss"), online.zonePreviews.map { it.zoneName })
        assertTrue(online.moreZonesAvailable)
        // The forecast's dangerRating of 3 maps to CONSIDERABLE.
        assertEquals(AvalancheSeverity.CONSIDERABLE, online.avalancheForecasts.single().severity)
        // The site's snowDepth of 1.5 reads as 150.0 under METRIC, a factor of 100.
        assertEquals(150.0, online.snotels.single().snowDepthValue!!, 1e-9)
        assertEquals(listOf("https://photos/1.jpg"), online.photos.map { it.url })

        connectivity.toggleOfflineMode(true)
        val cached = (repository.skiRegionDetailsById("region-1") as Success).value!!
        // The cached result must equal the online one, and the request count staying at 1 shows
        // the server was not asked again.
        assertEquals(region, cached)
        assertEquals(1, server.received.size)
    }

    @Test
    fun `a region the server can't give is a failure`() = runBlocking {
        // The answer carries both a null snowRegion and a GraphQL error; the repository turns it
        // into a Failure whose message is the error's.
        server.respond("skiTourRegionDetailsQueryById", """{"data":{"snowRegion":null},"errors":[{"message":"Region not found"}]}""")
        val missing = repository.skiRegionDetailsById("region-2")
        assertEquals("Region not found", (missing as Failure).error.message)

        // region-3 was never fetched, so offline there is nothing cached and the lookup fails.
        connectivity.toggleOfflineMode(true)
        assertTrue(repository.skiRegionDetailsById("region-3") is Failure)
    }

    @Test
    fun `a route found by its identifiers lists the other routes of its zones, three of each at most`() = runBlocking {
        server.respond("skiTourRouteDetailsQueryById", ROUTE)

        val route = (repository.skiRouteDetailsByIdentifiers(listOf("urn:uuid:7")) as Success).value!!
        val online = route.toSkiTourRouteOnlineContent(UnitSystem.IMPERIAL)
        val offline = route.toSkiTourRouteOfflineContent(UnitSystem.IMPERIAL)

        // The identifiers reach the server nested as filter.identifiers.containsOne, not as a
        // plain id.
        assertEquals(mapOf("filter" to mapOf("identifiers" to mapOf("containsOne" to listOf("urn:uuid:7")))), server.received.single().variables)
        // The route's zone lists descents d-1 to d-5; the route itself, d-1, is left out and three
        // of the remaining four are kept, so moreDescentsAvailable accounts for d-5.
        assertEquals(listOf("d-2", "d-3", "d-4"), online.descentRoutes.map { it.id })
        assertTrue(online.moreDescentsAvailable)
        // The fixture's pathKind is null, which maps to UNKNOWN.
        assertEquals(SkiTourRouteType.UNKNOWN, offline.routeType)
        // atesRating 3 maps to COMPLEX, where the zone test's 2 maps to CHALLENGING.
        assertEquals(AtesLevel.COMPLEX, offline.atesLevel)
        // elevationGain 1000.0 becomes 3280.84 under IMPERIAL, the metre-to-foot factor, within
        // 0.01.
        assertEquals(3280.84, offline.totalElevationGain!!, 0.01)
        // Parent region and zones come from the route's snowRegions and snowZones arrays.
        assertEquals("Teton Pass", online.parentRegion?.regionName)
        assertEquals(listOf("Glory Bowl"), online.parentZones.map { it.zoneName })
    }

    @Test
    fun `a zone previews three of its descents and names its region`() = runBlocking {
        server.respond("skiTourZoneDetailsQueryById", ZONE)

        val zone = (repository.skiZoneDetailsById("zone-1") as Success).value!!
        val online = zone.toSkiTourZoneOnlineContent(UnitSystem.METRIC)

        assertEquals(mapOf("id" to "zone-1"), server.received.single().variables)
        assertEquals(AtesLevel.CHALLENGING, zone.toSkiTourZoneOfflineContent().atesLevel)
        // Of the four descents d-1 to d-4 only the first three are previewed, and the flag marks
        // the fourth.
        assertEquals(listOf("d-1", "d-2", "d-3"), online.descentRoutes.map { it.id })
        assertTrue(online.moreDescentsAvailable)
        // needToKnow shows the zone's advice field.
        assertEquals("Carry a beacon", online.needToKnow)
        assertEquals("Teton Pass", online.parentRegion?.regionName)
    }

    @Test
    fun `the zone details request spreads every fragment it defines, as a GraphQL server requires`() = runBlocking {
        server.respond("skiTourZoneDetailsQueryById", ZONE)

        assertTrue(repository.skiZoneDetailsById("zone-1") is Success)

        // The document is the query text the Apollo client sent in its last request.
        val document = server.received.last().document!!
        // Collects the name of each fragment definition, the word between "fragment" and "on".
        val defined = Regex("fragment (\\w+) on").findAll(document).map { it.groupValues[1] }.toList()
        // A defined fragment whose "...Name" spread never appears stays in the filtered list, so
        // the list must be empty.
        assertEquals(emptyList<String>(), defined.filter { "...$it" !in document })
    }

    /**
     * Internal so SkiTourRouteListTest in the same module can reuse ZONE.
     */
    internal companion object {
        /**
         * Four descent edges, an empty approaches list and a null exits connection; the list test
         * relies on the empty approaches to list nothing for APPROACH.
         */
        val ZONE = """{"data":{"snowZone":{"id":"zone-1","name":"Glory Bowl","location":{"type":"Point","coordinates":[-110.95,43.5]},"geometry":null,
            "favorited":false,"atesRating":2,"aspects":["E"],"description":"Open bowl","advice":"Carry a beacon","avalancheInformation":null,
            "arrivalDirections":null,"departureDirections":null,"photos":[],"guides":[],"publisher":null,"avalancheForecasts":[],"snowTelemetrySites":[],
            "descentsConnection":{"edges":[${route("d-1")},${route("d-2")},${route("d-3")},${route("d-4")}]},
            "approachesConnection":{"edges":[]},"exitsConnection":null,
            "region":{"__typename":"SnowRegion","id":"region-1","name":"Teton Pass","avalancheForecasts":[],"zonesConnection":null,"snowTelemetrySites":[]}}}}"""


        /**
         * One descent edge whose node is a SnowRoute named "Route <id>", with ATES rating 2 and
         * gain and loss of 300.0.
         */
        fun route(id: String) =
            """{"node":{"__typename":"SnowRoute","id":"$id","aspects":["E"],"atesRating":2,"avalancheForecasts":[],"elevationGain":300.0,"elevationLoss":300.0,
              "length":1000.0,"name":"Route $id","photos":[],"promotionReasons":[],"purpose":null,"richPlace":{"id":"rich-$id"}}}"""

        /**
         * A single route, d-1, whose one zone lists five descents including d-1 itself, and whose
         * one region has a count of 4 zones.
         */
        val ROUTE = """{"data":{"snowRoutes":[{"id":"d-1","name":"Glory Couloir","location":{"type":"Point","coordinates":[-110.95,43.5]},"geometry":null,
            "elevationProfile":null,"pathKind":null,"purpose":null,"atesRating":3,"cesRating":4,"length":2000.0,"elevationGain":1000.0,"elevationLoss":1000.0,
            "elevationMax":3000.0,"elevationMin":2000.0,"favorited":false,"promotionReasons":["RECOMMENDED"],"aspects":["N","NE"],
            "accessInformation":null,"avalancheInformation":"Cornices","description":"A classic","exitDescription":"Down the road",
            "photos":[],"guides":[],"publisher":null,"avalancheForecasts":[],"snowTelemetrySites":[],
            "snowZones":[{"__typename":"SnowZone","id":"zone-1","name":"Glory Bowl","atesRating":3,"aspects":[],"photos":[],"avalancheForecasts":[],"routesConnection":{"count":6},
              "descentsConnection":{"edges":[${route("d-1")},${route("d-2")},${route("d-3")},${route("d-4")},${route("d-5")}]},
              "approachesConnection":{"edges":[]},"exitsConnection":{"edges":[]}}],
            "snowRegions":[{"__typename":"SnowRegion","id":"region-1","name":"Teton Pass","avalancheForecasts":[{"dangerRating":2}],"zonesConnection":{"count":4},
              "snowTelemetrySites":[]}]}]}}"""


        /**
         * A zone node for the region's zone list, each with a route count of 3.
         */
        fun zone(id: String, name: String) =
            """{"__typename":"SnowZone","id":"$id","name":"$name","atesRating":2,"aspects":["N"],"photos":[],"avalancheForecasts":[],"routesConnection":{"count":3}}"""

        /**
         * The region holds four zones under a count of 4, one forecast with dangerRating 3 and one
         * telemetry site with snowDepth 1.5, the values the first test checks after mapping.
         */
        val REGION = """{"data":{"snowRegion":{"id":"region-1","name":"Teton Pass",
            "location":{"type":"Point","coordinates":[-110.9,43.5]},
            "geometry":{"type":"Polygon","coordinates":[[[-111.0,43.4],[-110.8,43.4],[-110.8,43.6],[-111.0,43.4]]]},
            "favorited":true,"description":"Steep trees","advice":"Carry a beacon","avalancheInformation":"Wind slabs",
            "arrivalDirections":"Park at the pass","departureDirections":"Exit by the road",
            "photos":[{"__typename":"Photo","id":"photo-1","caption":"Bowl","contentUrl":"https://photos/1.jpg"}],
            "guides":[{"__typename":"Guide","id":"guide-1","name":"Pass Guide","publisher":{"__typename":"Publisher","id":"pub-1","name":"Local Guides","url":null,"icon":null}}],
            "publisher":null,
            "zonesConnection":{"count":4,"edges":[{"node":${zone("zone-1", "Glory Bowl")}},{"node":${zone("zone-2", "Mount Elly")}},
              {"node":${zone("zone-3", "Edelweiss")}},{"node":${zone("zone-4", "Twin Slides")}}]},
            "avalancheForecasts":[{"__typename":"AvalancheForecast","id":"fc-1","dangerRating":3,"name":"Tetons","url":"https://forecast","issuedAt":"2026-01-02T07:00:00-07:00"}],
            "snowTelemetrySites":[{"__typename":"SnowTelemetrySite","id":"site-1","stationId":"1082","name":"Phillips Bench","elevation":2500.0,"snowDepth":1.5,
              "snowAccumulation":{"value":0.3},"airTemperature":{"high":-2.0,"low":-9.0}}]}}}"""
    }
}

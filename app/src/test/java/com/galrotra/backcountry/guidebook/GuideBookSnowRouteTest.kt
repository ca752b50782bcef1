/*
 * Fetches a snow route and its guide through the app's Apollo client from a GraphQLStandInServer,
 * and wraps them in GuideBookSnowRoute. It then runs that route through the guidebook event calls
 * in their needed order: begin, tab views, end. The end call is what sends the single
 * "guidebook_card_dismissed" event, built from the route, its region, location and promotion
 * reasons, and the tabs viewed since begin.
 */
package com.galrotra.backcountry.guidebook

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo.api.Optional
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.supergraph.SnowRouteByIdQuery
import com.galrotra.supergraph.type.SnowRouteFilter
import com.galrotra.supergraph.type.TimeInterval
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The guidebook's snow route: the route and its guide from the supergraph stand-in, and the
 * guidebook event that its page sends when it closes (the route, its region, its point and why it
 * is promoted).
 */
@RunWith(RobolectricTestRunner::class)
class GuideBookSnowRouteTest {
    private val server = GraphQLStandInServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Reports a connected, unmetered network, so the client's connectivity checks see it online.
     */
    private val apolloClient = appApolloClient(context, object : ConnectivityProvider {
        override val connectivity = Connectivity(connected = true, metered = false)
    }, server.url)

    @After
    fun end() = server.close()

    @Test
    fun aSnowRouteFromTheSupergraphIsSentAsItsGuidebookEvent() = runBlocking {
        // Two promotion reasons, one region "Bridger Range", and GeoJSON coordinates in longitude,
        // latitude order.
        server.respond("snowRouteById", """{"data":{"snowRoutes":[{"__typename":"SnowRoute","id":"route-1","name":"North Couloir",
            "location":{"type":"Point","coordinates":[-110.9,45.8]},"promotionReasons":["RECOMMENDED","SOMETHING_NEW"],"photos":[],
            "snowAreas":[{"__typename":"SnowRegion","id":"region-1","name":"Bridger Range"}],"avalancheForecasts":null,"snowTelemetrySites":null}],
            "guides":[{"publisher":{"name":"Local Guides","url":"https://guides.invalid"}}]}}""")
        // Only the id is set in the filter; the three intervals are passed as UNKNOWN__.
        val query = SnowRouteByIdQuery(
            filter = Optional.present(SnowRouteFilter(id = Optional.present("route-1"))),
            interval = TimeInterval.UNKNOWN__, snowDensityInterval = TimeInterval.UNKNOWN__, airTemperatureInterval = TimeInterval.UNKNOWN__,
        )
        // dataOrThrow throws if the response has no data, so the test fails there instead of on a
        // null.
        val data = apolloClient.query(query).execute().dataOrThrow()
        // Pairs the first route with the first guide, or with null when the list is empty.
        val route = GuideBookSnowRoute(data.snowRoutes.first(), data.guides.firstOrNull())
        assertEquals("Local Guides", route.guide?.publisher?.name)
        assertEquals("region-1", route.route.snowAreas?.single()?.onSnowRegion?.id)
        // The filter's other fields are absent, and Apollo leaves absent Optionals out, so only
        // the id is sent.
        assertEquals(mapOf("id" to "route-1"), server.received.single().variables["filter"])

        val sent = mutableListOf<AnalyticsEvent>()
        val send = object : SendAnalyticsEventUseCase {
            override fun invoke(event: AnalyticsEvent) { sent += event }
        }
        // Origin.SEARCH is expected to show as "search result" in the event's origin.
        SnowGuideNavigationEntry.SnowRouteEntry(route).beginGuidebookEvent(null, "search", Origin.SEARCH, send)
        addGuidebookTabViewed("photos")
        // Viewed twice, but expected once in tabs_viewed.
        addGuidebookTabViewed("photos")
        // Sends the event through send; nothing is sent before this call.
        endGuidebookEvent(send)
        val properties = sent.single().properties.toMap()
        assertEquals("guidebook_card_dismissed", sent.single().eventName)
        assertEquals("search result", properties["origin"])
        assertEquals("North Couloir", properties["first_result_name"])
        // parent is the name of the route's snow region.
        assertEquals("Bridger Range", properties["parent"])
        // Latitude comes first here, the reverse of the response's [-110.9, 45.8].
        assertEquals("45.8,-110.9", properties["lat_long"])
        // Only "RECOMMENDED" of the two reasons appears.
        assertEquals("RECOMMENDED", properties["promotion_reasons"])
        assertEquals("photos", properties["tabs_viewed"])
    }
}

/*
 * Checks the sending side of sharing without any network. The payload builder turns either a
 * folder id or lists of markups and routes into a share payload. The request-body builder
 * serialises that payload with a share id into an OkHttp body, which is read back as JSON. The
 * camera use case frames the payload's geometry. A folder given to the payload builder replaces
 * the markups and routes, an empty selection emits no payload, and a payload with no entities
 * yields a null body.
 */
package com.galrotra.galrotra.sharing

import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.ShareRole
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableMarkup
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableRoute
import com.galrotra.galrotra.sharing.domain.usecases.BuildShareLinkRequestBodyUseCase
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.GetCameraPositionForSharePayloadUseCase
import com.galrotra.map.ONXCameraPosition
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.routing.domain.model.Leg
import com.galrotra.routing.domain.model.Route
import com.galrotra.routing.domain.model.RouteDesc
import com.galrotra.routing.domain.model.RouteDescAndRoute
import com.galrotra.routing.domain.model.RouteOptions
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import com.galrotra.routing.domain.model.Waypoint as RoutePoint

@RunWith(RobolectricTestRunner::class)
class SharePayloadTest {
    /**
     * Any origin value will do; the first constant only fills the builder's parameter.
     */
    private val origin = MarkupCrudOrigin.values().first()
    /**
     * The waypoint lies inside the route's span, so the expected camera bounds below are exactly
     * the route's two end points.
     */
    private val stand = Waypoint(
        "stand", "user-1", "Stand", "", JsonObject(), 45.1, 45.1, -111.0, -111.0, Date(), Date(), false,
    )
    /**
     * Route points are given longitude first, so (-111.2, 45.0) and (-110.9, 45.3) become the
     * lower-left and upper-right corners checked below. The entity id sent for this route is the
     * saved description's id, not the route's own id.
     */
    private val route = RouteDescAndRoute(
        Route(
            "route-1",
            listOf(Leg(listOf(RoutePoint(listOf(-111.2, 45.0), 0.0), RoutePoint(listOf(-110.9, 45.3), 0.0)))),
            RouteOptions(false),
        ),
        RouteDesc("saved-route-1", "Ridge"),
    )

    /**
     * Writes the body into an okio Buffer and parses its UTF-8 text, so the assertions check the
     * exact JSON sent. The !! fails the test if the builder emits a null body.
     */
    private fun body(payload: SharePayload) = runBlocking {
        val body = BuildShareLinkRequestBodyUseCase()(payload, "share-1").single()!!
        JsonParser.parseString(Buffer().also { body.writeTo(it) }.readUtf8()).asJsonObject
    }

    @Test
    fun markupsAndRoutesAreSharedByLinkWithTheDefaultRole() = runBlocking {
        // With a null folder, the markups and routes become the entities, markups first, and the
        // link role defaults to reader.
        val payload = BuildSharePayloadUseCase()(null, false, null, null, listOf(stand), listOf(route), origin).single()
        val sent = body(payload)

        assertEquals("share-1", sent["id"].asString)
        val entities = sent["entities"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("stand" to "markup", "saved-route-1" to "route"), entities.map { it["id"].asString to it["type"].asString })
        assertEquals("reader", sent["link"].asJsonObject["role"].asString)
    }

    @Test
    fun aFolderTakesPrecedenceAndKeepsTheRoleChosenForIt() = runBlocking {
        // With a folder id, the markup and route lists are dropped and only one collection entity
        // is sent. The role is changed by copying the payload, which shows the body uses the
        // payload's role rather than a fixed one.
        val payload = BuildSharePayloadUseCase()("folder-1", true, null, null, listOf(stand), listOf(route), origin).single()
        val sent = body(payload.copy(role = ShareRole.CONTRIBUTOR))

        val entity = sent["entities"].asJsonArray.single().asJsonObject
        assertEquals("folder-1" to "collection", entity["id"].asString to entity["type"].asString)
        assertEquals("contributor", sent["link"].asJsonObject["role"].asString)
    }

    @Test
    fun nothingToShareGivesNoPayloadAndNoRequest() = runBlocking {
        // Building from an empty selection completes without emitting, so firstOrNull gives null.
        // The body builder does emit, but it emits null for an empty payload.
        assertNull(BuildSharePayloadUseCase()(null, false, null, null, origin = origin).firstOrNull())
        assertNull(BuildShareLinkRequestBodyUseCase()(SharePayload(emptyList()), "share-1").single())
    }

    @Test
    fun theCameraFramesTheSharedMarkupsAndRoutes() {
        val position = GetCameraPositionForSharePayloadUseCase()(
            SharePayload(listOf(ShareableMarkup(stand), ShareableRoute(route)))
        ) as ONXCameraPosition.Bounds

        // The corners are the minimum and maximum over all shared points: latitudes 45.0 to 45.3
        // and longitudes -111.2 to -110.9, compared within 1e-9.
        assertEquals(45.0, position.bounds.lowerLeft.latitude, 1e-9)
        assertEquals(-111.2, position.bounds.lowerLeft.longitude, 1e-9)
        assertEquals(45.3, position.bounds.upperRight.latitude, 1e-9)
        assertEquals(-110.9, position.bounds.upperRight.longitude, 1e-9)
        // The padding is not symmetric: more space is left at the bottom than at the top.
        assertTrue(position.padding!!.bottom > position.padding!!.top)

        // A folder that already exists holds no content to frame.
        assertNull(GetCameraPositionForSharePayloadUseCase()(SharePayload(listOf(ShareableCollection("folder-1", true)))))
    }
}

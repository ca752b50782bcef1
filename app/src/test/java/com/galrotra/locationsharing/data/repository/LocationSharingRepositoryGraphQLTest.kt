/*
 * Tests LocationSharingRepositoryGraphQL through the app's Apollo client against a
 * GraphQLStandInServer, with Robolectric shadows making the device report an internet connection.
 * Each test queues answers per operation, using respond for plain answers and respondInParts for
 * subscriptions whose parts the server sends in order. It then checks the resulting SessionState
 * values, the saved preferences, and the variables and headers the server received. Session
 * creation, the member subscription and session end are covered. So are the error codes, malformed
 * data and network failures, each mapped to a NotActive state.
 */
package com.galrotra.locationsharing.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.galrotra.common.location.LocationSharingMember
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.geometry.ONXPoint
import com.galrotra.locationsharing.data.api.LocationSharingApiGraphQLImpl
import com.galrotra.locationsharing.data.api.LocationSharingApiHttp
import com.galrotra.locationsharing.data.repository.policy.RetrySettingsImpl
import com.galrotra.locationsharing.domain.repository.LocationSharingError
import com.galrotra.locationsharing.domain.repository.PromptException
import com.galrotra.locationsharing.domain.states.SessionMetadata
import com.galrotra.locationsharing.domain.states.SessionState
import com.galrotra.stubs.graphql.GraphQLStandInServer
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Location sharing through the app's supergraph client, pointed by its setting at the stand-in
 * server: sessions started, their members read from the subscription, sessions ended.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSharingRepositoryGraphQLTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = GraphQLStandInServer()
    /**
     * Unconfined runs the connectivity utilities' work at once in the calling thread; tearDown
     * cancels the scope last.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * The preferences the repository reads and writes; the consistency token is read back from
     * here.
     */
    private val preferences = context.getSharedPreferences("location_sharing", Context.MODE_PRIVATE)

    /**
     * Robolectric's shadows give the active network the internet, not-restricted and foreground
     * capabilities, so the connectivity utilities built on it see the device as online.
     */
    private val connectivityUtils = run {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET,
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
        ).forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        AndroidConnectivityUtils(context, connectivityManager, Dispatchers.Unconfined, scope)
    }
    /**
     * The same connectivity utilities feed both the client and the repository.
     */
    private val apolloClient = appApolloClient(context, connectivityUtils, server.url)

    /**
     * Built with the GraphQL API on the client above, an HTTP API object with no overrides of its
     * own, preferences handed over through a lambda, and Dispatchers.IO.
     */
    private val repository = LocationSharingRepositoryGraphQL(
        LocationSharingApiGraphQLImpl(apolloClient),
        object : LocationSharingApiHttp {},
        // No retry budget: an unknown failure ends the subscription at once
        LocationSharingSessionRetryImpl(RetrySettingsImpl(0, 0)),
        { preferences },
        connectivityUtils,
        Dispatchers.IO,
    )

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
        scope.cancel()
    }

    /**
     * Wraps raw JSON session fields and a consistency token into a successful LocationTrackerBody.
     */
    private fun body(session: String, token: String = "token-1") =
        """{"__typename":"LocationTrackerBody","success":true,"session":{"__typename":"LocationTrackerSession",$session},"context":{"__typename":"LocationTrackerResponseContext","consistencyToken":"$token"}}"""

    /**
     * One active member whose location list is the given location objects, joined into a JSON
     * array.
     */
    private fun member(accountId: String, joined: String, vararg locations: String) =
        """{"__typename":"LocationTrackerSessionMember","accountId":"$accountId","joinDate":"$joined","isActive":true,"location":[${locations.joinToString(",")}]}"""

    /**
     * One device report at a coordinate. Lat is nullable so that a report without a latitude can
     * be written as JSON null.
     */
    private fun location(lat: Double?, lon: Double) =
        """{"__typename":"LocationTrackerLocation","entity":{"__typename":"LocationTrackerEntity","type":"device","id":"d"},"coordinates":{"__typename":"LocationTrackerCoordinate","lat":$lat,"long":$lon},"observedAt":"2025-06-01T10:00:00Z"}"""

    @Test
    fun startsASessionReadsItsMembersAndEndsIt() = runBlocking {
        server.respond(
            "LocationTrackerCreateSession",
            """{"data":{"locationTrackerCreateSession":${body(""""id":"s-1","uploadFrequency":3000""")}}}"""
        )
        val started = repository.createNewSession("device-9")

        // Creation returns an active session with the given id and upload frequency and no members
        // yet.
        assertEquals(SessionState.Active(SessionMetadata("s-1", 3000, membersLocations = emptySet())), started)
        // The created session id is saved and can be restored afterwards.
        assertEquals("s-1", repository.restoreSessionId())
        assertEquals(mapOf("input" to mapOf("deviceId" to "device-9")), server.received.last().variables)
        // Requests carry a client-name header, which the app's client adds.
        assertTrue(server.received.last().headers.containsKey("apollographql-client-name"))

        // The later joiner's report without a latitude is dropped; the owner's repeated spot
        // counts once
        val members = listOf(
            member("later", "2025-06-01T09:30:00Z", location(null, -105.0)),
            member("owner", "2025-06-01T09:00:00Z", location(40.1, -105.2), location(40.1, -105.2), location(40.2, -105.3)),
        )
        server.respondInParts(
            "LocationTrackerSubscribeToSession",
            """{"payload":{"data":{"locationTrackerSubscribeToSession":${body(""""id":"s-1","members":[${members.joinToString(",")}]""", "token-2")}}}}""",
            """{"errors":[{"message":"Session ended","extensions":{"code":"SESSION_ENDED","service":"location-tracker"}}]}""",
        )
        // toList collects until the flow completes, which the error part brings about, so the list
        // holds one state per part.
        val states = repository.subscribe("s-1", "device-9").toList()

        val metadata = (states.first() as SessionState.Active).metadata
        // The owner, who joined first, is listed first even though the answer sent it second.
        assertEquals(listOf("owner", "later"), metadata.membersLocations.map { it.id })
        // Three reports for the owner give two points, with the repeated spot kept once. The
        // timestamp is taken from the result itself rather than checked.
        assertEquals(
            LocationSharingMember("owner", true, null, listOf(ONXPoint(40.1, -105.2), ONXPoint(40.2, -105.3)), "", metadata.membersLocations.first().timestamp, true, ZonedDateTime.parse("2025-06-01T09:00:00Z")),
            metadata.membersLocations.first(),
        )
        assertEquals(emptyList<ONXPoint>(), metadata.membersLocations.last().points)
        assertEquals(true, metadata.isMyLocationOnly)
        // The subscription answer carries no upload frequency, and the state holds 5000 rather
        // than the 3000 returned at creation.
        assertEquals(5000, metadata.uploadFrequency)
        // The consistency token from the subscription answer replaces the one from creation in
        // preferences.
        assertEquals("token-2", preferences.getString("onx-consistency-token", null))
        // The SESSION_ENDED error ends the flow with a NotActive state whose EarlyAccess prompt
        // wraps SessionEnded.
        val ended = (states.last() as SessionState.NotActive).error as PromptException.EarlyAccess
        assertTrue(ended.sourceError is LocationSharingError.SessionEnded)
        assertEquals(2, states.size)

        server.respond("LocationTrackerEndSession", """{"data":{"locationTrackerEndSession":{"__typename":"LocationTrackerBody","success":true}}}""")
        // Ending returns true on a successful body and sends the session id as its input.
        assertTrue(repository.endSession("s-1"))
        assertEquals(mapOf("input" to mapOf("sessionId" to "s-1")), server.received.last().variables)
    }

    /**
     * Each failure path of creation and subscription becomes a NotActive state carrying a
     * LocationSharingError.
     */
    @Test
    fun sessionErrorsEndAsNotActiveStates() = runBlocking {
        server.respond(
            "LocationTrackerCreateSession",
            """{"data":null,"errors":[{"message":"Too many","extensions":{"code":"FORBIDDEN_MAX_USERS_REACHED","service":"location-tracker"}}]}"""
        )
        val refused = (repository.createNewSession("device-9") as SessionState.NotActive).error
        // The FORBIDDEN_MAX_USERS_REACHED code maps to its own error type and keeps the server's
        // message.
        assertTrue(refused is LocationSharingError.ForbiddenMaxUsersReached)
        assertEquals("Too many", refused?.message)

        server.respond("LocationTrackerCreateSession", """{"data":{"locationTrackerCreateSession":${body(""""id":""""")}}}""")
        // A session answer without a usable id ends as InvalidDataError.
        assertTrue((repository.createNewSession("device-9") as SessionState.NotActive).error is LocationSharingError.InvalidDataError)

        // A subscription that the server ends after a heartbeat, while the device is online, is
        // subscribed again
        server.respondInParts("LocationTrackerSubscribeToSession", "{}")
        assertEquals(listOf(SessionState.NotActive(LocationSharingError.TryResubscribe)), repository.subscribe("s-1", "device-9").toList())

        // Once the server is closed, creation fails as UnknownError and the subscription as
        // NetworkError, even though the shadowed network still reports a connection.
        server.close()
        assertTrue((repository.createNewSession("device-9") as SessionState.NotActive).error is LocationSharingError.UnknownError)
        assertEquals(listOf(SessionState.NotActive(LocationSharingError.NetworkError)), repository.subscribe("s-1", "device-9").toList())
    }
}

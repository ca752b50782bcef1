/*
 * Covers the offline help bundle that GetHelpViewModel builds through OfflineSharingManager, and
 * the payload EncodeShareableRouteUseCase makes for a route. The help tests set connectivity and
 * granted permissions through Robolectric shadows, then read isOffline and missingPermissions from
 * the bundle. The route test encodes a two-leg route for a receiver and decodes the payload with
 * Moshi as a RouteRequest. The decoded request must carry the description's name and colour, the
 * receiver's id and the waypoints flattened across legs.
 */
package com.galrotra.galrotra.sharing

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableRoute
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableType
import com.galrotra.galrotra.sharing.offline.data.OfflineSharingManager
import com.galrotra.galrotra.sharing.offline.domain.usecases.encoders.EncodeShareableRouteUseCase
import com.galrotra.galrotra.sharing.presentation.help.GetHelpViewModel
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.routing.domain.model.Leg
import com.galrotra.routing.domain.model.Route
import com.galrotra.routing.domain.model.RouteDesc
import com.galrotra.routing.domain.model.RouteDescAndRoute
import com.galrotra.routing.domain.model.RouteOptions
import com.galrotra.routing.domain.model.Waypoint
import com.galrotra.routing.network.dto.RouteRequest
import com.galrotra.routing.network.dto.RouteRequestWaypoint
import com.galrotra.testing.IdentityFixture
import com.galrotra.testing.onlineConnectivityUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Sharing between devices without a connection: the help screen's bundle and a route's payload. */
@RunWith(RobolectricTestRunner::class)
class OfflineSharingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Identity is created disabled here; stop closes it after each test along with the scope.
     */
    private val identity = IdentityFixture(app, identityEnabled = false)

    @After
    fun stop() {
        scope.cancel()
        identity.close()
    }

    private fun helpViewModel(): GetHelpViewModel {
        // Builds a fresh chain on each call, with the user id reached through the identity client
        // and the viewer repository.
        val viewer = ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        val getUserID = GetUserIDUseCase(UserInfoUseCase(IdentityClientImpl(identity.repository), viewer))
        return GetHelpViewModel(OfflineSharingManager(app, scope, getUserID))
    }

    @Test
    fun theHelpScreenNamesWhatNearbySharingStillLacks() {
        // The returned helper is not kept; the call is made so the device counts as online here,
        // as the isOffline check expects.
        onlineConnectivityUtils(app, scope)
        // Only fine location and Bluetooth scan are granted, so the remaining nearby permissions
        // are expected as missing, in the listed order.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN)

        val bundle = helpViewModel().getOfflineHelpBundle()

        assertEquals(false, bundle.isOffline)
        assertEquals(
            listOf(Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.NEARBY_WIFI_DEVICES),
            bundle.missingPermissions,
        )
    }

    @Test
    fun withoutANetworkTheDeviceCountsAsOffline() {
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network reaches nothing: it has no internet capability
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, ShadowNetworkCapabilities.newInstance())

        assertTrue(helpViewModel().getOfflineHelpBundle().isOffline)
    }

    @Test
    fun aSharedRouteTravelsAsTheRequestThatSavesACopyForTheReceiver() {
        // The middle waypoint ends the first leg and starts the second.
        val start = Waypoint(listOf(-111.0, 45.5), 10.0)
        val middle = Waypoint(listOf(-111.1, 45.6), 0.0)
        val end = Waypoint(listOf(-111.2, 45.7), 5.0)
        val route = Route("route-1", listOf(Leg(listOf(start, middle)), Leg(listOf(middle, end))), RouteOptions(true), name = "Ridge", userId = "sender-1")
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        val content = EncodeShareableRouteUseCase(moshi)(
            ShareableRoute(RouteDescAndRoute(route, RouteDesc("route-1", name = "Ridge loop", color = "#ff0000", userId = "sender-1"))),
            "receiver-1",
        )

        assertEquals(ShareableType.ROUTE, content.type)
        // The expected request lists start, middle and end once each, so the shared middle point
        // is not repeated. Its name and colour come from the RouteDesc, not the Route's own name,
        // and userId is the receiver's, not the sender's.
        assertEquals(
            RouteRequest(
                userId = "receiver-1",
                name = "Ridge loop",
                color = "#ff0000",
                waypoints = listOf(start, middle, end).map { RouteRequestWaypoint(it.location, it.snapRadius) },
                freeUnsnappedWaypoints = true,
            ),
            moshi.adapter(RouteRequest::class.java).fromJson(content.payload),
        )
    }
}

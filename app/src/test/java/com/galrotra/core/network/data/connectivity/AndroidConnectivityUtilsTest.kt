/*
 * Drives AndroidConnectivityUtils from Robolectric's shadow ConnectivityManager. Each test sets
 * the active network's capabilities first and only then builds the utils, because the assertions
 * read state right after construction. Connectivity is connected when the internet-related
 * capabilities are present, and metered unless NOT_METERED is present. Online, offline and
 * offline-mode flows follow from that plus the user's toggle: automatic offline without a usable
 * network, user-enabled offline through toggleOfflineMode.
 */
package com.galrotra.core.network.data.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.OfflineMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AndroidConnectivityUtilsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Unconfined runs launched coroutines at once on the calling thread, so flow values are
     * already updated when the next assertion reads them.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() = scope.cancel()

    /**
     * Builds a fresh capability set and attaches it to whatever network the shadow currently
     * reports as active.
     */
    private fun activeNetwork(vararg capabilities: Int) {
        val networkCapabilities = ShadowNetworkCapabilities.newInstance()
        capabilities.forEach { shadowOf(networkCapabilities).addCapability(it) }
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, networkCapabilities)
    }

    /**
     * The same Unconfined dispatcher and test scope go to the utils, so its work runs inline and
     * stops when tearDown cancels the scope.
     */
    private fun utils() = AndroidConnectivityUtils(context, connectivityManager, Dispatchers.Unconfined, scope)

    /**
     * The capabilities the tests treat as a usable connection. NOT_METERED is left out, so a
     * network built from these alone is metered.
     */
    private val connected = intArrayOf(
        NetworkCapabilities.NET_CAPABILITY_INTERNET,
        NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
        NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
    )

    @Test
    fun reportsAnUnmeteredNetworkAsOnlineAndTheToggleAsUserEnabledOffline() {
        activeNetwork(*connected, NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        val utils = utils()

        assertEquals(Connectivity(connected = true, metered = false), utils.connectivity)
        assertFalse(utils.connectivity.bandwidthConstrained)
        assertTrue(utils.onlineFlow.value)
        assertEquals(OfflineMode.OFF, utils.offlineModeFlow.value)

        // Enabling offline mode by hand flips every derived flow, even though the network itself
        // stays usable.
        utils.toggleOfflineMode(true)
        assertEquals(OfflineMode.USER_ENABLED, utils.offlineModeFlow.value)
        assertFalse(utils.onlineFlow.value)
        assertTrue(utils.offlineFlow.value)
    }

    @Test
    fun reportsAMeteredNetworkAsBandwidthConstrained() {
        activeNetwork(*connected)

        val connectivity = utils().connectivity
        assertEquals(Connectivity(connected = true, metered = true), connectivity)
        assertTrue(connectivity.bandwidthConstrained)
    }

    @Test
    fun reportsANetworkWithoutInternetOrNoActiveNetworkAsAutomaticallyOffline() {
        // NOT_METERED without INTERNET still gives connected false, and the mode is set
        // automatically rather than by the user.
        activeNetwork(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        val withoutInternet = utils()
        assertEquals(Connectivity(connected = false, metered = false), withoutInternet.connectivity)
        assertEquals(OfflineMode.AUTO_ENABLED, withoutInternet.offlineModeFlow.value)

        // Marking the default network inactive and clearing its info leaves no active network.
        // This is reported the same way as a network without internet.
        shadowOf(connectivityManager).setDefaultNetworkActive(false)
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        val withoutNetwork = utils()
        assertEquals(Connectivity(connected = false, metered = false), withoutNetwork.connectivity)
        assertTrue(withoutNetwork.offlineFlow.value)
    }
}

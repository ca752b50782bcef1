/*
 * Builds the no-map and Onyx map views on a plain Robolectric activity and checks which plugin
 * implementations each view hands back. Each view gets a context whose plugin manager registers
 * the hunt plugins. The context bundles its collaborators: an identity client over a fixture
 * repository, connectivity utilities on the unconfined dispatcher and a test-owned scope, a
 * location provider whose methods do nothing, and an LMS client over a repository on a local
 * database. The identity fixture and the scope are released after each test.
 */
package com.galrotra.hunt

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.hunt.leafoff.map.LeafOffPlugin
import com.galrotra.hunt.leafoff.map.NoMapLeafOffPlugin
import com.galrotra.hunt.leafoff.map.OnyxLeafOffPlugin
import com.galrotra.hunt.recentimagery.map.NoMapRecentImageryPlugin
import com.galrotra.hunt.recentimagery.map.OnyxRecentImageryPlugin
import com.galrotra.hunt.recentimagery.map.RecentImageryPlugin
import com.galrotra.hunt.trailcameras.map.TrailCameraPlugin
import com.galrotra.hunt.trailcameras.map.TrailCameraSketcherPlugin
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.map.HiltActivityContext
import com.galrotra.map.MapViewBindings
import com.galrotra.map.RuntimePluginManager
import com.galrotra.map.location.MapLocationConsumer
import com.galrotra.map.location.StatefulLocationProvider
import com.galrotra.map.nomap.NoMapView
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.layers.OnyxLmsClient
import com.galrotra.testing.IdentityFixture
import galrotra.layermanagementservice.data.repository.LMSRepositoryImpl
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The hunt layers on the map: the leaf-off and recent imagery plugins, with the trail camera ones,
 * registered on the no-map and Onyx views as the app's plugin managers register them.
 */
@RunWith(RobolectricTestRunner::class)
class HuntMapPluginsTest {
    /**
     * Built and set up once per test instance, before the fields that take it as their context.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val identity = IdentityFixture(activity)
    /**
     * Unconfined runs started work at once on the calling thread. The scope is cancelled in
     * tearDown so nothing launched through the connectivity utilities outlives the test.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        identity.close()
        scope.cancel()
    }

    /**
     * The lambda given as manager receives the registrar and picks which plugin set to add. The
     * context reads lmsClient, which is declared further down. That works because this is only
     * called from tests, after every field has been initialized; a call from a field initializer
     * placed above lmsClient would see it unset.
     */
    private fun context(manager: RuntimePluginManager) = HiltActivityContext(
        activity,
        MapViewBindings(
            runtimePluginManager = manager,
            identityClient = IdentityClientImpl(identity.repository),
            connectivityUtils = AndroidConnectivityUtils(activity, activity.getSystemService(android.net.ConnectivityManager::class.java)!!, Dispatchers.Unconfined, scope),
            locationProvider = object : StatefulLocationProvider {
                override fun registerLocationConsumer(consumer: MapLocationConsumer) {}
                override fun unRegisterLocationConsumer(consumer: MapLocationConsumer) {}
                override fun onLocationPermissionGranted() {}
            },
            lmsClient = lmsClient,
        ),
    )

    /**
     * Reports layer management and the first phase plugin as on and the second phase plugin as
     * off. The same object is passed to addHuntOnyxPlugins.
     */
    private val lmsClient = object : OnyxLmsClient {
        override val lmsRepository = LMSRepositoryImpl(LMSDatabaseProvider(activity))
        override val isUseLayerManagementService = true
        override val isUsePhase1Plugin = true
        override val isUsePhase2Plugin = false
    }

    @Test
    fun `the no-map view gets the hunt layers, which show and hide without a map`() = runBlocking<Unit> {
        val view = NoMapView(context { it.addHuntNoMapPlugins() })

        val leafOff = view.getMapPlugin(LeafOffPlugin::class)
        val recentImagery = view.getMapPlugin(RecentImageryPlugin::class)
        assertTrue(leafOff is NoMapLeafOffPlugin)
        assertTrue(recentImagery is NoMapRecentImageryPlugin)
        // Neither lookup is asserted; the test only needs both to finish without throwing.
        view.getMapPlugin(TrailCameraPlugin::class)
        view.getMapPlugin(TrailCameraSketcherPlugin::class)
        leafOff.setLeafOffLayerVisibility(true)
        recentImagery.setRecentImagerTilesetSourceVersion("2024")
        recentImagery.setRecentImagerLayerVisibility(false)

        // Registering the Onyx plugins on a no-map view is refused with IllegalStateException
        // while the view is being constructed.
        assertThrows(IllegalStateException::class.java) { NoMapView(context { it.addHuntOnyxPlugins(lmsClient) }) }
    }

    @Test
    fun `the Onyx view gets the Onyx hunt layers`() = runBlocking<Unit> {
        val view = OnxOnyxView(context { it.addHuntOnyxPlugins(lmsClient) }, null)
        // Attached with a fixed 800 × 600 size. The main looper is then idled so any work queued
        // on it by attaching the view has run before its plugins are read.
        activity.addContentView(view, ViewGroup.LayoutParams(800, 600))
        shadowOf(Looper.getMainLooper()).idle()

        val leafOff = view.getMapPlugin(LeafOffPlugin::class)
        val recentImagery = view.getMapPlugin(RecentImageryPlugin::class)
        // Here the same plugin interfaces resolve to their Onyx implementations instead of the
        // no-map ones.
        assertTrue(leafOff is OnyxLeafOffPlugin)
        assertTrue(recentImagery is OnyxRecentImageryPlugin)
        leafOff.setLeafOffLayerVisibility(true)
        recentImagery.setRecentImagerLayerVisibility(true)
    }
}

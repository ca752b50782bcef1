/*
 * Builds a real activity under Robolectric and, per case, a map view whose HiltActivityContext
 * carries a RuntimePluginManager given as a lambda. The view runs that lambda while it is
 * constructed, so a wrong plugin set fails inside the constructor. The other bindings are real
 * identity and connectivity objects plus a location provider that does nothing, enough for the
 * views to be built. Cases check which plugin class each view returns per plugin type, and that
 * the no-map plugins answer lookups with nothing.
 */
package com.galrotra.backcountry

import android.app.Activity
import android.net.ConnectivityManager
import com.galrotra.backcountry.destination.map.DestinationPlugin
import com.galrotra.backcountry.destination.map.NoMapDestinationPlugin
import com.galrotra.backcountry.destination.map.OnyxDestinationPlugin
import com.galrotra.backcountry.guidebook.map.GuideBookMapPlugin
import com.galrotra.backcountry.guidebook.map.NoMapGuidebookPlugin
import com.galrotra.backcountry.guidebook.map.OnyxGuideBookPlugin
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.backcountry.mountainproject.map.MountainProjectPlugin
import com.galrotra.backcountry.mountainproject.map.NoMapMountainProjectPlugin
import com.galrotra.backcountry.mountainproject.map.OnyxMountainProjectPlugin
import com.galrotra.backcountry.spot.map.NoMapTrailheadPlugin
import com.galrotra.backcountry.spot.map.OnyxTrailheadPlugin
import com.galrotra.backcountry.spot.map.TrailheadPlugin
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The backcountry plugins added to the no-map and Onyx views as the views' runtime plugin manager
 * adds them while Hilt builds the views.
 */
@RunWith(RobolectricTestRunner::class)
class BackcountryMapPluginsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val identity = IdentityFixture(activity)
    /**
     * Unconfined runs coroutines at once on the calling thread, keeping connectivity work inside
     * the test's own call. tearDown cancels this scope so nothing started here outlives the case.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        identity.close()
        scope.cancel()
    }

    /**
     * Each call builds fresh bindings around the given manager. Each view gets its own
     * connectivity utilities and identity client, over the one activity, fixture repository and
     * scope.
     */
    private fun context(manager: RuntimePluginManager) = HiltActivityContext(
        activity,
        MapViewBindings(
            runtimePluginManager = manager,
            identityClient = IdentityClientImpl(identity.repository),
            connectivityUtils = AndroidConnectivityUtils(
                activity,
                activity.getSystemService(ConnectivityManager::class.java)!!,
                Dispatchers.Unconfined,
                scope,
            ),
            locationProvider = object : StatefulLocationProvider {
                // These callbacks do nothing, so no location reaches the view and permission
                // grants are ignored.
                override fun registerLocationConsumer(consumer: MapLocationConsumer) = Unit
                override fun unRegisterLocationConsumer(consumer: MapLocationConsumer) = Unit
                override fun onLocationPermissionGranted() = Unit
            },
            lmsClient = object : OnyxLmsClient {
                // A real repository over a database provided for the activity; the flags are fixed
                // so every view built here sees the same layer settings.
                override val lmsRepository = LMSRepositoryImpl(LMSDatabaseProvider(activity))
                override val isUseLayerManagementService = true
                override val isUsePhase1Plugin = true
                override val isUsePhase2Plugin = false
            },
        ),
    )

    @Test
    fun `the no-map view gets the four backcountry plugins, which find nothing`() = runBlocking {
        val view = NoMapView(context { addBackcountryNoMapPlugins(it) })

        // getMapPlugin is keyed by the plugin interface and returns the implementation the manager
        // added.
        val trailheads = view.getMapPlugin(TrailheadPlugin::class)
        assertTrue(trailheads is NoMapTrailheadPlugin)
        assertTrue(view.getMapPlugin(MountainProjectPlugin::class) is NoMapMountainProjectPlugin)
        assertTrue(view.getMapPlugin(DestinationPlugin::class) is NoMapDestinationPlugin)
        val guidebook = view.getMapPlugin(GuideBookMapPlugin::class)
        assertTrue(guidebook is NoMapGuidebookPlugin)
        // The no-map plugins find nothing: each id lookup gives null, and the guidebook route
        // query gives an empty list.
        assertNull(trailheads.fetchTrailheadById("trailhead-1"))
        assertNull(view.getMapPlugin(DestinationPlugin::class).fetchDestinationById("peak-1", BackcountryMapFeature.PEAK))
        assertEquals(emptyList<Any>(), guidebook.queryGuideBookRoutesById("route-1"))
    }

    @Test
    fun `the Onyx view gets the Onyx backcountry plugins, and each view refuses the other's`() {
        val view = OnxOnyxView(context { addBackcountryOnyxPlugins(it, Dispatchers.Main, Dispatchers.Default) }, null)

        assertTrue(view.getMapPlugin(TrailheadPlugin::class) is OnyxTrailheadPlugin)
        assertTrue(view.getMapPlugin(MountainProjectPlugin::class) is OnyxMountainProjectPlugin)
        assertTrue(view.getMapPlugin(DestinationPlugin::class) is OnyxDestinationPlugin)
        assertTrue(view.getMapPlugin(GuideBookMapPlugin::class) is OnyxGuideBookPlugin)

        // Adding Onyx plugins to a no-map view fails while the view is being built, with the
        // message checked next. The reverse pairing also throws IllegalStateException.
        val noMapError = assertThrows(IllegalStateException::class.java) {
            NoMapView(context { addBackcountryOnyxPlugins(it, Dispatchers.Main, Dispatchers.Default) })
        }
        assertEquals("map was not OnxOnyxView", noMapError.message)
        assertThrows(IllegalStateException::class.java) {
            OnxOnyxView(context { addBackcountryNoMapPlugins(it) }, null)
        }
    }
}

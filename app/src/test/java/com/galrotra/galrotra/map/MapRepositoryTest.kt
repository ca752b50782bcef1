/*
 * Checks the map repository with no map set and then with the app's no-map view, and checks that
 * the settings screens use round-trip through its getters and state flows. A plain activity, an
 * identity fixture and an unconfined scope are made for each test; tearDown closes the fixture and
 * cancels the scope. noMap() wires the runtime plugin manager, identity client, connectivity, an
 * inert location provider and a layer management client into an activity context, and assigning
 * the view to the repository is what makes its plugins and terrain setting readable.
 */
package com.galrotra.galrotra.map

import android.app.Activity
import android.net.ConnectivityManager
import com.galrotra.backcountry.guidebook.map.NoMapGuidebookPlugin
import com.galrotra.backcountry.spot.map.NoMapTrailheadPlugin
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.galrotra.map.nomap.NoMapRuntimePluginManager
import com.galrotra.galrotra.map.nomap.plugins.NoMapLegacyPlugin
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.geometry.ONXPoint
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.map.HiltActivityContext
import com.galrotra.map.MapViewBindings
import com.galrotra.map.location.MapLocationConsumer
import com.galrotra.map.location.StatefulLocationProvider
import com.galrotra.map.nomap.NoMapView
import com.galrotra.map.onyx.layers.OnyxLmsClient
import com.galrotra.offroad.map.OffroadPlugin
import com.galrotra.offroad.offroad.map.NoMapOffroadPlugin
import com.galrotra.testing.IdentityFixture
import galrotra.layermanagementservice.data.repository.LMSRepositoryImpl
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapRepositoryTest {
    /**
     * setup() takes the activity through create, start and resume before it is used as a context.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val identity = IdentityFixture(activity)
    /**
     * Unconfined runs launched work on the calling thread until its first suspension, so the
     * connectivity helper starts without a dispatcher to pump.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * The generated factory takes a provider of the preferences datasource; get() builds a new
     * repository from it.
     */
    private val mapRepository = MapRepository_Factory.create { PreferencesDatasource_Factory.newInstance(activity) }.get()

    @After
    fun tearDown() {
        identity.close()
        scope.cancel()
    }

    /** The no-map view as the app builds it, with the app's runtime plugins on it. */
    private fun noMap(): NoMapView {
        val bindings = MapViewBindings(
            runtimePluginManager = NoMapRuntimePluginManager(),
            identityClient = IdentityClientImpl(identity.repository),
            connectivityUtils = AndroidConnectivityUtils(activity, activity.getSystemService(ConnectivityManager::class.java)!!, Dispatchers.Unconfined, scope),
            locationProvider = object : StatefulLocationProvider {
                override fun registerLocationConsumer(consumer: MapLocationConsumer) = Unit
                override fun unRegisterLocationConsumer(consumer: MapLocationConsumer) = Unit
                override fun onLocationPermissionGranted() = Unit
            },
            lmsClient = object : OnyxLmsClient {
                override val lmsRepository = LMSRepositoryImpl(LMSDatabaseProvider(activity))
                override val isUseLayerManagementService = true
                override val isUsePhase1Plugin = true
                override val isUsePhase2Plugin = false
            },
        )
        return NoMapView(HiltActivityContext(activity, bindings))
    }

    @Test
    fun `with no map the repository answers nothing, and with the no-map view it finds the app's runtime plugins`() {
        val peak = ONXPoint(44.6, -110.5)
        // With no map assigned, each of these reads comes back null rather than failing.
        assertNull(mapRepository.zoomLevel)
        assertNull(mapRepository.trailheadPlugin)
        assertNull(mapRepository.calculateDistanceFromLastKnownLocation(peak))
        assertNull(mapRepository.isTerrain3d)

        val map = noMap()
        // Setting the map is what lets the repository read plugins and the 3D terrain setting from
        // it.
        mapRepository.map = map

        // The app's no-map plugins: its legacy layers, and the backcountry, hunt and offroad ones.
        assertTrue(map.getMapPlugin(LegacyLayerPlugin::class) is NoMapLegacyPlugin)
        assertTrue(map.getMapPlugin(OffroadPlugin::class) is NoMapOffroadPlugin)
        assertTrue(mapRepository.trailheadPlugin is NoMapTrailheadPlugin)
        assertTrue(mapRepository.guideBookMapPlugin is NoMapGuidebookPlugin)
        // Once a map is set, isTerrain3d reads false instead of null.
        assertEquals(false, mapRepository.isTerrain3d)
        // The no-map view knows no location of the user.
        assertNull(mapRepository.calculateDistanceFromLastKnownLocation(peak))
    }

    @Test
    fun `screens set what the map shows, the highlighted feature, elevation scrubbing and the zoom range`() {
        // No map is set in this test; the zoom range, info box visibility and highlighted feature
        // are kept by the repository itself and read straight back.
        mapRepository.setMinMaxZoomPreferences(minZoom = 8, maxZoom = 14)
        mapRepository.setElevationScrubbingInfoBoxVisibility(false)
        mapRepository.clearHighlightedFeature()

        assertEquals(8, mapRepository.getMinZoomPreference())
        assertEquals(14, mapRepository.getMaxZoomPreference())
        assertEquals(false, mapRepository.elevationScrubbingInfoBoxVisible.value)
        assertNull(mapRepository.highlightedFeature.value)
    }
}

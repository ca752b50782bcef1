package com.galrotra.galrotra.map

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.view.ViewGroup
import com.galrotra.backcountry.addBackcountryOnyxPlugins
import com.galrotra.backcountry.guidebook.map.GuideBookMapPlugin
import com.galrotra.backcountry.spot.map.TrailheadPlugin
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.geometry.ONXPoint
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.map.HiltActivityContext
import com.galrotra.map.MapViewBindings
import com.galrotra.map.location.MapLocationConsumer
import com.galrotra.map.location.StatefulLocationProvider
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.layers.OnyxLmsClient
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapRepositoryTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val identity = IdentityFixture(activity)
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val mapRepository = MapRepository_Factory.create { PreferencesDatasource_Factory.newInstance(activity) }.get()

    @After
    fun tearDown() {
        identity.close()
        scope.cancel()
    }

    /** The Onyx map as the app shows it, with the backcountry plugins registered on it. */
    private fun onyxMap(): OnxOnyxView {
        val bindings = MapViewBindings(
            runtimePluginManager = { addBackcountryOnyxPlugins(it, Dispatchers.Main, Dispatchers.Default) },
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
        val view = OnxOnyxView(HiltActivityContext(activity, bindings), null)
        activity.addContentView(view, ViewGroup.LayoutParams(800, 600))
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    @Test
    fun `with no map the repository answers nothing, and with one it finds the map's plugins`() {
        val peak = ONXPoint(44.6, -110.5)
        assertNull(mapRepository.zoomLevel)
        assertNull(mapRepository.trailheadPlugin)
        assertNull(mapRepository.calculateDistanceFromLastKnownLocation(peak))
        assertNull(mapRepository.isTerrain3d)

        mapRepository.map = onyxMap()

        assertTrue(mapRepository.trailheadPlugin is TrailheadPlugin)
        assertTrue(mapRepository.guideBookMapPlugin is GuideBookMapPlugin)
        assertEquals(false, mapRepository.isTerrain3d)
        // The Onyx map knows no location of the user yet.
        assertNull(mapRepository.calculateDistanceFromLastKnownLocation(peak))
    }

    @Test
    fun `screens set what the map shows, the highlighted feature, elevation scrubbing and the zoom range`() {
        mapRepository.setMinMaxZoomPreferences(minZoom = 8, maxZoom = 14)
        mapRepository.setElevationScrubbingInfoBoxVisibility(false)
        mapRepository.clearHighlightedFeature()

        assertEquals(8, mapRepository.getMinZoomPreference())
        assertEquals(14, mapRepository.getMaxZoomPreference())
        assertEquals(false, mapRepository.elevationScrubbingInfoBoxVisible.value)
        assertNull(mapRepository.highlightedFeature.value)
    }
}

/*
 * Tests CreateOfflineMapV2ViewModel, built by its generated assisted factory over a MapRepository
 * whose map is an OnxOnyxView inside the test activity. The test reads each LiveData through
 * current(), which idles the main looper once and returns whatever value is there. It walks the
 * steps in order: detail levels are listed and medium is preselected, then the highest detail is
 * chosen and sets the map's zoom range. A download begins only after an area is drawn, and the
 * detail card can be opened and closed. tearDown closes the identity fixture and cancels the scope
 * that the connectivity utilities run in.
 */
package com.galrotra.galrotra.offline.create

import android.app.Activity
import android.graphics.PointF
import android.net.ConnectivityManager
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.galrotra.backcountry.addBackcountryOnyxPlugins
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.map.MapRepository_Factory
import com.galrotra.galrotra.offline.OfflineMapsRepository
import com.galrotra.galrotra.offline.create.CreateOfflineMapAdapter.CreateOfflineMapItem
import com.galrotra.galrotra.offline.create.CreateOfflineMapV2ViewModel.OfflineMapSize
import com.galrotra.galrotra.offline.storage.TilestoreSyncRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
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
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Creating an offline map: its view model from its assisted factory, on the map the activity shows. */
@RunWith(RobolectricTestRunner::class)
class CreateOfflineMapTest {
    /**
     * Built while the test class is constructed, so every field below can use it.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val identity = IdentityFixture(activity)
    /**
     * Runs the map's connectivity utilities; it is cancelled in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * The generated factory receives a provider lambda for the preferences it needs.
     */
    private val mapRepository = MapRepository_Factory.create { PreferencesDatasource_Factory.newInstance(activity) }.get()

    @After
    fun tearDown() {
        identity.close()
        scope.cancel()
    }

    /**
     * Builds the map view from explicit bindings, adds it to the activity at 800 by 600 px and
     * idles the looper so it can attach before use.
     */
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

    /**
     * Idles only once, so the value may be null if nothing was posted by then.
     */
    private fun <T> LiveData<T>.current(): T? {
        observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    @Test
    fun choosesADetailDrawsTheAreaAndBeginsTheDownload() {
        mapRepository.map = onyxMap()
        // The zoom range before any detail is chosen, so the change to 11 to 19 later shows that
        // the choice took effect.
        mapRepository.setMinMaxZoomPreferences(minZoom = 2, maxZoom = 20)
        val viewerRepository = ViewerRepository(activity.application, PreferencesDatasource(activity), APIDatasource(activity, OkHttpClient()))
        // Each dependency is given as a provider lambda, and create takes an empty
        // SavedStateHandle.
        val viewModel = CreateOfflineMapV2ViewModel_AssistedFactory(
            { OfflineMapsRepository(viewerRepository) },
            { mapRepository },
            { TilestoreSyncRepository(activity, viewerRepository) },
        ).create(SavedStateHandle())

        // The list offers the five detail levels, medium chosen at first.
        val details = viewModel.adapterListItems.current()!!
            .filterIsInstance<CreateOfflineMapItem.CreateOfflineMapDetailItem>().single().detailItems
        assertEquals(OfflineMapSize.MED, viewModel.mapDetailSelector.current()?.detail)
        // The detail item lists every OfflineMapSize entry, in enum order.
        assertEquals(OfflineMapSize.entries, details.map { it.detail })

        // Choosing the highest detail selects it and shows its zoom levels on the map.
        val highest = details.single { it.detail == OfflineMapSize.HIGHEST }
        highest.onClick(highest)
        // Both the row's own click and selectMapDetail run for the highest detail.
        viewModel.selectMapDetail(highest)
        assertEquals(OfflineMapSize.HIGHEST, viewModel.mapDetailSelector.current()?.detail)
        assertEquals(listOf(11, 19), listOf(mapRepository.getMinZoomPreference(), mapRepository.getMaxZoomPreference()))
        // The basemap event carries false once the highest detail is chosen.
        assertFalse(viewModel.topoBasemap.current()!!.contentIfNotHandled!!)

        // Nothing begins before an area is drawn; then the area and detail go to the download.
        viewModel.beginDownload()
        // With no polygon drawn, beginDownload emits nothing, so current() returns null.
        assertEquals(null, viewModel.beginDownload.current())
        viewModel.toggleDrawMode()
        assertTrue(viewModel.isDrawModeEnabled.current()!!)
        // Four screen points that form a 200 by 200 px square inside the 800 by 600 map.
        viewModel.setPolygonFromScreenXYs(listOf(PointF(100f, 100f), PointF(300f, 100f), PointF(300f, 300f), PointF(100f, 300f)))
        viewModel.beginDownload()
        // The download event carries the chosen size and the four-point polygon.
        val ready = viewModel.beginDownload.current()!!.contentIfNotHandled!!
        assertEquals(OfflineMapSize.HIGHEST, ready.size)
        assertEquals(4, ready.polygon.points.size)

        // The detail information card replaces the list while it is open.
        viewModel.openMapDetailInfoCard()
        // While the card is open, the list starts with the card's title.
        assertTrue(viewModel.adapterListItems.current()!!.first() is CreateOfflineMapItem.CreateOfflineMapDetailCardTitle)
        viewModel.closeMapDetailInfoCard()
        // Closing the card restores the list, which starts with its title item again.
        assertTrue(viewModel.adapterListItems.current()!!.first() is CreateOfflineMapItem.CreateOfflineMapTitleItem)
    }
}

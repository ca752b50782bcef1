package com.galrotra.galrotra.map.onyx

import android.app.Activity
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.backcountry.spot.map.OnyxTrailheadPlugin
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.layers.lms.LmsSplitProviderImpl
import com.galrotra.galrotra.layers.lms.sync.LmsSyncWorkManager
import com.galrotra.galrotra.map.LegacyLayerPlugin
import com.galrotra.galrotra.map.onyx.plugins.OnyxLegacyLayerPlugin
import com.galrotra.galrotra.offline.OfflineMapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.hunt.leafoff.map.OnyxLeafOffPlugin
import com.galrotra.offroad.offroad.map.OnyxOffroadPlugin
import com.galrotra.map.HiltActivityContext
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.testMapViewBindings
import com.galrotra.testing.IdentityFixture
import galrotra.layermanagementservice.data.helpers.FilterMapper
import galrotra.layermanagementservice.data.repository.LMSRepositoryImpl
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.usecases.PublicLandsFilterMapper
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnyxGalrotraRuntimePluginManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val identity = IdentityFixture(activity)
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        identity.close()
        scope.cancel()
    }

    @Test
    fun `the Onyx view gets the app's runtime plugins, its legacy layers and the hunt, backcountry and offroad ones`() {
        val app = activity.application
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val preferences = PreferencesDatasource(app)
        val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
        val employeeSettings = EmployeeSettings(preferences, viewer)
        // The offline maps are read only with the phase 2 plugin, which is off here.
        val offlineMaps = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OfflineMapRepository::class.java)) { _, _, _ -> error("not read") } as OfflineMapRepository
        val lms = LmsClient(
            viewer, LMSRepositoryImpl(LMSDatabaseProvider(app)), StateRepository(app), SplitSDKProvider(app, employeeSettings, viewer), preferences,
            LmsSyncWorkManager(WorkManager.getInstance(app)), LmsSplitProviderImpl(employeeSettings, preferences, offlineMaps), FilterMapper(PublicLandsFilterMapper()),
        )
        val manager = OnyxGalrotraRuntimePluginManager(lms, Dispatchers.Main, Dispatchers.Default)
        val map = OnxOnyxView(HiltActivityContext(activity, testMapViewBindings(activity, identity, scope, manager)), null)

        assertTrue(map.getMapPlugin(LegacyLayerPlugin::class) is OnyxLegacyLayerPlugin)
        assertTrue(map.getMapPlugin(OnyxLeafOffPlugin::class) is OnyxLeafOffPlugin)
        assertTrue(map.getMapPlugin(OnyxTrailheadPlugin::class) is OnyxTrailheadPlugin)
        assertTrue(map.getMapPlugin(OnyxOffroadPlugin::class) is OnyxOffroadPlugin)
    }
}

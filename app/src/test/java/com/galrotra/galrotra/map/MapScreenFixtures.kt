/*
 * Builds the repositories and view models that the map screen tests use, from real app classes and
 * generated factories instead of the injection graph. Shared pieces, namely preferences, viewer,
 * split provider, feature control and basemaps, are made once per fixture, and the three factory
 * methods build a layer management client, a map view model and a basemap selection view model on
 * top of them. Events sent through send are kept in sent for assertions. The caller supplies the
 * application and the scope that the basemap repository and connectivity helper run on.
 */
package com.galrotra.galrotra.map

import android.app.Application
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.layers.lms.LmsSplitProviderImpl
import com.galrotra.galrotra.layers.lms.sync.LmsSyncWorkManager
import com.galrotra.galrotra.offline.OfflineMapRepository
import galrotra.layermanagementservice.data.helpers.FilterMapper
import galrotra.layermanagementservice.data.repository.LMSRepositoryImpl
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.usecases.PublicLandsFilterMapper
import java.lang.reflect.Proxy
import com.apollographql.apollo.ApolloClient
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.basemaps.imagery.BasemapImageryMapper
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionViewModel
import com.galrotra.galrotra.basemaps.v2.dao.BasemapImageryPreferencesDaoImpl
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.featureaccess.features.OffroadBasemapsLayersFeatureAccess
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.markups.MarkupRepository_Factory
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.testing.localhostFeatureControl
import com.galrotra.testing.onlineConnectivityUtils
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import galrotra.featurecontrol.domain.FetchTreatmentWithConfigUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

/** The map screens' repositories and view models, made as the app's injection makes them. */
internal class MapScreenFixtures(val app: Application, private val scope: CoroutineScope) {
    val preferences = PreferencesDatasource_Factory.newInstance(app)
    val viewer = ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient()))
    val split = SplitSDKProvider(app, EmployeeSettings(preferences, viewer), viewer)
    /**
     * The rich content client points at a loopback URL, so none of its requests leave the machine.
     */
    val richContent = RichContentRepository(ApolloClient.Builder().serverUrl("http://127.0.0.1:9/graphql").build())
    /**
     * Feature control is served locally with the offroad_update_3d treatment set to on, and both
     * the offroad basemap access and the purchase experiments read from it.
     */
    val featureControl = localhostFeatureControl(app, mapOf("offroad_update_3d" to "on"))
    val offroadBasemapsLayers = OffroadBasemapsLayersFeatureAccess(
        FeatureTreatmentRepository(featureControl, FetchTreatmentWithConfigUseCase(featureControl)), LocalFeatureOverridesRepository(app), Dispatchers.IO,
    )
    val sent = mutableListOf<AnalyticsEvent>()
    /**
     * Appends each event to sent in the order it arrives.
     */
    val send = object : SendAnalyticsEventUseCase {
        override fun invoke(event: AnalyticsEvent) {
            sent += event
        }
    }
    /**
     * The basemap repository shares the fixture's preferences, analytics sender and scope; its
     * imagery preferences use an unconfined dispatcher.
     */
    val basemaps = BasemapRepository(preferences, BasemapImageryPreferencesDaoImpl(preferences, Dispatchers.Unconfined), richContent, send, scope)

    /** The layer management client, its syncs queued on a test WorkManager; phase 2 is off. */
    fun lmsClient(): LmsClient {
        // The test WorkManager is initialized first, because WorkManager.getInstance below needs
        // an initialized instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val employeeSettings = EmployeeSettings(preferences, viewer)
        // The offline maps are read only with the phase 2 plugin.
        val offlineMaps = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OfflineMapRepository::class.java)) { _, _, _ -> error("not read") } as OfflineMapRepository
        return LmsClient(
            viewer, LMSRepositoryImpl(LMSDatabaseProvider(app)), StateRepository(app), split, preferences,
            LmsSyncWorkManager(WorkManager.getInstance(app)), LmsSplitProviderImpl(employeeSettings, preferences, offlineMaps), FilterMapper(PublicLandsFilterMapper()),
        )
    }

    /**
     * Markups are built from the fixture's preferences and split provider, and the generated
     * factory takes providers for both dependencies.
     */
    fun mapViewModel(): MapViewModel {
        val markups = MarkupRepository_Factory.newInstance(
            DatabaseManager(), XgpsApiModule.provideXgpsAPI(OkHttpClient(), app), AppWaypointIcons(), preferences, split,
        )
        return MapViewModel_Factory.create({ markups }, { split }).get()
    }

    /**
     * The selection view model gets its own connectivity helper on the fixture scope and a new map
     * repository over the shared preferences.
     */
    fun basemapSelectionViewModel() = BasemapSelectionViewModel(
        onlineConnectivityUtils(app, scope), basemaps, MapRepository_Factory.newInstance(preferences), viewer,
        PurchaseExperimentsRepository(FetchOnOffTreatmentUseCase(featureControl), scope), preferences, send, BasemapImageryMapper(viewer),
        offroadBasemapsLayers,
    )
}

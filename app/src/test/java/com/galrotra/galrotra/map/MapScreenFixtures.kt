package com.galrotra.galrotra.map

import android.app.Application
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
    val richContent = RichContentRepository(ApolloClient.Builder().serverUrl("http://127.0.0.1:9/graphql").build())
    val featureControl = localhostFeatureControl(app, mapOf("offroad_update_3d" to "on"))
    val offroadBasemapsLayers = OffroadBasemapsLayersFeatureAccess(
        FeatureTreatmentRepository(featureControl, FetchTreatmentWithConfigUseCase(featureControl)), LocalFeatureOverridesRepository(app), Dispatchers.IO,
    )
    val sent = mutableListOf<AnalyticsEvent>()
    val send = object : SendAnalyticsEventUseCase {
        override fun invoke(event: AnalyticsEvent) {
            sent += event
        }
    }
    val basemaps = BasemapRepository(preferences, BasemapImageryPreferencesDaoImpl(preferences, Dispatchers.Unconfined), richContent, send, scope)

    fun mapViewModel(): MapViewModel {
        val markups = MarkupRepository_Factory.newInstance(
            DatabaseManager(), XgpsApiModule.provideXgpsAPI(OkHttpClient(), app), AppWaypointIcons(), preferences, split,
        )
        return MapViewModel_Factory.create({ markups }, { split }).get()
    }

    fun basemapSelectionViewModel() = BasemapSelectionViewModel(
        onlineConnectivityUtils(app, scope), basemaps, MapRepository_Factory.newInstance(preferences), viewer,
        PurchaseExperimentsRepository(FetchOnOffTreatmentUseCase(featureControl), scope), preferences, send, BasemapImageryMapper(viewer),
        offroadBasemapsLayers,
    )
}

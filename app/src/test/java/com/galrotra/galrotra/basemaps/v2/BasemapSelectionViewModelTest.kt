package com.galrotra.galrotra.basemaps.v2

import android.os.Looper
import com.apollographql.apollo.ApolloClient
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.basemaps.imagery.BasemapImageryMapper
import com.galrotra.galrotra.basemaps.ui.BasemapDimensionId
import com.galrotra.galrotra.basemaps.v2.dao.BasemapImageryPreferencesDaoImpl
import com.galrotra.galrotra.featureaccess.features.OffroadBasemapsLayersFeatureAccess
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository_Factory
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.map.BasemapInfo
import com.galrotra.map.MapMode
import com.galrotra.testing.localhostFeatureControl
import com.galrotra.testing.onlineConnectivityUtils
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import galrotra.featurecontrol.domain.FetchTreatmentWithConfigUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BasemapSelectionViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val preferences = PreferencesDatasource_Factory.newInstance(app)
    private val richContent = RichContentRepository(ApolloClient.Builder().serverUrl("http://127.0.0.1:9/graphql").build())
    private val sent = mutableListOf<AnalyticsEvent>()
    private val send = object : SendAnalyticsEventUseCase {
        override fun invoke(event: AnalyticsEvent) {
            sent += event
        }
    }
    private val basemaps = BasemapRepository(preferences, BasemapImageryPreferencesDaoImpl(preferences, Dispatchers.Unconfined), richContent, send, scope)
    private val viewer = ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient()))
    private val featureControl = localhostFeatureControl(app, mapOf("offroad_update_3d" to "on"))
    private val viewModel = BasemapSelectionViewModel(
        onlineConnectivityUtils(app, scope), basemaps, MapRepository_Factory.newInstance(preferences), viewer,
        PurchaseExperimentsRepository(FetchOnOffTreatmentUseCase(featureControl), scope), preferences, send, BasemapImageryMapper(viewer),
        OffroadBasemapsLayersFeatureAccess(
            FeatureTreatmentRepository(featureControl, FetchTreatmentWithConfigUseCase(featureControl)), LocalFeatureOverridesRepository(app), Dispatchers.IO,
        ),
    )

    @After
    fun tearDown() = scope.cancel()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `the card opens, a tapped basemap is shown and reported, and 3D locks offline`() {
        scope.launch { viewModel.basemapState.collect {} }
        viewModel.presentBasemapExperience()
        assertEquals(true, viewModel.showBasemapSelectionCard.value.show)
        assertEquals(AnalyticsEvent.OpenedBasemapSelector::class, sent.single()::class)

        viewModel.basemapState.value.basemapItems.single { it.basemapInfo == BasemapInfo.HYBRID }.onClick()
        idle()
        assertEquals(BasemapInfo.HYBRID, basemaps.selectedBasemapInfo.value)
        assertEquals(listOf(BasemapInfo.HYBRID), viewModel.basemapState.value.basemapItems.filter { it.isSelected }.map { it.basemapInfo })
        assertEquals(2, sent.size)

        viewModel.selectBasemapDimension(BasemapDimensionId.THREE_D)
        viewModel.updateDimensionButtonState(online = false)
        idle()
        val (twoD, threeD) = viewModel.basemapState.value.dimensionSelectorState.buttons
        assertEquals(true to false, twoD.isSelected to twoD.isLocked)
        assertEquals(false to true, threeD.isSelected to threeD.isLocked)
    }

    @Test
    fun `the quick drawer's buttons show the chosen imagery, locked recent imagery as the default`() {
        val buttons = runBlocking { viewModel.basemapButtonStates.first() }
        assertEquals(listOf(R.drawable.basemap_topo_3d, R.drawable.basemap_hybrid_3d, R.drawable.basemap_satellite_3d), buttons.map { it.drawableRes })
        assertEquals(listOf(true, false, false), buttons.map { it.chipLabel.isSelected })

        richContent.updateCurrentMapMode(MapMode.SNOW)
        idle()
        assertEquals(R.drawable.basemap_hybrid_3d_snow_aerial, runBlocking { viewModel.basemapButtonStates.first() }[1].drawableRes)
    }
}

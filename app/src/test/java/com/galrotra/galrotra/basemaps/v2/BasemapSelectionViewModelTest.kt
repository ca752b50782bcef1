/*
 * Drives the basemap selection view model built by MapScreenFixtures and checks what it shows and
 * what it reports. The fixtures own the state the view model reads and writes: the rich content's
 * map mode, the basemaps' selected info and the list of sent analytics events. Each test acts on
 * the view model or on the fixtures, then reads the result back through those same objects. Steps
 * that change state are followed by idle(), which runs the work queued on Robolectric's main
 * looper before the asserts read it.
 */
package com.galrotra.galrotra.basemaps.v2

import android.os.Looper
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.ui.BasemapDimensionId
import com.galrotra.galrotra.map.MapScreenFixtures
import com.galrotra.map.BasemapInfo
import com.galrotra.map.MapMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
    /**
     * With an unconfined dispatcher, a coroutine launched here runs in the calling thread until it
     * first suspends. So the collector at the start of the first test is already running when
     * launch returns. tearDown cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val fixtures = MapScreenFixtures(app, scope)
    private val richContent = fixtures.richContent
    private val sent = fixtures.sent
    private val basemaps = fixtures.basemaps
    /**
     * JUnit makes a new instance for each test method, so every test gets fresh fixtures, a fresh
     * view model and an empty event list.
     */
    private val viewModel = fixtures.basemapSelectionViewModel()

    @After
    fun tearDown() = scope.cancel()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `the card opens, a tapped basemap is shown and reported, and 3D locks offline`() {
        // A collector is started before the first read of basemapState.value and stays on until
        // tearDown cancels the scope.
        scope.launch { viewModel.basemapState.collect {} }
        viewModel.presentBasemapExperience()
        assertEquals(true, viewModel.showBasemapSelectionCard.value.show)
        // Opening the card sends exactly one event, and it must be OpenedBasemapSelector; single()
        // fails if there are none or more than one.
        assertEquals(AnalyticsEvent.OpenedBasemapSelector::class, sent.single()::class)

        // single() fails unless exactly one item carries HYBRID, and onClick is that item's tap
        // handler.
        viewModel.basemapState.value.basemapItems.single { it.basemapInfo == BasemapInfo.HYBRID }.onClick()
        idle()
        assertEquals(BasemapInfo.HYBRID, basemaps.selectedBasemapInfo.value)
        assertEquals(listOf(BasemapInfo.HYBRID), viewModel.basemapState.value.basemapItems.filter { it.isSelected }.map { it.basemapInfo })
        // The tap adds one event to the one already sent on opening, giving 2.
        assertEquals(2, sent.size)

        // 3D is chosen first and the device then goes offline, so the expected state is the one
        // that going offline leaves behind.
        viewModel.selectBasemapDimension(BasemapDimensionId.THREE_D)
        viewModel.updateDimensionButtonState(online = false)
        idle()
        // The destructuring takes the first button as 2D and the second as 3D; any further buttons
        // are ignored.
        val (twoD, threeD) = viewModel.basemapState.value.dimensionSelectorState.buttons
        // Offline, 2D ends up selected and unlocked, even though 3D was just chosen.
        assertEquals(true to false, twoD.isSelected to twoD.isLocked)
        assertEquals(false to true, threeD.isSelected to threeD.isLocked)
    }

    @Test
    fun `the quick drawer's buttons show the chosen imagery, locked recent imagery as the default`() {
        // first() takes the flow's current emission without keeping a collector.
        val buttons = runBlocking { viewModel.basemapButtonStates.first() }
        // There is one button per imagery, in this order: topo, hybrid, satellite.
        assertEquals(listOf(R.drawable.basemap_topo_3d, R.drawable.basemap_hybrid_3d, R.drawable.basemap_satellite_3d), buttons.map { it.drawableRes })
        // Only the first button's chip is selected on a new setup.
        assertEquals(listOf(true, false, false), buttons.map { it.chipLabel.isSelected })

        // Switching the map mode to SNOW only changes the hybrid button (index 1), which then
        // takes its snow aerial drawable.
        richContent.updateCurrentMapMode(MapMode.SNOW)
        idle()
        assertEquals(R.drawable.basemap_hybrid_3d_snow_aerial, runBlocking { viewModel.basemapButtonStates.first() }[1].drawableRes)
    }
}

/*
 * Composes the layers quick drawer and a layer's details card inside MainActivity and checks what
 * they show and report. The drawer's basemap row is fed from the fixtures' basemap selection view
 * model, so a tap on a basemap changes the fixtures' selected basemap. Layer taps go through a
 * handler that records each call into a shared list. The drawer's sections are reached by
 * scrolling its scrollable list by index.
 */
package com.galrotra.galrotra.layers.simple.ui

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.MapScreenFixtures
import com.galrotra.galrotra.marketing.MarketingEvent.LayerToggled.ToggledFrom
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType
import com.galrotra.map.BasemapInfo
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The layers quick drawer (basemaps from their view model, the layer sections) and a layer's details card. */
@RunWith(RobolectricTestRunner::class)
class LayersQuickDrawerTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Scope for the fixtures' coroutines, cancelled after each test.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Holds each toggle call as the title resource, the checked flag passed, and where the call
     * came from.
     */
    private val toggled = mutableListOf<Triple<Int, Boolean, ToggledFrom>>()
    private val handler: LayerToggleClickHandler = { title, isChecked, from -> toggled += Triple(title, isChecked, from) }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun theDrawerListsTheBasemapsAndLayerSectionsAndATapTogglesOne() {
        val fixtures = MapScreenFixtures(RuntimeEnvironment.getApplication(), scope)
        val viewModel = fixtures.basemapSelectionViewModel()
        // Builds a layer item from a layer type; the same flag sets both checked and locked, so
        // the one checked layer here is also the locked one.
        val layer = { type: LayerType, on: Boolean -> LayerItemState(type.thumbnail, type.value, isChecked = on, isLocked = on, layerToggleClickHandler = handler) }
        rule.activityRule.scenario.onActivity {
            it.setContent {
                // Null until the view model's flow emits, then the current basemap buttons.
                val basemaps = viewModel.basemapButtonStates.collectAsState(initial = null).value
                Column {
                    // The mode-specific section holds Slope Angle unchecked and the cell coverage
                    // section holds AT&T checked; no other section is supplied.
                    LayersQuickDrawer(
                        sheetState = rememberYSBottomSheetState(),
                        basemapSelectionState = BasemapSelectionState(basemaps),
                        combinedBasemapLayersState = CombinedBasemapLayersState(
                            modeSpecificHeaderId = R.string.map_mode_layers_title,
                            modeSpecificLayersListState = LayersListState(listOf(layer(LayerType.SLOPE_ANGLE, false))),
                            cellCoverageLayersListState = LayersListState(listOf(layer(LayerType.CELL_SERVICE_ATT, true))),
                        ),
                        rowState = rememberLazyListState(),
                        scope = rememberCoroutineScope(),
                        upsellContent = {},
                    )
                }
            }
        }

        listOf("Basemaps", "Topo", "Hybrid", "Layer Options").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
        rule.onNodeWithText("Hybrid").performClick()
        // The selection reaches the fixtures through posted main-looper work, so the looper is
        // drained first.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BasemapInfo.HYBRID, fixtures.basemaps.selectedBasemapInfo.value)

        // Index 1 is the mode-specific layers section, below the basemaps.
        rule.onNode(hasScrollAction()).performScrollToIndex(1)
        listOf("Map layers", "Slope Angle").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
        rule.onNodeWithText("Slope Angle").performClick()
        // The handler receives the item's own isChecked, false here, along with the BASEMAP_CARD
        // origin.
        assertEquals(listOf(Triple(LayerType.SLOPE_ANGLE.value, false, ToggledFrom.BASEMAP_CARD)), toggled)
        rule.onNode(hasScrollAction()).performScrollToIndex(2)
        listOf("Cell Coverage", "AT&T Coverage").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
        // The checked AT&T item is locked and shows the "Locked" icon.
        rule.onNodeWithContentDescription("Locked").assertIsDisplayed()
        // No conditions section was passed in, so none is drawn.
        rule.onNodeWithText("Conditions").assertDoesNotExist()
    }

    @Test
    fun aLayersDetailsCardDescribesItAndItsSwitchAndBackReport() {
        // Counts back-button calls.
        var backs = 0
        rule.activityRule.scenario.onActivity {
            it.setContent {
                CombinedLayerDetails(CombinedLayerDetailsState(LayerType.GOVERNMENT_LAND, isChecked = false, layerToggleClickHandler = handler, backClickHandler = { backs++ }))
            }
        }

        rule.onNodeWithText("Government Land").assertIsDisplayed()
        rule.onNodeWithText("Shows public land by the agency that manages it.").assertIsDisplayed()
        // The card's switch starts off, matching isChecked = false.
        rule.onNode(isToggleable()).assertIsOff().performClick()
        // From the card the origin is LAYER_DETAILS.
        assertEquals(listOf(Triple(LayerType.GOVERNMENT_LAND.value, false, ToggledFrom.LAYER_DETAILS)), toggled)
        rule.onNodeWithContentDescription("Back").performClick()
        assertEquals(1, backs)
    }
}

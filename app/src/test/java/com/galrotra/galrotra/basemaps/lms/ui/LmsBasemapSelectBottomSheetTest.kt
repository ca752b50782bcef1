package com.galrotra.galrotra.basemaps.lms.ui

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.galrotra.basemaps.lms.LmsBasemapSelectViewModel
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.testing.HiltViewModelsActivity
import com.galrotra.testing.untilOnMainLooper
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The LMS basemap sheet: the 2D/3D switch, a basemap picked, back closing it. */
@RunWith(RobolectricTestRunner::class)
class LmsBasemapSelectBottomSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val preferences = PreferencesDatasource_Factory.newInstance(RuntimeEnvironment.getApplication())
    private val viewModel = LmsBasemapSelectViewModel(preferences, preferences)
    private val events = mutableListOf<String>()
    private val listener = object : LmsBasemapSelectBottomSheetListener {
        override fun onBackPressed() { events += "closed" }
        override fun onMapModeChange(is3D: Boolean) { events += "3D $is3D" }
    }
    private val host = Robolectric.buildActivity(HiltViewModelsActivity::class.java).also {
        it.get().viewModels = mapOf(LmsBasemapSelectViewModel::class.java to { _ -> viewModel })
    }.setup()

    @After
    fun close() {
        host.pause().stop().destroy()
    }

    @Test
    fun `the sheet switches the map to 2D, picks a basemap and closes on back`() {
        host.get().setContent { YellowstoneTheme { LmsBasemapSelectBottomSheet(listener) } }
        untilOnMainLooper { compose.onAllNodesWithText("Hybrid").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("2D").performClick()
        untilOnMainLooper { viewModel.uiState.value.mapModeIndex == 0 }

        compose.onNodeWithText("Hybrid").performClick()
        untilOnMainLooper { viewModel.uiState.value.basemapSelections.single { it.isSelected }.name == "Hybrid" }

        host.get().onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("3D false", "closed"), events)
    }
}

/*
 * Checks the basemap selection sheet's view model over one preferences datasource: the map mode
 * index tracks a 2D or 3D choice, one basemap can be selected by name, and an imagery entry's
 * enabled flag follows the value passed in.
 */
package com.galrotra.galrotra.basemaps.lms

import android.os.Looper
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LmsBasemapSelectViewModelTest {
    private val preferences = PreferencesDatasource_Factory.newInstance(RuntimeEnvironment.getApplication())
    /**
     * The same datasource fills both constructor parameters.
     */
    private val viewModel = LmsBasemapSelectViewModel(preferences, preferences)

    @Test
    fun `the sheet follows the stored 2D or 3D mode, one basemap selected and imagery switched`() {
        // With fresh preferences the index is 1; choosing 2D moves it to 0 once the main looper
        // runs the update.
        assertEquals(1, viewModel.uiState.value.mapModeIndex)
        viewModel.updateMapMode(is3D = false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, viewModel.uiState.value.mapModeIndex)

        viewModel.updateBasemapSelection("Hybrid")
        assertEquals(listOf("Hybrid"), viewModel.uiState.value.basemapSelections.filter { it.isSelected }.map { it.name })

        val hdTopo = viewModel.uiState.value.imageries[2]
        viewModel.updateImagerySelection(hdTopo, isEnabled = true)
        assertEquals(true, viewModel.uiState.value.imageries[2].isEnabled)
        // The same imagery, still carrying its old enabled flag (a second toggle before the sheet redraws), switches back.
        viewModel.updateImagerySelection(hdTopo, isEnabled = false)
        assertEquals(false, viewModel.uiState.value.imageries[2].isEnabled)
    }
}

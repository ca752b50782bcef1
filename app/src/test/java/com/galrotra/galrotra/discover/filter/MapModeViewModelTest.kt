/*
 * Tests MapModeViewModel against a RichContentRepository on an Apollo client and a
 * ViewerRepository whose membership level is written to shared preferences just before each view
 * model is built. Each test saves a map mode in the repository before it builds the view model, so
 * the mode is already there when the view model reads it. LiveData outputs are read through a
 * local extension that makes them active and then drains the main looper. The snow test checks the
 * listed activities and layers, their toggles and the slope aspect flag; the dirt test compares
 * layer sets by level and saves a new mode.
 */
package com.galrotra.galrotra.discover.filter

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import com.apollographql.apollo.ApolloClient
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType
import com.galrotra.map.MapMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The map mode filter: the mode's activities and layers, their toggles and the saved mode. */
@RunWith(RobolectricTestRunner::class)
class MapModeViewModelTest {
    /**
     * The Robolectric application, whose shared preferences the viewer repository is built on.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One repository is shared by the test and every view model built in it, so a mode saved here
     * reaches the view model, and a mode saved through the view model can be read back here.
     */
    private val richContent = RichContentRepository(ApolloClient.Builder().serverUrl("http://127.0.0.1:9/graphql").build())

    /**
     * Each call writes a new level first, so two view models in one test can see different levels,
     * as "BASIC" and "ELITE" do in the dirt test.
     */
    private fun viewModel(level: String): MapModeViewModel {
        // commit() returns only after the write, so the level is stored before ViewerRepository is
        // constructed on the next line.
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_LEVEL, level).commit()
        val viewer = ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        // With Dispatchers.Unconfined, coroutines the view model launches start at once on the
        // calling thread rather than on a background pool.
        return MapModeViewModel(richContent, viewer, CoroutineScope(Dispatchers.Unconfined))
    }

    /**
     * The observer is never removed; that is acceptable here because each view model lives only as
     * long as one test.
     */
    private fun <T> LiveData<T>.read(): T? {
        // A LiveData with no active observer may not compute or update its value, so an empty
        // observer is attached first.
        observeForever {}
        // Runs the tasks posted to the main looper so the value is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    @Test
    fun snowModeListsItsActivitiesAndLayersAndTogglesThem() {
        // Saved before viewModel() runs, so the new view model starts in snow mode.
        richContent.saveCurrentMapMode(MapModeFilterConfig(MapMode.SNOW))
        val viewModel = viewModel("BASIC")

        // Snow mode has exactly one activity, and it starts selected.
        assertEquals(listOf(ActivityType.SNOWMOBILING to true), viewModel.getActivityTypeViews().read())
        // The slope aspect waits for its flag, and the trail slope is left out of snow mode.
        val layers = viewModel.getLayerViews().read()!!
        assertFalse(layers.any { it.first == LayerType.SLOPE_ASPECT || it.first == LayerType.TRAIL_SLOPE })
        // No layer is switched on before any toggle.
        assertTrue(layers.none { it.second })

        // The layer is toggled before the flag flips, and the later read shows the toggle survives
        // the flag's update.
        viewModel.toggleFilteredLayer(LayerType.SLOPE_ANGLE, true)
        richContent.isSlopeAspectFeatureEnabled.value = true
        val shown = viewModel.getLayerViews().read()!!
        // Of all listed layers, only the toggled SLOPE_ANGLE is on.
        assertEquals(listOf(LayerType.SLOPE_ANGLE), shown.filter { it.second }.map { it.first })
        assertTrue(shown.any { it.first == LayerType.SLOPE_ASPECT })

        // Turning the only activity off keeps it listed, now with false.
        viewModel.toggleFilteredTrailType(ActivityType.SNOWMOBILING, false)
        assertEquals(listOf(ActivityType.SNOWMOBILING to false), viewModel.getActivityTypeViews().read())
    }

    @Test
    fun dirtModeGivesAPaidMemberThePremiumLayersAndSavesTheMode() {
        richContent.saveCurrentMapMode(MapModeFilterConfig(MapMode.DIRT))
        // A basic viewer with the smoke forecast flag on, so the later check shows that the level
        // alone keeps CELL_SERVICE_ATT out.
        val basic = viewModel("BASIC").getDirtModeLayers(isWildfireSmokeForecastFeatureEnabled = true)
        val paid = viewModel("ELITE")
        val premium = paid.getDirtModeLayers(isWildfireSmokeForecastFeatureEnabled = false)

        assertFalse(LayerType.CELL_SERVICE_ATT in basic)
        assertTrue(LayerType.CELL_SERVICE_ATT in premium)
        // With the flag off, the smoke forecast is missing, and so are the historic wildfire,
        // trail slope and government land layers.
        assertTrue(premium.none { it in listOf(LayerType.HISTORIC_WILDFIRE, LayerType.TRAIL_SLOPE, LayerType.GOVERNMENT_LAND, LayerType.WILDFIRE_SMOKE_FORECAST) })
        assertTrue(LayerType.WILDFIRE_SMOKE_FORECAST in paid.getDirtModeLayers(isWildfireSmokeForecastFeatureEnabled = true))

        // Saving through the view model updates both its selectedMapMode and the shared
        // repository.
        paid.saveCurrentMapMode(MapMode.SNOW)
        assertEquals(MapMode.SNOW, paid.selectedMapMode.value)
        assertEquals(MapMode.SNOW, richContent.currentModeOrNull)
    }
}

/*
 * Creates MapQueryViewModel through its generated assisted factory, with a real map repository, a
 * rich content repository whose Apollo client points at a local address, and a search repository.
 * A tap is simulated by selecting a point feature in the map repository. The test then idles the
 * main looper until the condition it waits for holds or 30 seconds pass. The view model's LiveData
 * values are checked for the tapped point and its layers, and a weather station saved beforehand
 * is checked as the nearest conditions.
 */
package com.galrotra.galrotra.featurequery.richcontent

import android.app.Application
import android.os.Looper
import ch.hsr.geohash.GeoHash
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo.ApolloClient
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository_Factory
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.search.SearchRepository
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.map.featurequery.RequestedFeature
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapQueryViewModelTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The preferences are passed in as a provider lambda, as the generated factory expects.
     */
    private val mapRepository = MapRepository_Factory.create { PreferencesDatasource_Factory.newInstance(application) }.get()
    private val richContent = RichContentRepository(ApolloClient.Builder().serverUrl("http://127.0.0.1:9/graphql").build())

    /**
     * Each dependency is a provider lambda returning the one shared instance, so the test and the
     * model see the same map repository.
     */
    private fun viewModel() = MapQueryViewModel_AssistedFactory_Factory
        .create({ mapRepository }, { richContent }, { SearchRepository(application) })
        .get()
        .create(SavedStateHandle())

    private fun tapAndWait(until: () -> Boolean) {
        // Longitude -110.5 and latitude 44.6; the queried point is expected back as ONXPoint(44.6,
        // -110.5), latitude first.
        mapRepository.selectFeature(RequestedFeature(Feature.fromGeometry(Point.fromLngLat(-110.5, 44.6)), null, null, false))
        val deadline = System.currentTimeMillis() + 30_000
        // Ends on the condition or the deadline without failing; a timeout shows up as failed
        // assertions afterwards.
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun `a tap with nothing there gives the tapped point, no layers, no rich content and no weather`() {
        val viewModel = viewModel()
        // Waits until the view model has decided whether rich content exists; null means it has
        // not decided yet.
        tapAndWait { viewModel.getIsRichContentAvailable().value != null }

        assertEquals(ONXGeometry.ONXPoint(44.6, -110.5), viewModel.basicData.value?.queriedPoint)
        // A delta of 0.0 requires the exact tapped latitude.
        assertEquals(44.6, viewModel.featureQueryLocation.value!!.latitude, 0.0)
        assertEquals(emptyList<Any>(), viewModel.vectorLayerInfos.value)
        assertEquals(emptyList<Any>(), viewModel.rasterLayerInfos.value)
        assertEquals(false, viewModel.getIsRichContentAvailable().value)
        assertFalse(viewModel.isQuerying())
        assertNull(viewModel.nearestWeatherCondition.value)
    }

    @Test
    fun `a tap near a stored weather station gives that station's conditions`() {
        // The station is about 0.05° north and 0.6° west of the tap.
        WeatherCondition().apply {
            stationIdentifier = "KWYS"
            latitude = 44.65f
            longitude = -111.1f
            // The hash is built from the same coordinates at 12-character precision.
            hash = GeoHash.withCharacterPrecision(44.65, -111.1, 12).toBase32()
        }.save()
        val viewModel = viewModel()
        tapAndWait { viewModel.nearestWeatherCondition.value != null }

        assertEquals("KWYS", viewModel.nearestWeatherCondition.value?.stationIdentifier)
    }
}

/*
 * Tests FilterMyGarageVehicleUseCase against a real RichContentRepository. The use case reads and
 * rewrites the repository's saved map-mode filter, the current map mode and the filtered ride id.
 * It also sends an analytics event, which is captured into a list. The first test runs its calls
 * in order, so each assertion depends on the state the previous filter call left behind.
 */
package com.galrotra.galrotra.mygarage.domain

import com.apollographql.apollo.ApolloClient
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.mygarage.data.RideInfo
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.galrotra.map.MapMode
import com.galrotra.supergraph.type.OffroadVehicleLegalClass
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The garage's vehicle filter on the map's saved filter: a ride narrows the map to its activities
 * (switching to the mode that shows them), the same ride again clears it, and with no saved
 * filter nothing is changed.
 */
@RunWith(RobolectricTestRunner::class)
class FilterMyGarageVehicleUseCaseTest {
    /**
     * The repository needs an ApolloClient to be built; this client is closed in tearDown after
     * each test.
     */
    private val apolloClient = ApolloClient.Builder().serverUrl("http://127.0.0.1:9/graphql").build()
    private val richContent = RichContentRepository(apolloClient)
    /**
     * Every event the use case sends is appended here in order, so checks against last() see only
     * the most recent filter change.
     */
    private val sent = mutableListOf<AnalyticsEvent>()
    private val filter = FilterMyGarageVehicleUseCase(richContent, object : SendAnalyticsEventUseCase {
        override fun invoke(event: AnalyticsEvent) {
            sent += event
        }
    })

    @After
    fun tearDown() {
        apolloClient.close()
    }

    /**
     * The id fills both of the first two RideInfo fields. Only the id and the vehicle class vary
     * between rides; year, make and model are fixed and the three lists are empty.
     */
    private fun ride(id: String, vehicle: OffroadVehicleLegalClass) =
        RideInfo(id, id, "Make", "Model", 2021, null, vehicle, emptyList(), emptyList(), emptyList())

    /**
     * last() throws on an empty list, so this must only be called after the use case has sent an
     * event.
     */
    private fun applied() = sent.last().properties.toMap()["filters_applied"]

    @Test
    fun aRideFiltersTheMapToItsActivitiesAndTheSameRideAgainClearsIt() = runBlocking {
        // A saved filter must exist before filtering; the second test shows that without one the
        // use case returns Failure.
        richContent.saveCurrentMapMode(MapModeFilterConfig(MapMode.DIRT))
        val atv = ride("ride-atv", OffroadVehicleLegalClass.ATV)

        // In DIRT mode an ATV ride narrows activityTypes to ATV and moves the other four dirt
        // activities into otherActivityTypes. It also records the ride id and reports "atv" as the
        // applied filter.
        assertEquals(FilterMyGarageRideResponse.FilteredNewRide, filter(atv))
        var config = richContent.mapModeFilterConfig.value!!
        assertEquals(listOf(ActivityType.ATV), config.activityTypes)
        assertEquals(listOf(ActivityType.DIRTBIKE, ActivityType.SXS, ActivityType.MODIFIED, ActivityType.OVERLAND), config.otherActivityTypes)
        assertEquals("ride-atv", richContent.myGarageFilteredId.value)
        assertEquals("atv", applied())

        // A snowmobile switches the map to snow mode
        val sled = ride("ride-sled", OffroadVehicleLegalClass.SNOWMOBILE)
        // A different ride id while another ride is filtered counts as a new filter, not a
        // removal.
        assertEquals(FilterMyGarageRideResponse.FilteredNewRide, filter(sled))
        assertEquals(MapMode.SNOW, richContent.currentModeOrNull)
        assertEquals(listOf(ActivityType.SNOWMOBILING), richContent.mapModeFilterConfig.value!!.activityTypes)

        // Filtering by the ride that is already filtered removes the filter. activityTypes keeps
        // SNOWMOBILING, otherActivityTypes is emptied, the ride id is cleared and the event
        // reports "All".
        assertEquals(FilterMyGarageRideResponse.RemovedRideFilter, filter(sled))
        config = richContent.mapModeFilterConfig.value!!
        assertEquals(listOf(ActivityType.SNOWMOBILING), config.activityTypes)
        assertTrue(config.otherActivityTypes.isEmpty())
        assertNull(richContent.myGarageFilteredId.value)
        assertEquals("All", sent.last().properties.toMap()["filter_change"])

        // Cleared, the same ride filters again
        assertEquals(FilterMyGarageRideResponse.FilteredNewRide, filter(sled))
    }

    @Test
    fun withNoSavedMapFilterNothingIsFilteredOrSent() = runBlocking {
        // No saveCurrentMapMode call came first, so there is no config to narrow: the result is
        // Failure, the config stays null and nothing is sent.
        assertEquals(FilterMyGarageRideResponse.Failure, filter(ride("ride-atv", OffroadVehicleLegalClass.ATV)))
        assertNull(richContent.mapModeFilterConfig.value)
        assertTrue(sent.isEmpty())
    }
}

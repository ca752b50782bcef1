/*
 * Toggles the map filter for a garage ride. The first tap on a ride narrows the saved map config
 * to that ride's activities. A tap on the ride already being filtered restores every activity of
 * the current map mode. Both paths read the config from RichContentRepository, save a changed copy
 * back and send a MyGarageMapFilterChanged event. When no config is loaded, it returns Failure and
 * changes nothing.
 */
package com.galrotra.galrotra.mygarage.domain

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.MyGarageMapFilterChanged
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.data.availableActivities
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.mygarage.allActivityTypes
import com.galrotra.galrotra.mygarage.data.RideInfo
import com.galrotra.galrotra.mygarage.mapModeFromTrailTypes

class FilterMyGarageVehicleUseCase(
    private val richContentRepository: RichContentRepository,
    private val send: SendAnalyticsEventUseCase,
) {
    suspend operator fun invoke(rideInfo: RideInfo): FilterMyGarageRideResponse {
        val mapConfig =
            richContentRepository.mapModeFilterConfig.value
                ?: return FilterMyGarageRideResponse.Failure

        // Checking against the stored filtered id makes repeated taps on one ride switch between
        // filtering and clearing.
        if (richContentRepository.myGarageFilteredId.value != rideInfo.id) {
            // When the ride's trail types give no mode, the current mode is kept.
            val mapMode = mapModeFromTrailTypes(rideInfo) ?: mapConfig.mapMode
            val allActivityTypes = allActivityTypes(rideInfo)
            val availableActivityTypes = mapMode.availableActivities()
            // Example: ride types [A, X, B] and mode activities [B, A, C] give filtered [A, B] and
            // other [C]. X is dropped because the mode does not offer it.
            val filteredActivities = allActivityTypes.filter { it in availableActivityTypes }
            val otherActivityTypes = availableActivityTypes.filter { it !in allActivityTypes }

            val newConfig =
                mapConfig.copy(
                    mapMode = mapMode,
                    activityTypes = filteredActivities,
                    otherActivityTypes = otherActivityTypes,
                    myGarageFilteredId = rideInfo.id,
                )
            richContentRepository.saveCurrentMapMode(
                newConfig,
                true,
                AnalyticsEvent.MarketingOrigin.MY_GARAGE_VEHICLE.propertyName,
            )

            send(MyGarageMapFilterChanged(rideInfo.id, filteredActivities.map { it.toMarketingString() }, filteredActivities.map { it.toMarketingString() }))

            return FilterMyGarageRideResponse.FilteredNewRide
        } else {
            // Same ride tapped again: clear the ride filter and restore all activities of the current mode
            val newConfig =
                mapConfig.copy(
                    activityTypes = mapConfig.mapMode.availableActivities(),
                    otherActivityTypes = emptyList(),
                )
            richContentRepository.saveCurrentMapMode(newConfig)
            send(MyGarageMapFilterChanged(rideInfo.id, mapConfig.mapMode.availableActivities().map { it.toMarketingString() }, listOf("All")))
            return FilterMyGarageRideResponse.RemovedRideFilter
        }
    }

    companion object
}

@file:JvmName("MyGarageDisplayKt")

package com.galrotra.galrotra.mygarage.ui.displaystate

import com.galrotra.galrotra.mygarage.MyGarageState
import com.galrotra.galrotra.mygarage.getStringRes

/**
 * Converts a [MyGarageState] into a [MyGarageDisplay] object, which represents the display state of the "My Garage" section.
 *
 * This function determines whether to return [MyGarageDisplay.Details] or [MyGarageDisplay.Home].
 * If a specific ride ID is matched, it returns details for that ride; otherwise, it returns the general Garage overview.
 *
 * @return A [MyGarageDisplay] object representing either:
 *   - [MyGarageDisplay.Details] containing the ride details if a ride is selected.
 *   - [MyGarageDisplay.Home] containing the list of rides and profile information otherwise.
 */
fun MyGarageState.toDisplay(): MyGarageDisplay {
    // First try to find the ride by detailsRideId
    detailsRideId?.let { detailId ->
        // Try to find a ride with the matching detailsRideId using filterRideId for shouldFilter
        val rideDisplay = getDisplayRideById(detailId, filterRideId)
        // A detailsRideId that matches no ride in rides gives null here, so the state falls back
        // to Home instead of a details view with nothing in it. With duplicate ids the first
        // matching ride is used.
        if (rideDisplay != null) {
            // shouldFilter on this ride is true only when filterRideId equals detailsRideId. A
            // null filterRideId never matches, since ride ids are non-null. Home below marks rides
            // with the same comparison, so the flag agrees between both views.
            return MyGarageDisplay.Details(isOffline, rideDisplay)
        }
        // If we couldn't find the ride, fall through to main state
    }
    // Return Main state with all rides
        return MyGarageDisplay.Home(
            isOffline = isOffline,
            profileInfo = profileInfo,
            rides = getDisplayRides(filterRideId),
            isRefreshing = isLoading
        )
}


/** Converts all rides of this state into [RideInfoDisplay] objects, marking the one matching [checkedId] for filtering */
fun MyGarageState.getDisplayRides(checkedId: String?): List<RideInfoDisplay> =
    this.rideInfoList.map { ride ->
        RideInfoDisplay(
            id = ride.id,
            name = ride.name,
            make = ride.make,
            model = ride.model,
            year = ride.year?.toString(),
            description = ride.description,
            surfaceTypes = ride.surfaceTypes,
            imageUrls = ride.images.mapNotNull { it.url ?: it.localUri },
            trailTypes = ride.trailTypes.map { it.getStringRes() },
            shouldFilter = ride.id == checkedId,
            vehicleType = ride.vehicleType?.getStringRes()
        )
    }

/**
 * Finds a specific ride by ID and returns it as a RideInfoDisplay object.
 *
 * @param id The ID of the ride to find
 * @param checkedId The ID of the ride to be checked, used to determine `shouldFilter`
 * @return RideInfoDisplay object if found, null otherwise
 */
fun MyGarageState.getDisplayRideById(id: String, checkedId: String?): RideInfoDisplay? =
    this.rideInfoList.firstOrNull { it.id == id }?.let { ride ->
        RideInfoDisplay(
            id = ride.id,
            name = ride.name,
            make = ride.make,
            model = ride.model,
            year = ride.year?.toString(),
            description = ride.description,
            surfaceTypes = ride.surfaceTypes,
            imageUrls = ride.images.mapNotNull { it.url ?: it.localUri },
            trailTypes = ride.trailTypes.map { it.getStringRes() },
            shouldFilter = ride.id == checkedId,
            vehicleType = ride.vehicleType?.getStringRes()
        )
    }

package com.galrotra.galrotra.mygarage

import com.galrotra.galrotra.mygarage.data.ProfileInfo
import com.galrotra.galrotra.mygarage.data.RideInfo

/**
 * What the garage screen shows: the user, the vehicles, the one opened in details and the one the
 * map is filtered by, and whether the list is loading or offline.
 */
data class MyGarageState(
    val profileInfo: ProfileInfo = ProfileInfo(),
    val rideInfoList: List<RideInfo> = emptyList(),
    val detailsRideId: String? = null,
    val filterRideId: String? = null,
    val isLoading: Boolean = false,
    val isOffline: Boolean = false,
)

/**
 * The messages the garage screen shows after deleting a vehicle.
 */
enum class MyGarageToast {
    DELETE_RIDE_SUCCESS,
    DELETE_RIDE_OFFLINE,
    DELETE_RIDE_FAILED,
}

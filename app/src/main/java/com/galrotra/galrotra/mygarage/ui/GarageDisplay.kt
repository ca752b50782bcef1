/*
 * Models the two garage screen states: a profile with its rides, or a single ride's details.
 */
package com.galrotra.galrotra.mygarage.ui

import com.galrotra.galrotra.mygarage.data.ProfileInfo
import com.galrotra.galrotra.mygarage.data.RideInfoDisplay

sealed class GarageDisplay {
    /**
     * Each state sets its own header image flag.
     */
    abstract val showHeaderImage: Boolean

    data class GarageDefault(
        override val showHeaderImage: Boolean,
        val profileInfo: ProfileInfo,
        val rides: List<RideInfoDisplay>
    ) : GarageDisplay()

    /**
     * Holds only the selected ride, without profile info.
     */
    data class VehicleDetails(
        override val showHeaderImage: Boolean,
        val ride: RideInfoDisplay
    ) : GarageDisplay()
}

package com.galrotra.galrotra.mygarage.ui.displaystate

import com.galrotra.galrotra.mygarage.data.ProfileInfo

/**
 * Represents the display state of the "My Garage" section.
 *
 * This sealed class can represent either the Home view of the garage or the Details view for a specific ride.
 *
 * @property isOffline Indicates whether the device is currently offline.
 * @property showHeaderImage Determines whether the header image should be displayed.
 * @property headerImage URL of the header image, if available.
 */
sealed class MyGarageDisplay {

    abstract val isOffline: Boolean

    /**
     * Indicates whether the header image should be shown.
     */
    abstract val showHeaderImage: Boolean

    /**
     * The URL of the image displayed in the header.
     */
    abstract val headerImage: String?

    /**
     * Represents the overview of the Garage, containing a list of rides and their details.
     *
     * @param isOffline Indicates whether the device is offline.
     * @param profileInfo Information about the user's profile.
     * @param rides A list of [RideInfoDisplay] objects representing the vehicles in the garage.
     * @param isRefreshing Indicates whether the data is being refreshed.
     */
    data class Home(
        override val isOffline: Boolean,
        val profileInfo: ProfileInfo,
        val rides: List<RideInfoDisplay>,
        val isRefreshing: Boolean
    ) : MyGarageDisplay() {
        // Always true here, even when headerImage is null.
        override val showHeaderImage: Boolean = true
        // Computed once at construction from the first ride's first image only. It is null when
        // there are no rides or the first ride has no images, even if later rides have some.
        override val headerImage: String? = rides.firstOrNull()?.imageUrls?.firstOrNull()
    }

    /**
     * Represents the details of a specific ride within the Garage.
     *
     * @param isOffline Indicates whether the device is offline.
     * @param ride The [RideInfoDisplay] object representing the ride.
     */
    data class Details(
        override val isOffline: Boolean,
        val ride: RideInfoDisplay
    ) : MyGarageDisplay() {
        override val showHeaderImage: Boolean = true
        /**
         * Null when the ride has no images; showHeaderImage stays true regardless.
         */
        override val headerImage: String? = ride.imageUrls.firstOrNull()
    }
}

/*
 * Two garage-sheet composables that forward every user event to the caller's event callback.
 * MyGarageDefaultScreen stacks a profile header over the ride list in a Column.
 * VehicleDetailScreen copies a data-layer ride into the ride-details display type and hands it to
 * MyGarageRideDetails.
 */
package com.galrotra.galrotra.mygarage.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.galrotra.R
import com.galrotra.galrotra.mygarage.data.RideInfoDisplay
import com.galrotra.galrotra.mygarage.ui.ridedetails.MyGarageRideDetails
import com.galrotra.ui.compose.customcomposables.ProfileHeader
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.galrotra.mygarage.ui.displaystate.RideInfoDisplay as RideDetailsDisplay

/**
 * The garage sheet's list: the user at its head, then the rides.
 */
@Composable
fun MyGarageDefaultScreen(
    modifier: Modifier = Modifier,
    garageDisplay: GarageDisplay.GarageDefault,
    event: (MyGarageUiEvent) -> Unit,
) {
    Column(modifier) {
        // with() puts the profile fields in scope. The bundled default profile drawable is passed
        // alongside the image.
        with(garageDisplay.profileInfo) {
            ProfileHeader(
                modifier = Modifier.fillMaxWidth(),
                image = image,
                name = name,
                email = email,
                subLevel = subLevel,
                defaultImage = R.drawable.ic_default_profile,
            )
        }
        // Medium theme spacing separates the header from the list.
        Spacer(Modifier.height(BrandTheme.dimens.medium))
        GarageListContent(rides = garageDisplay.rides, event = event)
    }
}

/**
 * The garage sheet's details of one ride, shown by the ride details screen.
 */
@Composable
fun VehicleDetailScreen(ride: RideInfoDisplay, event: (MyGarageUiEvent) -> Unit) {
    // The fields copy one to one, but images fills imageUrls. vehicleType is always null here and
    // isOffline always false, so this screen never shows the offline state.
    MyGarageRideDetails(
        ride = RideDetailsDisplay(
            id = ride.id,
            name = ride.name,
            make = ride.make,
            model = ride.model,
            year = ride.year,
            description = ride.description,
            surfaceTypes = ride.surfaceTypes,
            imageUrls = ride.images,
            trailTypes = ride.trailTypes,
            shouldFilter = ride.shouldFilter,
            vehicleType = null,
        ),
        isOffline = false,
        event = event,
    )
}

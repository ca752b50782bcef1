/*
 * Renders the detail screen for one garage ride from a RideInfoDisplay, with a header on top, an
 * optional delete footer at the bottom and a scrolling body in between. The header receives the
 * ride's fields and the event callback directly. The footer never deletes anything itself: it only
 * opens a local confirmation dialog, and just the dialog's confirm button sends
 * DeleteRideConfirmed with the ride id. Each body section, heading included, appears only when its
 * data is non-null or non-empty, so a ride with no optional data shows an empty body.
 */
package com.galrotra.galrotra.mygarage.ui.ridedetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.galrotra.galrotra.R
import com.galrotra.galrotra.mygarage.ui.MyGarageUiEvent
import com.galrotra.galrotra.mygarage.ui.displaystate.RideInfoDisplay
import com.galrotra.galrotra.utils.capitalizeFirstLetter
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens

/**
 * Holds no ride state of its own beyond dialog visibility; all ride data comes in through ride,
 * and every user action leaves through event.
 */
@Composable
fun MyGarageRideDetails(
    ride: RideInfoDisplay,
    isOffline: Boolean,
    event: (MyGarageUiEvent) -> Unit
) {
    // rememberSaveable keeps the dialog open or closed across configuration changes such as
    // rotation, so a pending confirmation is not lost; it starts closed.
    var deleteAlertVisible by rememberSaveable { mutableStateOf(false) }

    // Padding comes before background in the modifier chain, so the background colour is drawn
    // only inside the horizontally padded area, not under the side margins.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = BrandTheme.dimens.medium_large)
            .background(BrandTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // Scaffold hands paddingValues to the content lambda that reserve room for the header and
        // footer, which the Column applies so the scrolled body is not hidden behind either bar.
        Scaffold(
            Modifier
                .fillMaxSize()
                .background(BrandTheme.colors.background),
            topBar = {
                MyGarageRideDetailsHeader(
                    id = ride.id,
                    name = ride.name,
                    make = ride.make,
                    model = ride.model,
                    year = ride.year,
                    isCustomRide = ride.isCustomRide,
                    isChecked = ride.shouldFilter,
                    event = event
                )
            },
            bottomBar = {
                if (!isOffline) {
                    // When isOffline is true this footer is not composed, which leaves no way to
                    // open the delete dialog and so no way to send a delete event.
                    MyGarageRideDetailsFooter {
                        deleteAlertVisible = true
                    }
                }
            },
            contentColor = BrandTheme.colors.onBackground,
            content = { paddingValues ->
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // vehicleType holds a string resource id rather than text, since it is
                    // resolved with stringResource; when it is null the heading is skipped as
                    // well.
                    ride.vehicleType?.let { vehicleType ->
                        Text(
                            text = stringResource(id = R.string.my_garage_vehicle_type),
                            color = BrandTheme.colors.primary,
                            style = BrandTheme.typography.title4
                        )
                        Text(
                            text = stringResource(vehicleType),
                            modifier = Modifier.padding(vertical = BrandTheme.dimens.medium),
                            style = BrandTheme.typography.body1
                        )
                    }
                    // trailTypes, like vehicleType, are resource ids resolved one by one.
                    if (ride.trailTypes.isNotEmpty()) {
                        Text(
                            text = stringResource(id = R.string.my_garage_trail_type),
                            color = BrandTheme.colors.primary,
                            style = BrandTheme.typography.title4
                        )
                        // FlowRow wraps the items onto further lines once the full width is used,
                        // with medium spacing between items on a line and each line's items
                        // centred vertically.
                        FlowRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = BrandTheme.dimens.medium),
                            mainAxisSpacing = BrandTheme.dimens.medium,
                            crossAxisAlignment = FlowCrossAxisAlignment.Center
                        ) {
                            ride.trailTypes.forEach {
                                Text(
                                    text = stringResource(it),
                                    style = BrandTheme.typography.body1
                                )
                            }
                        }
                    }
                    // Unlike trail types, surface types are plain strings shown through
                    // capitalizeFirstLetter instead of being looked up as resources.
                    if (ride.surfaceTypes.isNotEmpty()) {
                        Text(
                            text = stringResource(id = R.string.my_garage_surface_types),
                            color = BrandTheme.colors.primary,
                            style = BrandTheme.typography.title4
                        )
                        FlowRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = BrandTheme.dimens.medium),
                            mainAxisSpacing = BrandTheme.dimens.medium,
                            crossAxisAlignment = FlowCrossAxisAlignment.Center
                        ) {
                            ride.surfaceTypes.forEach {
                                Text(
                                    text = it.capitalizeFirstLetter(),
                                    style = BrandTheme.typography.body1
                                )
                            }
                        }
                    }
                    // The gallery and its heading are composed only when at least one photo is
                    // present.
                    if (ride.photoCollection.isNotEmpty()) {
                        Text(
                            text = stringResource(id = R.string.my_garage_photos),
                            color = BrandTheme.colors.primary,
                            style = BrandTheme.typography.title4
                        )
                        MyGarageRideDetailsImageGallery(ride.photoCollection)
                    }
                    // The description is shown as given, with no resource lookup; a null
                    // description removes the section.
                    ride.description?.let {
                        Text(
                            text = stringResource(id = R.string.my_garage_more_details),
                            color = BrandTheme.colors.primary,
                            style = BrandTheme.typography.title4
                        )
                        Text(
                            text = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = BrandTheme.dimens.medium),
                            style = BrandTheme.typography.body1
                        )
                    }
                }
            }
        )
        // Confirmation shown before the ride is deleted
        if (deleteAlertVisible) {
            // Tapping outside, pressing back and Cancel all just close the dialog with no event
            // sent; only Delete sends DeleteRideConfirmed, and it does so before hiding the
            // dialog, using the id of the ride currently displayed.
            AlertDialog(
                onDismissRequest = { deleteAlertVisible = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            event.invoke(MyGarageUiEvent.DeleteRideConfirmed(ride.id))
                            deleteAlertVisible = false
                        }
                    ) {
                        Text(text = stringResource(id = R.string.delete))
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            deleteAlertVisible = false
                        }
                    ) {
                        Text(text = stringResource(id = R.string.cancel))
                    }
                },
                title = {
                    Text(text = stringResource(id = R.string.my_garage_delete_ride_title))
                }
            )
        }
    }
}

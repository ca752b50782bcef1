package com.galrotra.galrotra.trailstatus.addtrailstatus.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.trailreports.addtrailreport.compose.InfoCardListener
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddStatusInfoScreen
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddStatusReportActionType
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddStatusReportStateDisplay
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddTrailStatusEvent
import com.galrotra.galrotra.trailstatus.addtrailstatus.VehicleSelectorState
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.grey20
import galrotra.hunt.R

/** One choice of an add-status selector: its key, label and icon. */
data class AddStatusSelectorItemDisplay(
    val key: String,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
)

/** An add-status selector and its choices, in display order. */
data class AddStatusSelectorDisplay(
    val type: AddStatusSelectorType,
    val items: List<AddStatusSelectorItemDisplay>,
)

/** The add-status sheet: its content over the screen; a tap outside it closes the sheet. */
@Composable
fun AddTrailStatusBottomSheet(event: (AddTrailStatusEvent) -> Unit, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().clickable { event(AddTrailStatusEvent.CloseBottomSheet) }) {
        Box(Modifier.fillMaxWidth().padding(top = 48.dp).clickable(enabled = false) {}) { content() }
    }
}

/** The plain ground the add-status sheet is drawn on. */
@Composable
internal fun AddStatusTopoBackground(display: AddStatusReportStateDisplay) {
    Box(Modifier.fillMaxSize().background(if (display.showDismissAlert) grey20 else BrandTheme.colors.background))
}

/**
 * The form's steps, each under its header; the vehicle step lists the user's garage rides, or the
 * ride types when the ride selector is up.
 */
@Composable
internal fun AddTrailStatusFormScreen(display: AddStatusReportStateDisplay, event: (AddTrailStatusEvent) -> Unit) {
    LazyColumn(Modifier.fillMaxSize().padding(vertical = 100.dp)) {
        items(display.reportItems) { item ->
            AddTrailStatusItemHeader(item, event)
            if (item.actionType == AddStatusReportActionType.SELECT_VEHICLE && item.isEnabled) {
                display.myGarageRides.forEach { ride ->
                    Text(
                        text = listOfNotNull(ride.year, ride.make, ride.model).joinToString(" "),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { event(AddTrailStatusEvent.MyGarageVehicleSelected(ride.id)) }
                            .padding(horizontal = 20.dp, vertical = 8.dp),
                        style = BrandTheme.typography.body1,
                    )
                }
                if (display.vehicleSelectorState == VehicleSelectorState.RIDE_SELECTOR) {
                    rideTypeDisplay.items.forEach { rideType ->
                        Text(
                            text = stringResource(rideType.title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { event(AddTrailStatusEvent.ItemSelected(rideTypeDisplay.type, rideType.key)) }
                                .padding(horizontal = 20.dp, vertical = 8.dp),
                            style = BrandTheme.typography.body1,
                        )
                    }
                }
            }
        }
    }
}

/** Shown once the report is sent (or kept to send once online). */
@Composable
fun AddTrailStatusThankYouScreen() {
    Column(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.add_trail_status_thank_you), style = BrandTheme.typography.title4)
    }
}

/** Asks whether to discard the report being written. */
@Composable
fun AddTrailStatusDismissDialog(event: (AddTrailStatusEvent) -> Unit) {
    AlertDialog(
        onDismissRequest = { event(AddTrailStatusEvent.DialogCancelClicked) },
        title = { Text(stringResource(R.string.add_trail_status_discard_title)) },
        confirmButton = {
            TextButton(onClick = { event(AddTrailStatusEvent.DialogConfirmClicked) }) {
                Text(stringResource(R.string.add_trail_status_discard_confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = { event(AddTrailStatusEvent.DialogCancelClicked) }) {
                Text(stringResource(R.string.add_trail_status_discard_cancel))
            }
        },
    )
}

/** The help card over the sheet; the form has none to show while it is hidden. */
@Composable
internal fun AddTrailStatusInfoScreen(display: AddStatusReportStateDisplay, infoCardListener: InfoCardListener) {
    when (display.currentInfoScreen) {
        AddStatusInfoScreen.HIDDEN -> Unit
    }
}

/** The reporter's name under the form's title. */
@Composable
fun AddTrailStatusAuthor(display: AddTrailStatusAuthorDisplay) {
    Text(display.fullName, style = BrandTheme.typography.body1, color = BrandTheme.colors.onSurface)
}

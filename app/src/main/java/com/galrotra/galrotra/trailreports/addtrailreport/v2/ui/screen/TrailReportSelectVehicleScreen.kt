/*
 * Shows the vehicle page as a title, directions and one selector built from the ride types the
 * trail allows. The marked entry comes from the report's current ride type. A tap goes up as an
 * ItemSelected event tagged VEHICLE, and the new choice shows only once the caller's state
 * changes.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.galrotra.trailreports.AddTrailReportSelectorType
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportStateDisplay
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportUIEvent
import com.galrotra.galrotra.trailreports.addtrailreport.compose.AddTrailReportItemSelector
import com.galrotra.galrotra.trailreports.addtrailreport.compose.AddTrailReportSelectorDisplay
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import galrotra.hunt.R
import com.galrotra.galrotra.trailreports.addtrailreport.compose.AddTrailReportSelectorType as SelectorDisplayType

/** The flow's vehicle page: the ride types the trail allows; the one the report names is chosen. */
@Composable
fun TrailReportSelectVehicleScreen(
    display: AddTrailReportStateDisplay,
    onEvent: (AddTrailReportUIEvent) -> Unit,
) {
    // The selector is rebuilt on every composition from display.allowedGenericRides.
    val rides = AddTrailReportSelectorDisplay(SelectorDisplayType.VEHICLE, display.allowedGenericRides)
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = YellowstoneTheme.colors.backgroundPrimary)
            .padding(vertical = YellowstoneTheme.spacing.spacing250),
    ) {
        item { Header(iconVector = R.drawable.ic_jeep, title = R.string.trail_report_vehicle_title) }
        item { Directions(text = R.string.trail_report_vehicle_subtitle) }
        item {
            // The marked item is the one whose key equals the ride type's enum name. Nothing is
            // marked when no ride type is set, when items is null, or when no key matches.
            AddTrailReportItemSelector(rides, rides.items?.find { it.key == display.report.rideType?.name }) {
                // Two different AddTrailReportSelectorType types are used here: the aliased
                // display one builds the selector, and the other tags the event.
                onEvent(AddTrailReportUIEvent.ItemSelected(AddTrailReportSelectorType.VEHICLE, it))
            }
        }
    }
}

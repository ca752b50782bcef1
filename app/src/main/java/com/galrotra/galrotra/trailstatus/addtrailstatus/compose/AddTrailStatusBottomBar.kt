/*
 * Draws the report flow's bottom bar: one full-width button whose label and emitted event both
 * follow display.currentScreen, so the form screen submits and any other screen finishes. State
 * comes in through display, and user intent leaves only through the event callback.
 */
package com.galrotra.galrotra.trailstatus.addtrailstatus.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddStatusReportScreen
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddStatusReportStateDisplay
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddTrailStatusEvent
import com.galrotra.ui.compose.customcomposables.buttons.ONXPrimaryButtonLarge
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.offroadColors
import galrotra.hunt.R

@Composable
internal fun AddTrailStatusBottomBar(
    display: AddStatusReportStateDisplay,
    event: (AddTrailStatusEvent) -> Unit
) {
    // Only FORM gets the submit label; every other screen value falls to done, so a newly added
    // screen would also show done.
    val buttonText = if (display.currentScreen == AddStatusReportScreen.FORM) {
        R.string.add_trail_status_report_submit
    } else {
        R.string.add_trail_status_report_done
    }

    Box(
        modifier = Modifier
            .background(BrandTheme.colors.background)
            .padding(
                start = 20.dp,
                top = 20.dp,
                end = 20.dp,
                bottom = 30.dp
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The offroad palette wraps only the button; the Box background above is read from the
        // enclosing theme.
        BrandTheme(themeStyle = offroadColors) {
            // The same submitButtonEnabled flag gates both the Submit and Done actions.
            ONXPrimaryButtonLarge(
                text = stringResource(buttonText),
                onClick = {
                    if (display.currentScreen == AddStatusReportScreen.FORM) {
                        // This repeats the label test at click time, so each label stays paired
                        // with its matching event.
                        event(AddTrailStatusEvent.SubmitClicked)
                    } else {
                        event(AddTrailStatusEvent.DoneClicked)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = display.submitButtonEnabled
            )
        }
    }
}

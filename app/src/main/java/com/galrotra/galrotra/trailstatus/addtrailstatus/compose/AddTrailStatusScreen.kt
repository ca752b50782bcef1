/*
 * Builds the screen for adding a trail status report: a bottom-sheet wrapper holds a topo
 * background with a transparent Scaffold over it, whose body switches on display.currentScreen.
 * State enters only through display, and every user action leaves through the single event
 * callback, which is passed on to the header, bottom bar, form and dismiss dialog.
 */
package com.galrotra.galrotra.trailstatus.addtrailstatus.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddStatusReportScreen
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddStatusReportStateDisplay
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddTrailStatusEvent
import com.galrotra.galrotra.trailreports.addtrailreport.compose.InfoCardListener

@Composable
fun AddTrailStatusScreen(
    display: AddStatusReportStateDisplay,
    event: (AddTrailStatusEvent) -> Unit,
    infoCardListener: InfoCardListener
) {
    AddTrailStatusBottomSheet(event){
        Box(contentAlignment = Alignment.TopStart) {
            // Drawn first in the Box so that the Scaffold, with its transparent background, lies
            // over it.
            AddStatusTopoBackground(display)
            Scaffold(
                topBar = {
                    AddTrailStatusCardHeader(display, event = event)

                },
                bottomBar = {
                    AddTrailStatusBottomBar(display, event = event)
                },
                backgroundColor = Color.Transparent
            ) {
                when (display.currentScreen) {
                    AddStatusReportScreen.FORM -> {
                        AddTrailStatusFormScreen(display, event, )
                    }

                    // THANK_YOU and OFFLINE share one view; any screen value not named here leaves
                    // the body empty.
                    AddStatusReportScreen.THANK_YOU,
                    AddStatusReportScreen.OFFLINE -> {
                        AddTrailStatusThankYouScreen()
                    }
                    AddStatusReportScreen.LOADING-> {
                        AddTrailStatusLoadingScreen()
                    }

                    else -> {}
                }
                // Shown alongside whichever body screen is active.
                if (display.showDismissAlert) {
                    AddTrailStatusDismissDialog(event)
                }
            }
        }
    }
    // Called after the bottom-sheet call, so it is composed outside the sheet's content.
    AddTrailStatusInfoScreen(display, infoCardListener = infoCardListener)
}

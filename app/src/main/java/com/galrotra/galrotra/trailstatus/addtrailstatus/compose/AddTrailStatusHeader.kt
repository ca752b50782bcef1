/*
 * Draws the top strip of the add-trail-status card: a small grey handle centered at the top, a
 * close button pinned to the top-right corner, and, only while the form screen is current, a title
 * followed by the author block. The composable keeps no state of its own. It reads the current
 * screen from the passed display and reports a close tap upward through the event callback as
 * CloseButtonClicked.
 */
package com.galrotra.galrotra.trailstatus.addtrailstatus.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddStatusReportScreen
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddStatusReportStateDisplay
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddTrailStatusEvent
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.Grey50
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.ui.compose.theme.colors
import galrotra.hunt.R

@Composable
fun AddTrailStatusCardHeader(
    display: AddStatusReportStateDisplay,
    event: (AddTrailStatusEvent) -> Unit,
) {
    // The outer Box layers its children over each other instead of stacking them. Each child
    // places itself with align or padding, and the 8dp bottom padding separates the header from
    // whatever follows.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
    ) {
        // Draws a 35 by 4 dp rounded grey bar at the top center, 6dp below the edge. It has no
        // click handling, so it only draws.
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .width(35.dp)
                .height(4.dp)
                .background(
                    color = Grey50,
                    RoundedCornerShape(5.dp),
                ).align(Alignment.TopCenter)
        )

        // The offset is applied after the 20dp end padding and shifts the drawn button 16dp to the
        // right without changing layout. The visible gap from the right edge is therefore about 20
        // - 16 = 4dp.
        IconButton(
            onClick = { event(AddTrailStatusEvent.CloseButtonClicked) },
            modifier = Modifier
                .padding(top = 12.dp, end = 20.dp)
                .align(Alignment.TopEnd)
                .offset(x = 16.dp),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.nucleus_ic_close),
                    contentDescription = stringResource(id = R.string.close),
                    modifier = Modifier.size(28.dp)
                )
            }
        )
        // On any screen other than FORM, only the handle and the close button are drawn.
        if (display.currentScreen == AddStatusReportScreen.FORM) {
            // The outer Box overlays its children, so this 30dp top padding alone moves the title
            // below the handle.
            Column(
                modifier = Modifier.padding(horizontal = 20.dp).padding(top = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(R.string.trail_status_add_trail_status),
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = BrandTheme.colors.onSurface,
                    style = LocalBrandTypography.current.title3
                )
                // The author block is drawn only when authorDisplay is non-null. Inside apply,
                // that display becomes the receiver and is passed on as this.
                display.authorDisplay?.apply { AddTrailStatusAuthor(display = this)}
            }
        }
    }
}

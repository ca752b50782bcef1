/*
 * Draws the heading for one item of the trail status report form. It shows a title row with an
 * optional help icon, then an optional description row. All content comes from a
 * StatusReportItemDisplay. The only output is the event callback, which fires InfoButtonClicked
 * with the item's actionType when the help icon is tapped. A disabled item draws its text and icon
 * at half alpha and gets no click handler, so it cannot send events.
 */
package com.galrotra.galrotra.trailstatus.addtrailstatus.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddTrailStatusEvent
import com.galrotra.galrotra.trailstatus.addtrailstatus.StatusReportItemDisplay
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import galrotra.hunt.R

@Composable
fun AddTrailStatusItemHeader(
    itemDisplay: StatusReportItemDisplay,
    event: (AddTrailStatusEvent) -> Unit
) {
    // Despite its name, this only adds 20dp of horizontal padding around the column. The faded
    // look comes from the text color below, not from this modifier.
    val alphaModifier = Modifier.padding(PaddingValues(horizontal = 20.dp))
    // One color is shared by the title, icon tint, optional label and description. It is full
    // onBackground when enabled and the same color at alpha 0.5 when disabled, so the whole header
    // fades together.
    val text = if (itemDisplay.isEnabled) BrandTheme.colors.onBackground else BrandTheme.colors.onBackground.copy(alpha = 0.5f)

    Column(modifier = alphaModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = itemDisplay.title),
                style = BrandTheme.typography.title4,
                color = text
            )
            if (itemDisplay.showHelpButton) {
                // The help button is only clickable while the item is enabled
                val visibilityModifier = if (itemDisplay.isEnabled) Modifier.clickable { event(AddTrailStatusEvent.InfoButtonClicked(itemDisplay.actionType))
                } else Modifier
                // Padding comes before then(visibilityModifier), so the 8dp start gap sits outside
                // the clickable area. Only the 24dp icon itself responds to taps.
                Icon(
                    painter = painterResource(R.drawable.ic_question),
                    contentDescription = stringResource(R.string.add_trail_status_report_help),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(24.dp)
                        .then(visibilityModifier),
                    tint = text
                )
            }
        }
        // description is a nullable string resource id. When it is null, the whole second row is
        // skipped, including the optional label.
        itemDisplay.description?.let {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // The optional label appears only together with a description. A non-required item
                // with a null description shows no label at all.
                if (!itemDisplay.isRequired) {
                    Text(text = stringResource(id = R.string.add_trail_status_report_optional),
                        style = BrandTheme.typography.body1Bold,
                        color = text,
                        modifier = Modifier.padding(end = 6.dp)
                    )
                }
                Text(text = stringResource(id = it),
                    style = BrandTheme.typography.body1,
                    color = text
                )
            }
        }
    }
}

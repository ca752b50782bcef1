/*
 * Draws a fixed-height footer bar holding a wide text button and a square outlined delete button
 * side by side. The only input is onDeleteClicked, which the delete button calls on each tap, so
 * the caller decides what deleting does.
 */
package com.galrotra.galrotra.mygarage.ui.ridedetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrotra.galrotra.R
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors

@Composable
fun MyGarageRideDetailsFooter(onDeleteClicked: () -> Unit) {
    // The row is 94dp tall and full width, and it centers both buttons vertically with a 12dp gap
    // between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(94.dp)
            .background(BrandTheme.colors.background),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // weight(1f) gives this button all the width left after the 48dp delete button and the
        // gap: on a 360dp-wide row it gets 300dp.
        Button(
            elevation = null,
            onClick = {},
            modifier = Modifier
                .height(48.dp)
                .weight(1f)
        ) {
            Text(
                text = stringResource(R.string.my_garage_ride_details_share_button)
            )
        }
        // A transparent background lets only the 2dp secondary border and the icon show against
        // the footer.
        Button(
            elevation = null,
            onClick = { onDeleteClicked() },
            modifier = Modifier.size(48.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = BrandTheme.colors.onBackground
            ),
            border = BorderStroke(2.dp, BrandTheme.colors.secondary),
        ) {
            // The button has no text, so contentDescription gives screen readers a label.
            Icon(
                painter = painterResource(R.drawable.ic_delete_24dp),
                contentDescription = stringResource(R.string.delete_icon_content_description),
            )
        }
    }
}

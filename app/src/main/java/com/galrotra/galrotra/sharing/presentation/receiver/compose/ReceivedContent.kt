/*
 * Shows an incoming share offer: who sent it, a fixed disclaimer, and buttons to decline or
 * accept. ReceivedContent stacks the three parts in a column and reads only the sender name and
 * image from the display. Button taps go back to the caller through the event callback, and no UI
 * state is kept here.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.compose

import android.net.Uri
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.presentation.SharingUIEvent
import com.galrotra.galrotra.sharing.presentation.composables.SharingPrimaryButtonLarge
import com.galrotra.galrotra.sharing.presentation.composables.SharingSecondaryButtonLarge
import com.galrotra.galrotra.sharing.presentation.receiver.ReceiverHomeDisplay
import com.galrotra.ui.R as UiR
import com.galrotra.ui.compose.theme.grey40
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The caller's modifier is applied before the horizontal padding, so any size or background it
 * sets covers the padded area as well. Only start and end are padded; vertical spacing comes from
 * the child rows.
 */
@Composable
fun ReceivedContent(
    modifier: Modifier = Modifier,
    display: ReceiverHomeDisplay,
    event: (SharingUIEvent) -> Unit
) {
    Column(
        modifier = modifier
            .padding(
                start = YellowstoneTheme.spacing.spacing250,
                end = YellowstoneTheme.spacing.spacing250
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // The order sets the top-to-bottom layout. A null sender name is passed through unchanged,
        // and ReceivedContentInfo supplies the fallback.
        ReceivedContentInfo(display.senderName, display.senderImage)
        ReceivedContentDisclaimer()
        ReceivedContentActions(event)
    }
}

@Composable
private fun ReceivedContentInfo(senderName: String?, senderImage: Uri? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = YellowstoneTheme.spacing.spacing150),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order matters here. size fixes the outer box at spacing750 + spacing150, border
        // draws the grey ring on that full circle, padding then insets the content by spacing50,
        // and clip runs after padding. The photo is therefore clipped to a smaller circle, leaving
        // a gap inside the ring. Crop scales the image to fill that circle. The profile drawable
        // is set as the placeholder.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(senderImage)
                .crossfade(true)
                .build(),
            contentDescription = stringResource(R.string.offline_share_receive_content_profile_image),
            modifier = Modifier
                .size(YellowstoneTheme.spacing.spacing750 + YellowstoneTheme.spacing.spacing150)
                .border(
                    BorderStroke(
                        YellowstoneTheme.spacing.spacing25,
                        SolidColor(grey40)
                    ),
                    CircleShape
                )
                .padding(YellowstoneTheme.spacing.spacing50)
                .clip(CircleShape),
            placeholder = painterResource(UiR.drawable.ic_onx_profile),
            contentScale = ContentScale.Crop
        )

        // A null senderName is replaced by the no-name string before it is formatted into the
        // description, so the text always has a name to show.
        Text(
            text = stringResource(
                R.string.offline_share_receive_content_description,
                senderName ?: stringResource(R.string.share_item_no_name)
            ),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle4
        )
    }
}



/**
 * Both buttons have weight 1F, so they split the row's width equally after the spacedBy gap.
 * Decline comes first, on the start side, and accept comes second. Each tap builds a new event
 * object and sends it through the callback. Nothing here disables the buttons, so every tap sends
 * another event.
 */
@Composable
private fun ReceivedContentActions(event: (SharingUIEvent) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = YellowstoneTheme.spacing.spacing200,
                bottom = YellowstoneTheme.spacing.spacing400
            ),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
        verticalAlignment = Alignment.Top
    ) {
        //Decline Button
        SharingSecondaryButtonLarge(
            modifier = Modifier
                .weight(1F)
                .height(YellowstoneTheme.spacing.spacing600),
            text = stringResource(R.string.offline_share_receive_content_decline),
            onClick = { event(SharingUIEvent.ReceiverDeclinedShare()) }
        )
        //Accept Button
        SharingPrimaryButtonLarge(
            modifier = Modifier
                .weight(1F)
                .height(YellowstoneTheme.spacing.spacing600),
            text = stringResource(R.string.offline_share_receive_content_accept),
            onClick = { event(SharingUIEvent.ReceiverAcceptedShare()) }
        )
    }
}

/**
 * This text has no padding of its own. The space above it comes from the info row's bottom
 * padding, and the space below it comes from the actions row's top padding. It uses the same color
 * and style as the sender line.
 */
@Composable
private fun ReceivedContentDisclaimer() {
    Text(
        text = stringResource(R.string.offline_share_receive_content_disclaimer),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle4
    )
}

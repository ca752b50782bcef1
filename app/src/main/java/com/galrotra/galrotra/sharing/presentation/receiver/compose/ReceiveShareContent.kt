package com.galrotra.galrotra.sharing.presentation.receiver.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.presentation.receiver.ReceiverHomeDisplay
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A received share's dialog content: a spinner while its details load; then who sent it, with
 * accept and decline, or (while the receiver has no name) the request to add one first.
 */
@Composable
fun ReceiveShareContent(
    shareRequestLoading: Boolean,
    isNameRequired: Boolean,
    receiverDetail: ReceiverHomeDisplay,
    onNameEditRequested: () -> Unit,
    onAcceptShareRequested: () -> Unit,
    onDeclineShareRequested: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (shareRequestLoading) {
            CircularProgressIndicator()
            return@Column
        }
        Text(
            text = stringResource(
                R.string.share_receive_content_description,
                receiverDetail.senderName ?: stringResource(R.string.share_item_no_name),
            ),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle4,
        )
        if (isNameRequired) {
            Text(
                text = stringResource(R.string.share_receive_name_required),
                color = YellowstoneTheme.colors.textSecondary,
                style = YellowstoneTheme.typography.textBody1,
            )
            YSButtonPrimary(text = stringResource(R.string.share_receive_add_name), onClick = onNameEditRequested)
        } else {
            YSButtonPrimary(text = stringResource(R.string.share_receive_accept), onClick = onAcceptShareRequested)
        }
        YSButtonGhost(textContent = stringResource(R.string.share_receive_decline), onClick = onDeclineShareRequested)
    }
}

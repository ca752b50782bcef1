package com.galrotra.galrotra.sharing.presentation.receiver.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.presentation.SharingUIEvent
import com.galrotra.galrotra.sharing.presentation.composables.ScreenInitialLoading
import com.galrotra.galrotra.sharing.presentation.receiver.ReceiverHomeDisplay
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The receiver's card for a share: loading while the share's details are read, then the sender
 * with decline and accept. A receiver who must give a name first is sent to the name editor
 * instead of accepting.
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
    Box(
        modifier = Modifier
            .background(YellowstoneTheme.colors.backgroundPrimary, RoundedCornerShape(YellowstoneTheme.spacing.spacing150))
            .padding(top = YellowstoneTheme.spacing.spacing250)
    ) {
        if (shareRequestLoading) {
            ScreenInitialLoading(stringResource(R.string.share_receive_loading))
        } else {
            ReceivedContent(display = receiverDetail) { event ->
                when (event) {
                    is SharingUIEvent.ReceiverAcceptedShare ->
                        if (isNameRequired) onNameEditRequested() else onAcceptShareRequested()
                    is SharingUIEvent.ReceiverDeclinedShare -> onDeclineShareRequested()
                    is SharingUIEvent.NameEditRequested -> onNameEditRequested()
                }
            }
        }
    }
}

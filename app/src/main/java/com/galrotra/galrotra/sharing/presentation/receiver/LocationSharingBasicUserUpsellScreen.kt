/*
 * Shows a full-width dialog telling the receiver that the sender named by displayName is sharing a
 * location with them, and asks them to upgrade their membership. The dialog stacks the sender's
 * round avatar, a title that embeds displayName, a body text and two full-width buttons. The
 * upgrade button calls onUpgrade, while the "not now" button and a dismiss request both call
 * onDismiss. Neither callback hides the dialog by itself, so the caller must stop composing it.
 * The avatar loads its URL with Coil and shows a profile icon while loading or on failure, tinted
 * until a real photo succeeds.
 */
package com.galrotra.galrotra.sharing.presentation.receiver

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.galrotra.galrotra.R
import com.galrotra.ui.R.drawable
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun LocationSharingBasicUserUpsellScreen(
    displayName: String,
    senderImageUrl: String?,
    onUpgrade: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // Turning off usePlatformDefaultWidth lets the Box's own 92% width apply instead of the
    // platform dialog width. Turning off dismissOnClickOutside means a tap on the scrim does
    // nothing, so onDismiss comes only from back presses or the "not now" button.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnClickOutside = false
        )
    ) {
        // The 0.92 fraction is of the dialog window, so a 400dp window gives a 368dp box. The
        // padding comes after the width and is taken from inside those 368dp.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.92f)
                .padding(
                    start = YellowstoneTheme.spacing.spacing250,
                    end = YellowstoneTheme.spacing.spacing250,
                    top = YellowstoneTheme.spacing.spacing300,
                    bottom = YellowstoneTheme.spacing.spacing250,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ShareAvatarPicture(senderImageUrl)
                Spacer(Modifier.height(YellowstoneTheme.spacing.spacing200))
                // displayName fills the format argument of the string resource. An empty name
                // still renders, with nothing in its slot.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.share_receive_location_info, displayName),
                    color = YellowstoneTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = YellowstoneTheme.typography.textTitle4
                )
                Spacer(Modifier.height(YellowstoneTheme.spacing.spacing200))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = YellowstoneTheme.spacing.spacing100
                        ),
                    text = stringResource(R.string.location_sharing_upgrade_membership_body),
                    style = YellowstoneTheme.typography.textBody1,
                    color = YellowstoneTheme.colors.textSecondary,
                    textAlign = TextAlign.Center
                )
                // spacedBy adds spacing150 only between the two buttons, not above the first. The
                // gap above comes from the top padding.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = YellowstoneTheme.spacing.spacing250),
                    verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only onUpgrade is called here. The dialog stays on screen until the caller
                    // removes it.
                    YSButtonPrimary(
                        size = YSButtonSize.MED,
                        style = YSButtonStyle.FULL,
                        text = stringResource(R.string.location_sharing_upgrade_membership_cta),
                        state = YSButtonState.ENABLED,
                        onClick = onUpgrade
                    )
                    // This button reuses onDismiss, so the caller cannot tell it apart from a
                    // back-press dismissal.
                    YSButtonGhost(
                        buttonSize = YSButtonSize.MED,
                        buttonStyle = YSButtonStyle.FULL,
                        textContent = stringResource(R.string.location_sharing_upgrade_membership_not_now),
                        buttonState = YSButtonState.ENABLED,
                        onClick = onDismiss
                    )
                }
            }
        }
    }
}

@Composable
fun ShareAvatarPicture(
    imageUrl: String? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // True once the image has loaded; until then the placeholder icon is tinted.
        val showPlaceHolder = remember {
            mutableStateOf(false)
        }

        // The request is rebuilt on every recomposition. A null imageUrl gives Coil no data, so
        // the error painter (the same profile icon) is shown.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(true)
            .build()

        // Modifier order matters here: the border is drawn first, then clip makes the background
        // and image circular inside the fixed spacing600 square. ContentScale.Crop fills that
        // circle without distortion.
        AsyncImage(
            modifier = Modifier
                .size(YellowstoneTheme.spacing.spacing600)
                .border(
                    BorderStroke(
                        width = YellowstoneTheme.spacing.spacing25,
                        brush = SolidColor(YellowstoneTheme.colors.strokePrimary)
                    ), shape = CircleShape
                )
                .clip(CircleShape)
                .background(YellowstoneTheme.colors.surfaceReverse),
            model = imageRequest,
            placeholder = painterResource(drawable.ic_onx_profile),
            error = painterResource(drawable.ic_onx_profile),
            contentDescription = stringResource(R.string.offline_share_receive_content_profile_image),
            onSuccess = { showPlaceHolder.value = true },
            onError = { showPlaceHolder.value = false },
            contentScale = ContentScale.Crop,
            colorFilter = if (!showPlaceHolder.value) {
                // While the flag is false (still loading or after an error), the grey profile icon
                // is tinted with iconSecondary.
                ColorFilter.tint(YellowstoneTheme.colors.iconSecondary)
            } else {
                // After onSuccess no filter is applied, because the tint would also recolour the
                // loaded photo.
                null
            }
        )
    }
}

/*
 * Renders the header of a manage-access screen for a shared item: overlapping avatars, a one-line
 * list of names, the last-sync message and a refresh action, with a trailing chevron.
 * ManageAccessHeader draws nothing when the shared-with list is empty. Otherwise ShimmerHeader
 * chooses between a skeleton placeholder and LoadedHeader. LoadedHeader merges the share author
 * into the user list, relabels the viewer, sorts and reorders the entries, and passes that one
 * list to both the avatar row and the name text so they stay in the same order. Taps on the row
 * and on the refresh text go up through the two callbacks.
 */
package com.galrotra.galrotra.sharing.presentation.collabfolders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galrotra.common.utils.moveToLastIndex
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.galrotra.sharing.presentation.composables.SharedWithAvatarList
import com.galrotra.galrotra.sharing.presentation.composables.SharerAvatarIconSize
import com.galrotra.galrotra.sharing.presentation.composables.SpinningIconText
import com.galrotra.galrotra.sharing.presentation.composables.sharedWithNameListString
import com.galrotra.ui.R.drawable
import com.galrotra.ui.compose.utils.addShimmerAnimation
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.time.Instant

@Composable
fun ManageAccessHeader(
    display: ManageAccessHeaderDisplay,
    onHeaderTap: () -> Unit,
    onRefreshTap: () -> Unit
) {
    // An empty sharedWithUsers list hides the header entirely, even during a sync, because the
    // author entry is only added later inside LoadedHeader.
    if (display.sharedWithUsers.isNotEmpty()) {
        ShimmerHeader(display) {
            LoadedHeader(display, onHeaderTap, onRefreshTap)
        }
    }
}

@Composable
private fun ShimmerHeader(
    display: ManageAccessHeaderDisplay,
    content: @Composable () -> Unit
) {
    // While a sync runs and no sync has succeeded yet, a shimmer placeholder replaces the loaded
    // header. Otherwise the real content is composed, including any sync error.
    if (display.isSynchronizing && !display.lastSyncDisplay.isSuccess) {
        val theme = YellowstoneTheme
        Column(
            modifier = Modifier
                .padding(bottom = theme.spacing.spacing250)
        ) {
            Row(
                modifier = Modifier.padding(bottom = theme.spacing.spacing100),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(-4.dp)
            ) {
                repeat(2) {
                    Box(
                        modifier = Modifier
                            .size(SharerAvatarIconSize.LARGE.size)
                            .clip(CircleShape)
                            .addShimmerAnimation()
                    )
                }
            }
            // The placeholder bar for the name line spans half the width, and its height is the
            // body font size taken as dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .height(theme.typography.textBody1Medium.fontSize.value.dp)
                    .addShimmerAnimation()
            )
        }
    } else {
        content()
    }
}

@Composable
private fun LoadedHeader(
    display: ManageAccessHeaderDisplay,
    onHeaderTap: () -> Unit,
    onRefreshTap: () -> Unit
) {
    val context = LocalContext.current
    // This label replaces the first name of whichever entry has the viewer's uuid, whether that is
    // the author or a shared-with user.
    val me = stringResource(R.string.manage_access_you)
    val sharedWithUsers = display.sharedWithUsers
    // The share author is listed alongside the users the item is shared with
    val mySharedWithUser = SharedWithUser(
        uuid = display.shareAuthor?.uuid ?: "",
        firstName = display.shareAuthor?.firstName,
        lastName = "",
        email = "",
        accessLevel = Instant.now().toString(),
        photoURL = display.shareAuthor?.photoURL ?: ""
    )

    // If shareAuthor is null, the added entry has an empty uuid and a null first name, so it sorts
    // like a pending invite. Null names sort first. For example, [Cara, Al, null, viewer] becomes
    // [null, Al, Cara, You], assuming the "you" string sorts between Cara and the end.
    val fullSortedList = (sharedWithUsers + mySharedWithUser)
        .map {
            it.copy(firstName = if (it.uuid == display.viewerId) me else it.firstName)
        }
        .sortedBy { it.firstName?.lowercase() }
        .toMutableList()
    // With two entries the other user goes last; otherwise pending invites and then the viewer go last
    if (fullSortedList.size == 2) {
        // If neither entry has the viewer's uuid, the first entry is the one moved to the end.
        val otherGuest = fullSortedList.firstOrNull { it.uuid != display.viewerId }
        fullSortedList.moveToLastIndex(otherGuest)
    } else if (fullSortedList.size > 2) {
        // Only the first entry with a null name is moved. The viewer is moved afterwards, so the
        // viewer ends up last with that invite just before it. For example, [null, Al, You, Cara]
        // becomes [Al, You, Cara, null] and then [Al, Cara, null, You].
        val pendingInvite = fullSortedList.firstOrNull { it.firstName == null }
        fullSortedList.moveToLastIndex(pendingInvite)
        val userItem = fullSortedList.firstOrNull { it.uuid == display.viewerId }
        fullSortedList.moveToLastIndex(userItem)
    }

    val theme = YellowstoneTheme
    // The whole row, chevron included, triggers onHeaderTap. The refresh text has its own onClick
    // for the sync action.
    Row(
        modifier = Modifier
            .clickable { onHeaderTap() }
            .padding(bottom = theme.spacing.spacing250),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This column is the only weighted child, so it takes all the width the chevron leaves.
        Column(modifier = Modifier.weight(2F)) {
            SharedWithAvatarList(
                modifier = Modifier.padding(bottom = theme.spacing.spacing100),
                sharedWithUsers = fullSortedList,
                isLarge = SharerAvatarIconSize.LARGE,
                maxAvatarsShown = 3
            )
            Row(
                modifier = Modifier.padding(bottom = theme.spacing.spacing100),
                verticalAlignment = Alignment.Top
            ) {
                // This uses the same list and the same limit of 3 as the avatar row. Longer
                // results are cut to one line with an ellipsis.
                Text(
                    text = sharedWithNameListString(
                        fullSortedList,
                        3,
                        true
                    ),
                    color = theme.colors.textPrimary,
                    style = theme.typography.textBody1Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Text(
                text = display.lastSyncDisplay.getMessage(context),
                color = if (display.lastSyncDisplay.isSuccess) {
                    theme.colors.textTertiary
                } else {
                    theme.colors.textMessageError
                },
                style = theme.typography.textMetadata1
            )
            // The loader icon spins only while synchronizing. LANDAREA shares get the land-area
            // label, and every other share type gets the folder label.
            SpinningIconText(
                isSpinning = display.isSynchronizing,
                painter = drawable.ic_loader,
                text = stringResource(
                    if (display.shareType == ShareType.LANDAREA) {
                        R.string.refresh_land_area
                    } else {
                        R.string.refresh_folder
                    }
                ),
                onClick = { onRefreshTap() }
            )
        }
        // The chevron has no content description because the row's click already carries the
        // action.
        Icon(
            painter = painterResource(drawable.ic_onx_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .padding(start = theme.spacing.spacing50)
                .height(theme.spacing.spacing200),
            tint = theme.colors.iconPrimary
        )
    }
}

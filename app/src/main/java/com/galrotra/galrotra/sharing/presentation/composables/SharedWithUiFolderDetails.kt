/*
 * Shows a tappable summary row for a folder shared with other users: a strip of avatars, a
 * one-line list of names, a fixed note about syncing, and a trailing chevron. The whole row calls
 * onClick when tapped. Nothing is drawn when the user list is empty. The avatar strip and the name
 * line both receive the same limit of 3.
 */
package com.galrotra.galrotra.sharing.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.ui.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun SharedWithUiFolderDetails(
    sharedWithUsers: List<SharedWithUser>,
    onClick: () -> Unit
) {
    // Returning before the theme wrapper means an empty list produces no layout at all, not even
    // padding, so callers can pass the list without checking it first.
    if (sharedWithUsers.isEmpty()) return

    YellowstoneTheme {
        // Because clickable comes before padding in the modifier chain, the tap area includes the
        // padded margins and not just the content.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(
                    start = YellowstoneTheme.spacing.spacing250,
                    bottom = YellowstoneTheme.spacing.spacing250,
                    end = YellowstoneTheme.spacing.spacing250
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The chevron is measured first, and then this column, the only weighted child, takes
            // all the width that is left. The value 2f would only matter if another weighted
            // sibling were added.
            Column(modifier = Modifier.weight(2f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // maxVisible = 3 matches the 3 passed to sharedWithNameListString below, so both
                // calls get the same limit.
                SharedWithAvatarList(
                    sharedWithUsers = sharedWithUsers,
                    iconSize = SharerAvatarIconSize.LARGE,
                    maxVisible = 3,
                    modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing100)
                )
                Row(
                    modifier = Modifier.padding(
                        bottom = YellowstoneTheme.spacing.spacing100
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // With maxLines = 1 and Ellipsis, a long name list is cut off with "…" instead
                    // of wrapping and pushing the note below it downward.
                    Text(
                        text = sharedWithNameListString(sharedWithUsers, 3),
                        color = YellowstoneTheme.colors.textPrimary,
                        style = YellowstoneTheme.typography.textBody1Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                Text(
                    text = "Updates to this folder automatically sync for all members",
                    color = YellowstoneTheme.colors.textTertiary,
                    style = YellowstoneTheme.typography.textMetadata1
                )
            }
            // The icon is decorative, so contentDescription is null; taps are handled by the
            // enclosing row.
            Icon(
                painter = painterResource(R.drawable.ic_onx_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = YellowstoneTheme.spacing.spacing50)
                    .height(YellowstoneTheme.spacing.spacing200),
                tint = YellowstoneTheme.colors.iconPrimary
            )
        }
    }
}

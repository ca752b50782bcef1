/*
 * Draws a row of overlapping sharer avatars, showing at most maxVisible pictures, with an ellipsis
 * marker in place of the remaining users.
 */
package com.galrotra.galrotra.sharing.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galrotra.galrotra.sharing.domain.SharedWithUser

@Composable
fun SharedWithAvatarList(
    modifier: Modifier = Modifier,
    sharedWithUsers: List<SharedWithUser>,
    iconSize: SharerAvatarIconSize,
    maxVisible: Int,
) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Negative spacing pulls each avatar 4dp over the previous one so the row reads as a
        // stacked group.
        Row(
            horizontalArrangement = Arrangement.spacedBy((-4).dp),
            verticalAlignment = Alignment.Top
        ) {
            // Taking one extra user means index maxVisible exists only past the cap; e.g.
            // maxVisible 3 with 5 users gives indices 0..3, three avatars then an ellipsis.
            sharedWithUsers.take(maxVisible + 1).forEachIndexed { index, sharedWithUser ->
                Box {
                    if (index == maxVisible) {
                        ShareAvatarEllipsis(Modifier.size(iconSize.size))
                    } else {
                        // A null photoUrl is passed as an empty string.
                        SharerAvatar(sharedWithUser.photoUrl.orEmpty(), avatarSize = iconSize)
                    }
                }
            }
        }
    }
}

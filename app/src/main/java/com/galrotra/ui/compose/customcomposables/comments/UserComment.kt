/*
 * Shows one comment row and a loading skeleton of the same layout. Both put a circle of avatarSize
 * beside a column with the same spacing, so the placeholder has the comment's avatar size and
 * gaps.
 */
package com.galrotra.ui.compose.customcomposables.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galrotra.ui.compose.customcomposables.comments.data.UserCommentData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Shared by both rows, so the picture circle and the grey circle stay the same size.
 */
private val avatarSize = 40.dp

/** One user's comment: their picture, name and the comment's date above its text. */
@Composable
fun UserComment(userCommentData: UserCommentData, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
        // The grey surface is the circle's background. Since no placeholder is given, the grey
        // shows while the picture loads, when the load fails or when the address is null.
        AsyncImage(
            model = userCommentData.profilePicUrl,
            contentDescription = null,
            modifier = Modifier.size(avatarSize).clip(CircleShape).background(YellowstoneTheme.colors.surfaceSecondary),
        )
        Column(verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50)) {
            // Username and date are each left out when null; the comment text is always shown,
            // even when it is empty.
            userCommentData.username?.let {
                Text(it, style = YellowstoneTheme.typography.textTitle5, color = YellowstoneTheme.colors.textPrimary)
            }
            userCommentData.date?.let {
                Text(it, style = YellowstoneTheme.typography.textBody2, color = YellowstoneTheme.colors.textSecondary)
            }
            Text(userCommentData.commentText, style = YellowstoneTheme.typography.textBody1, color = YellowstoneTheme.colors.textPrimary)
        }
    }
}

/** Stands where a comment not loaded yet will show: a grey picture and lines. */
@Composable
fun UserCommentPlaceholder(modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100)) {
        Box(Modifier.size(avatarSize).clip(CircleShape).background(YellowstoneTheme.colors.surfaceSecondary))
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50)) {
            // The three bars take 40%, 25% and all of the column's width, in the order of the
            // name, the date and the text.
            listOf(0.4f, 0.25f, 1f).forEach { width ->
                Box(
                    Modifier.fillMaxWidth(width).height(14.dp).clip(RoundedCornerShape(4.dp))
                        .background(YellowstoneTheme.colors.surfaceSecondary)
                )
            }
        }
    }
}

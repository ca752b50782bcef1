package com.galrotra.galrotra.featurequery.comments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.customcomposables.comments.UserCommentPlaceholder
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** Above the blurred comments of a member who may not read them: what a membership gives. */
@Composable
internal fun LockedCommentsScreen() {
    CommentsMessage(stringResource(R.string.comments_locked_message))
}

/** Says that a route has no comments. */
@Composable
internal fun NoCommentsTile() {
    CommentsMessage(stringResource(R.string.comments_empty_message))
}

/** Stands where the ratings will show while they load. */
@Composable
internal fun CommentsSkeleton() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = YellowstoneTheme.spacing.spacing200),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
    ) {
        repeat(2) { SkeletonLine(0.6f) }
    }
}

/** Stands where the comments will show while their first page loads. */
@Composable
internal fun LoadingCommentsSkeleton() {
    Column(verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200)) {
        repeat(3) { BackcountryCommentPlaceholder() }
    }
}

/** What a locked comment shows under its blur. */
@Composable
internal fun BackcountryCommentPlaceholder() {
    UserCommentPlaceholder(modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200))
}

@Composable
private fun SkeletonLine(width: Float) {
    Box(
        Modifier.fillMaxWidth(width).height(16.dp).clip(RoundedCornerShape(4.dp))
            .background(YellowstoneTheme.colors.surfaceSecondary)
    )
}

@Composable
private fun CommentsMessage(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(YellowstoneTheme.spacing.spacing200),
        style = YellowstoneTheme.typography.textBody1,
        color = YellowstoneTheme.colors.textSecondary,
        textAlign = TextAlign.Center,
    )
}

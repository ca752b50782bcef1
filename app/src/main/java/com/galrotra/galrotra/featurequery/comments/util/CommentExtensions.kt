package com.galrotra.galrotra.featurequery.comments.util

import com.galrotra.supergraph.fragment.CommentConnection
import com.galrotra.ui.compose.customcomposables.comments.data.UserCommentData
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A comment of the supergraph as the comment lists show it, dated "Mar 15, 2024". */
fun CommentConnection.Edge.toUserCommentData() = UserCommentData(
    username = node.author?.username,
    profilePicUrl = node.author?.avatarUrl,
    date = node.createdAt?.let { created ->
        runCatching { OffsetDateTime.parse(created).format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)) }.getOrDefault(created)
    },
    commentText = node.text,
)

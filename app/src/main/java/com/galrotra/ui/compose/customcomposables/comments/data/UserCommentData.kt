package com.galrotra.ui.compose.customcomposables.comments.data

/** A user's comment as the comment lists show it. */
data class UserCommentData(
    val username: String?,
    val profilePicUrl: String?,
    val date: String?,
    val commentText: String,
)

/*
 * Describes one user an item is shared with; the photo URL may be null.
 */
package com.galrotra.galrotra.content.domain.model

data class SharedWithUser(
    val uuid: String,
    val displayName: String,
    val dateTime: String,
    val photoUrl: String?,
)

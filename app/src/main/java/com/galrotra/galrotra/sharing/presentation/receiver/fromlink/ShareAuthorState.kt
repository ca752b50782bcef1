/*
 * Sharer's optional name and profile image URL; both default to null.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

data class ShareAuthorState(
    val name: String? = null,
    val profileImageUrl: String? = null
)

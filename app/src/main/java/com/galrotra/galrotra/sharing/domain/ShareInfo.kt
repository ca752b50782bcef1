/*
 * Groups a share's ids, optional link, entities and recipients; the recipient list defaults to
 * empty.
 */
package com.galrotra.galrotra.sharing.domain

data class ShareInfo(
    val shareId: String,
    val shareSenderId: String,
    val link: ShareLink?,
    val entities: List<SharedEntity>,
    val sharedWithUsers: List<SharedWithUser> = emptyList()
)

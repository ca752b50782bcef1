/*
 * Immutable data for one received markup entry; icon is nullable, so an entry may have no
 * thumbnail.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.markups.MarkupThumbnail

data class MarkupItemState(
    val uuid: String,
    val name: String,
    val date: String,
    val type: MarkupType,
    val icon: MarkupThumbnail?,
)

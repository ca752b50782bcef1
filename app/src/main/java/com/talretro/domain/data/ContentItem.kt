/*
 * Holds one content item's id, name, type and timestamps, plus flags for server sync and deletion.
 */
package com.talretro.domain.data

import kotlinx.datetime.Instant

data class ContentItem(
    val contentItemId: String,
    val name: String,
    val updatedAt: Instant,
    val createdAt: Instant,
    val contentItemType: ContentItemType,
    val isAheadOfServer: Boolean,
    val isOnServer: Boolean,
    val deleted: Boolean
)

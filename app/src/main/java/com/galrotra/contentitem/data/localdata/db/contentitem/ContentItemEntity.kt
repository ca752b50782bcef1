/*
 * Holds a content item's name, type, timestamps and the flags tracking its sync state with the
 * server and its deletion.
 */
package com.galrotra.contentitem.data.localdata.db.contentitem

import com.talretro.domain.data.ContentItemType

import kotlinx.datetime.Instant

/**
 * contentItemKey defaults to 0, so callers may build an item without one.
 */
class ContentItemEntity(
    val contentItemKey: Long = 0,

    // Unique identifier for this content item
    val contentItemId: String,

    val name: String,
    val updatedAt: Instant,
    val createdAt: Instant,
    val contentItemType: ContentItemType,

    // Sync status tracking
    val isAheadOfServer: Boolean,

    val isOnServer: Boolean,

    val deleted: Boolean
)

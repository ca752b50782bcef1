/*
 * Copies every column of a stored content item row one to one into the domain ContentItem, with no
 * conversion of timestamps or type.
 */
package com.galrotra.contentitem.data.localdata.converters

import com.talretro.domain.data.ContentItem
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemEntity

fun ContentItemEntity.toContentItem(): ContentItem {
    return ContentItem(
        contentItemId = contentItemId,
        name = name,
        updatedAt = updatedAt,
        createdAt = createdAt,
        contentItemType = contentItemType,
        isAheadOfServer = isAheadOfServer,
        isOnServer = isOnServer,
        deleted = deleted
    )
}

/*
 * Declares storage operations on content items keyed by string id: reads filtered by several
 * types, counting, deleting, type lookup and a deleted flag.
 */
package com.galrotra.contentitem.data.repository.datasource

import com.talretro.domain.data.ContentItem
import com.talretro.domain.data.ContentItemType
import kotlinx.coroutines.flow.Flow

interface ContentItemDataSource {
    /**
     * Only this member returns a Flow, so callers collect changing lists; every other member
     * suspends and returns once.
     */
    fun getContentItemsOfMultipleTypes(contentItemTypes: List<ContentItemType>): Flow<List<ContentItem>>

    suspend fun countByTypes(
        types: List<ContentItemType>
    ): Long

    suspend fun deleteContentItem(contentItemId: String)

    suspend fun deleteContentItems(contentItemIds: List<String>)

    suspend fun getContentItemTypeByID(id: String): ContentItemType?

    suspend fun setContentItemsDeletedStatus(contentItemIds: List<String>, deleted: Boolean)
}

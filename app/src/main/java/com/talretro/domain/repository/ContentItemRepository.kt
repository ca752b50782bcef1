/*
 * Defines operations on ContentItems, addressed by id or by ContentItemType, plus one Flow of
 * items across several types.
 */
package com.talretro.domain.repository

import com.talretro.domain.data.ContentItem
import com.talretro.domain.data.ContentItemType
import kotlinx.coroutines.flow.Flow

interface ContentItemRepository {
    /**
     * Sets the deleted status to the given flag for every listed id, separately from the delete
     * calls below.
     */
    suspend fun setContentItemsDeletedStatus(contentItemIds: List<String>, deleted: Boolean)
    suspend fun deleteContentItem(contentItemId: String)
    suspend fun countByTypes(types: List<ContentItemType>): Long
    suspend fun deleteContentItems(contentItemIds: List<String>)
    suspend fun getContentItemTypeByID(id: String): ContentItemType?
    fun getContentItemsOfMultipleTypes(contentItemTypes: List<ContentItemType>): Flow<List<ContentItem>>
}

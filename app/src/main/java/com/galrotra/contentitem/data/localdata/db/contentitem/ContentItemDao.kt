/*
 * Declares the Room operations on the content_item table: single and batch upserts of
 * ContentItemEntity, deletes by content_item_id, an update of the deleted column, and
 * type-filtered reads. ContentItemDao_Impl carries out each of them.
 */
package com.galrotra.contentitem.data.localdata.db.contentitem

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.talretro.domain.data.ContentItemType
import kotlinx.coroutines.flow.Flow

@Dao
interface ContentItemDao {
    /**
     * On a key or unique conflict the existing row is updated in place, and every
     * column but contentItemKey comes from the passed entity.
     */
    @Upsert
    suspend fun upsertContentItem(contentItemEntity: ContentItemEntity)

    @Upsert
    suspend fun upsertContentItems(contentItemsEntities: List<ContentItemEntity>)

    @Query("DELETE FROM content_item WHERE content_item_id = :contentItemId")
    suspend fun deleteContentItem(contentItemId: String)

    /**
     * The result is a Flow that queries again whenever content_item changes. The IN list takes one
     * placeholder per type.
     */
    @Query("SELECT * from content_item WHERE content_item_type IN (:contentItemTypes)")
    fun getContentItemsOfMultipleTypes(
        contentItemTypes: List<ContentItemType>
    ): Flow<List<ContentItemEntity>>

    /**
     * Returns null when no row has that content_item_id.
     */
    @Query("SELECT content_item_type FROM content_item WHERE content_item_id = :contentItemId")
    suspend fun getContentItemTypeByID(contentItemId: String): ContentItemType?

    @Query("""
        SELECT COUNT(*) 
        FROM content_item 
        WHERE content_item_type IN (:types)
    """)
    /**
     * The impl returns 0 if the cursor has no row.
     */
    suspend fun countByTypes(types: List<ContentItemType>): Long

    @Query("DELETE FROM content_item WHERE content_item_id in (:contentItemIds)")
    suspend fun deleteContentItems(contentItemIds: List<String>)

    /**
     * Only sets the deleted column of the matching rows, so the rows stay in the table, unlike
     * with deleteContentItems.
     */
    @Query("UPDATE content_item SET deleted = :deleted WHERE content_item_id IN (:contentItemIds)")
    suspend fun setContentItemsDeletedStatus(contentItemIds: List<String>, deleted: Boolean)
}

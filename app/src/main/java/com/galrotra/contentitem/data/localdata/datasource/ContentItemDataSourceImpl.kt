/*
 * Adapts ContentItemDao to the ContentItemDataSource interface. Every suspend method forwards its
 * arguments unchanged to the DAO method of the same name, while the one stream is turned from
 * ContentItemEntity lists into domain ContentItem lists.
 */
package com.galrotra.contentitem.data.localdata.datasource

import com.talretro.domain.data.ContentItem
import com.talretro.domain.data.ContentItemType
import com.galrotra.contentitem.data.localdata.converters.toContentItem
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemEntity
import com.galrotra.contentitem.data.repository.datasource.ContentItemDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ContentItemDataSourceImpl(
    private val contentItemDao: ContentItemDao
) : ContentItemDataSource {
    override fun getContentItemsOfMultipleTypes(
        contentItemTypes: List<ContentItemType>
    ): Flow<List<ContentItem>> {
        // The outer map runs once per emission of the DAO flow, and the inner map converts every
        // entity in that list. So an emission of three entities becomes one list of three
        // ContentItems in the same order, and an empty emission stays empty.
        return contentItemDao.getContentItemsOfMultipleTypes(
            contentItemTypes
        ).map { contentItems -> contentItems.map(ContentItemEntity::toContentItem) }
    }

    override suspend fun deleteContentItem(contentItemId: String) {
        contentItemDao.deleteContentItem(contentItemId)
    }

    override suspend fun deleteContentItems(contentItemIds: List<String>) {
        contentItemDao.deleteContentItems(contentItemIds)
    }

    override suspend fun getContentItemTypeByID(id: String): ContentItemType? {
        return contentItemDao.getContentItemTypeByID(id)
    }

    override suspend fun setContentItemsDeletedStatus(
        contentItemIds: List<String>,
        deleted: Boolean
    ) {
        contentItemDao.setContentItemsDeletedStatus(contentItemIds, deleted)
    }

    override suspend fun countByTypes(types: List<ContentItemType>): Long {
        return contentItemDao.countByTypes(types)
    }
}

package com.galrotra.galrotra.content.temproutesolution

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table
import com.galrotra.galrotra.content.temproutesolution.dataclasses.CollectionRoute
import com.galrotra.galrotra.data.DatabaseManager
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * The routes of a collection, read from the collection's entities in the main database: those not
 * taken out of it that are no waypoint, line, area or track of the markups table.
 */
class TempDatabaseManager(private val databaseManager: DatabaseManager) {

    fun fetchExistingCollectionRoutes(collectionId: String): List<CollectionRoute> =
        SQLite.select().from(ContentCollectionMarkupJoin::class.java)
            .where(ContentCollectionMarkupJoin_Table.content_collection_uuid.eq(collectionId))
            .and(ContentCollectionMarkupJoin_Table.removed_at.isNull())
            .queryList()
            .filter { entity ->
                databaseManager.fetchMarkupForUUID(entity.markupUUID)?.type?.name.let { it == null || it == MarkupType.ROUTE.name }
            }
            .map { CollectionRoute(it.markupUUID) }
}

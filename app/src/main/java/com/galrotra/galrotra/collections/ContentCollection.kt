package com.galrotra.galrotra.collections

import com.galrotra.common.migration.MarkupType
import com.talretro.domain.data.ContentCollectionPermissions
import java.util.Date

/**
 * A content collection (a folder of the user's markups) as the screens show it: its name, who made
 * it and when, and what is in it.
 */
data class ContentCollection(
    val uuid: String,
    val name: String,
    val createdBy: String?,
    val created: Date?,
    val entities: List<ContentCollectionEntity>,
    val permissions: ContentCollectionPermissions? = null,
    /** Whether the server holds the folder; the collection tables keep no such flag, so stored ones read false. */
    private val onServer: Boolean = false,
) {
    fun isOnServer(): Boolean = onServer

    companion object {
        fun fromModel(contentCollectionEntity: ContentCollectionModel, entityList: List<ContentCollectionEntity>) =
            ContentCollection(
                uuid = contentCollectionEntity.uuid,
                name = contentCollectionEntity.name,
                createdBy = contentCollectionEntity.created_by,
                created = contentCollectionEntity.created_at,
                entities = entityList,
            )

        /** The collections in the order the lists show them: by name, whatever its case. */
        fun sortedForDisplay(collections: List<ContentCollection>): List<ContentCollection> =
            collections.sortedBy { it.name.lowercase() }
    }
}

/** A markup in a collection, with its kind where known. */
data class ContentCollectionEntity(val markupUUID: String, val type: MarkupType? = null, val addedAt: java.util.Date? = null) {
    val entityUUID: String get() = markupUUID

    companion object {
        fun fromEntityModel(entityModel: ContentCollectionMarkupJoin) = ContentCollectionEntity(entityModel.markupUUID)
    }
}

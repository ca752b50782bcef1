package com.galrotra.galrotra.data

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupFactory
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.MarkupModel_Table
import com.galrotra.galrotra.markups.MarkupTypeCount
import com.galrotra.galrotra.people.OtherAccountInfo
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.galrotra.galrotra.utils.constants.MarkupType as DisplayMarkupType

/**
 * Reads the user's markups and their authors from the main database.
 */
class DatabaseManager {

    /** The stored markup with this uuid, as its own kind; null when there is none. */
    fun fetchMarkupForUUID(uuid: String): Markup? =
        MarkupModel.getMarkupModelForUUID(uuid)?.let { MarkupFactory.getMarkupFromModel(it) }

    /** The markups not flagged deleted, of [type], or of every type for NONE. */
    fun fetchAllUndeletedMarkups(type: MarkupType): List<Markup> {
        val where = SQLite.select().from(MarkupModel::class.java).where(MarkupModel_Table.isDeleted.eq(false))
        if (type != MarkupType.NONE) {
            where.and(MarkupModel_Table.type.eq(type.name))
        }
        return where.queryList().mapNotNull { MarkupFactory.getMarkupFromModel(it) }
    }

    /** How many undeleted markups each type has, and whether all of them are shown, by type. */
    fun fetchMarkupTypeCounts(): List<MarkupTypeCount> =
        fetchAllUndeletedMarkups(MarkupType.NONE)
            .groupBy { DisplayMarkupType.valueOf(it.type.name) }
            .toSortedMap(DisplayMarkupType.comparator)
            .map { (type, markups) -> MarkupTypeCount(type, markups.size, markups.all { it.isSelected }) }

    suspend fun fetchShareAuthors(userUUIDs: List<String>): List<OtherAccountInfo>? =
        com.galrotra.galrotra.data.fetchShareAuthors(userUUIDs).value
}

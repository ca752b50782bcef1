/*
 * Declares data access for lines: suspend writes and single-item lookups, plus Flow queries that
 * return lists of ContentItemWithLine.
 */
package com.galrotra.contentitem.data.localdata.db.line

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXLineString

import kotlinx.coroutines.flow.Flow

interface LineDao {
    suspend fun upsertLines(lines: List<LineEntity>)

    suspend fun upsertLine(line: LineEntity)

    suspend fun updateLinesVisibility(uuids: List<String>, isVisible: Boolean): Int

    /**
     * The WithGeometry and WithNoGeometry variants return the same ContentItemWithLine type, whose
     * geometry field is nullable.
     */
    fun getAllContentItemLinesWithGeometry(): Flow<List<ContentItemWithLine>>

    fun getAllContentItemLinesWithNoGeometry(): Flow<List<ContentItemWithLine>>

    suspend fun getContentItemLineWithGeometry(contentItemId: String): ContentItemWithLine?

    suspend fun getContentItemLineWithNoGeometry(contentItemId: String): ContentItemWithLine?

    suspend fun getLineGeometryObject(uuid: String): ONXLineString?

    suspend fun getLastUsedLineColor(): RGBAColor?
}

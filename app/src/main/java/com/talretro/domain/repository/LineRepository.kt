package com.talretro.domain.repository

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Line
import kotlinx.coroutines.flow.Flow

/**
 * Defines storage access for Line markups with the same save, lookup, Flow and visibility calls as
 * AreaRepository, but with a single last-used line color.
 */
interface LineRepository {
    suspend fun saveLine(line: Line): Boolean
    suspend fun saveLines(lines: List<Line>): Boolean
    fun getAllLinesWithGeometry(): Flow<List<Line>>
    fun getAllLinesNoGeometry(): Flow<List<Line>>

    suspend fun getLineByIdWithGeometry(uuid: String): Line
    suspend fun getLineByIdNoGeometry(uuid: String): Line
    /**
     * The result is nullable, so callers need a fallback color when none is returned.
     */
    suspend fun fetchLastUsedLineColor(): RGBAColor?
    suspend fun getLinePoints(uuid: String): List<ONXPoint>
    suspend fun updateLinesVisibility(uuids: List<String>, isVisible: Boolean): Boolean
}

/*
 * Defines storage access for Area markups: suspend calls save, look up and hide or show areas,
 * while the non-suspending calls return Flows that emit the whole area list.
 */
package com.talretro.domain.repository

import com.talretro.domain.data.FillAndLineColorHolder
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Area
import kotlinx.coroutines.flow.Flow

interface AreaRepository {
    suspend fun saveArea(area: Area): Boolean
    suspend fun saveAreas(areas: List<Area>): Boolean
    fun getAllAreasWithGeometry(): Flow<List<Area>>
    fun getAllAreasNoGeometry(): Flow<List<Area>>
    /**
     * The return type is non-null, so an implementation cannot report a missing uuid by returning
     * null.
     */
    suspend fun getAreaByIdWithGeometry(uuid: String): Area
    suspend fun getAreaByIdNoGeometry(uuid: String): Area
    suspend fun fetchLastAreaFillAndLineColor(): FillAndLineColorHolder?
    suspend fun getAreaPoints(uuid: String): List<ONXPoint>
    suspend fun updateAreasVisibility(uuids: List<String>, isVisible: Boolean): Boolean
}

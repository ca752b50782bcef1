/*
 * Converts offline map records between the table class and the DTO in both directions by copying
 * each field by name, and adds a helper that converts a whole list of table rows.
 */
package com.galrotra.offlinemaps.data.database.extensions

import com.galrotra.offlinemaps.data.database.tables.OfflineMapTable
import com.galrotra.offlinemaps.data.dto.OfflineMapDto

/**
 * Passes all thirteen table fields as named arguments, so the order of parameters in the two
 * constructors does not have to match.
 */
fun OfflineMapTable.toDto() = OfflineMapDto(
    id = id,
    uuid = uuid,
    name = name,
    notes = notes,
    createdAt = createdAt,
    updatedAt = updatedAt,
    polyline = polyline,
    mapDetail = mapDetail,
    regionVersion = regionVersion,
    currentState = currentState,
    updateType = updateType,
    fileSizeBytes = fileSizeBytes,
    tilesUpdatedAt = tilesUpdatedAt
)

/**
 * Mirror of toDto: a field added to the table must also be passed here and in toDto, or it is lost
 * on a round trip.
 */
fun OfflineMapDto.toTable() = OfflineMapTable(
    id = id,
    uuid = uuid,
    name = name,
    notes = notes,
    createdAt = createdAt,
    updatedAt = updatedAt,
    polyline = polyline,
    mapDetail = mapDetail,
    regionVersion = regionVersion,
    currentState = currentState,
    updateType = updateType,
    fileSizeBytes = fileSizeBytes,
    tilesUpdatedAt = tilesUpdatedAt
)

/**
 * Maps each element in order, so an empty list gives an empty list.
 */
fun List<OfflineMapTable>.toOfflineMapDtoList(): List<OfflineMapDto> = map { it.toDto() }

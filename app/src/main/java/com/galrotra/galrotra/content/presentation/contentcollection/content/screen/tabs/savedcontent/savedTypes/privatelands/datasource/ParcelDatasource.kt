/*
 * Declares suspend access to saved private land parcels by id, plus a count, a full list and an
 * optional point location for a parcel.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource

import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.markups.data.dto.ParcelDto

/** Where the user's saved private land parcels are kept. */
interface ParcelDatasource {
    suspend fun fetch(id: String): ParcelDto?
    suspend fun commit(id: String)
    suspend fun remove(id: String)
    suspend fun count(): Int
    suspend fun all(): List<ParcelDto>
    suspend fun parcelLocation(parcel: ParcelDto): ONXGeometry.ONXPoint?
}

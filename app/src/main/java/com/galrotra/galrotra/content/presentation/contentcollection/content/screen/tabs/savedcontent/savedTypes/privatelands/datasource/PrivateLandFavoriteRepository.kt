/*
 * Wraps a parcel datasource and a layer auto-enable use case so callers can check, add and remove
 * saved private-land parcels by id, read how many are saved, and load a parcel and its point
 * location. Saved state is not stored here: it is read back from the datasource each time, so
 * commit and remove are what change later answers from isFavorite and parcel.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource

import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.markups.data.dto.ParcelDto
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.layers.v2.domain.AutoEnablePrivateLandLayerByUserHasAccessUseCase

class PrivateLandFavoriteRepository(
    private val parcelDatasource: ParcelDatasource,
    private val autoEnablePrivateLandLayerByUserHasAccess: AutoEnablePrivateLandLayerByUserHasAccessUseCase,
    private val getUserIDUseCase: GetUserIDUseCase,
) {

    /**
     * Returns the use case's result for the state abbreviation unchanged.
     */
    suspend fun autoEnableStatePrivateLandLayer(stateAbbreviation: String): Boolean =
        autoEnablePrivateLandLayerByUserHasAccess(stateAbbreviation)

    /**
     * Any non-null parcel for the id counts as saved; a null fetch means not saved.
     */
    suspend fun isFavorite(id: String): Boolean =
        parcelDatasource.fetch(id) != null

    suspend fun removeFavorite(id: String) {
        parcelDatasource.remove(id)
    }

    suspend fun addFavorite(id: String) {
        parcelDatasource.commit(id)
    }

    /**
     * Only the count comes from the datasource; the Boolean half is always false here.
     */
    suspend fun favoriteCount(): Pair<Int, Boolean> {
        return Pair(parcelDatasource.count(), false)
    }

    suspend fun parcel(id: String): ParcelDto?  = parcelDatasource.fetch(id)

    suspend fun parcelLocation(parcel: ParcelDto): ONXGeometry.ONXPoint? {
        return parcelDatasource.parcelLocation(parcel)
    }
}

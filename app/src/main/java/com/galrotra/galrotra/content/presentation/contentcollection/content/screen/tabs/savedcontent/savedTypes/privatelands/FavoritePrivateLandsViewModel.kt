/*
 * Extends the shared favorite view model with private-land parcel lookups. Analytics,
 * connectivity, queries and pager go straight to FavoriteViewModel, which handles listing and
 * counting. The three suspend methods here forward to PrivateLandFavoriteRepository. A caller
 * usually fetches a parcel first and then passes the result to parcelLocation.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.markups.data.dto.ParcelDto
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.FavoriteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource.PrivateLandFavoriteRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.queries.PrivateLandFavoritePager
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.queries.PrivateLandFavoriteQueries
import com.galrotra.galrotra.split.SplitSDKProvider

class FavoritePrivateLandsViewModel(
    send: SendAnalyticsEventUseCase,
    private val splitSDKProvider: SplitSDKProvider,
    queries: PrivateLandFavoriteQueries,
    pagerSource: PrivateLandFavoritePager,
    connectivityRepository: ConnectivityRepository,
    private val privateLandFavoriteRepository: PrivateLandFavoriteRepository
) : FavoriteViewModel(
    send,
    connectivityRepository,
    queries,
    pagerSource
) {

    /**
     * Must be called from a coroutine. A null result from the repository is passed back unchanged,
     * so callers must handle a missing parcel.
     */
    suspend fun parcel(id: String): ParcelDto? {
        return privateLandFavoriteRepository.parcel(id)
    }

    /**
     * The repository's boolean is returned as is. No check on the abbreviation is done here.
     */
    suspend fun autoEnableStatePrivateLandLayer(stateAbbreviation: String): Boolean {
        return privateLandFavoriteRepository.autoEnableStatePrivateLandLayer(stateAbbreviation)
    }

    /**
     * A null parcel returns null without calling the repository. This lets the nullable result of
     * parcel(id) be passed in directly.
     */
    suspend fun parcelLocation(parcel: ParcelDto?): ONXGeometry.ONXPoint? {
        return parcel?.let { privateLandFavoriteRepository.parcelLocation(it) }
    }

}

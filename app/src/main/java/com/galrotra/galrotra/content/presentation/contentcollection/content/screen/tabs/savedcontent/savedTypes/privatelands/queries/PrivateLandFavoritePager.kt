/*
 * Publishes saved private lands as a paging flow for the FavoritePagingDatasource interface. The
 * Pager, set to a page size of 20, builds pages from PrivateLandFavoritePagerCaller over the
 * injected ParcelDatasource and exposes them through flow.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.queries

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource.ParcelDatasource
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoritePagingDatasource

import kotlinx.coroutines.flow.Flow

class PrivateLandFavoritePager(
    private val parcelDatasource: ParcelDatasource,
) : FavoritePagingDatasource {
    /**
     * The factory creates a new source each time it is called, because a PagingSource cannot be
     * reused after it is invalidated on refresh.
     */
    private val pager =
        Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { PrivateLandFavoritePagerCaller(parcelDatasource) },
        )

    override val flow: Flow<PagingData<Any>> = pager.flow
}

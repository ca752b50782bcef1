/*
 * Supplies the ParcelDatasource that PrivateLandFavoriteRepository reads and writes, backing it
 * with a MarkupParcelDatasource built from an IO dispatcher, a markup repository and a
 * synchronizer.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource.di

import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource.MarkupParcelDatasource
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource.ParcelDatasource
import com.galrotra.galrotra.sync.Synchronizer
import kotlinx.coroutines.CoroutineDispatcher

object PrivateLandFavoriteRepositoryModule {
    /**
     * Each call builds a new instance, and the object keeps none between calls.
     */
    fun providePrivateLandDatasource(
        ioDispatcher: CoroutineDispatcher,
        markupRepository: MarkupRepository,
        synchronizer: Synchronizer,
    ): ParcelDatasource = MarkupParcelDatasource(ioDispatcher, markupRepository, synchronizer)
}

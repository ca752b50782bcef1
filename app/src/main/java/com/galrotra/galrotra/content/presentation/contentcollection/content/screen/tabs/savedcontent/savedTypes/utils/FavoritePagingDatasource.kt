package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/** The pages of one kind of saved content. */
interface FavoritePagingDatasource {
    val flow: Flow<PagingData<Any>>
}

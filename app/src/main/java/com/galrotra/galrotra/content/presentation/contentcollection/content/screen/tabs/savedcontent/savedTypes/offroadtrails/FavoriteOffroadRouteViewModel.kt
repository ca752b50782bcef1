package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.FavoriteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoritePagerBase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritableType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The favorite offroad routes (the supergraph's offroad routes), listed a page at a time by [pager].
 */
@HiltViewModel
class FavoriteOffroadRouteViewModel @Inject constructor(
    send: SendAnalyticsEventUseCase,
    connectivityRepository: ConnectivityRepository,
    queries: FavoritableType,
    pager: FavoritePagerBase,
) : FavoriteViewModel(send, connectivityRepository, queries, pager)

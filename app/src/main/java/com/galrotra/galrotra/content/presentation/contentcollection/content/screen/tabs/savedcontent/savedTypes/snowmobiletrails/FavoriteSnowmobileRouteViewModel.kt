package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snowmobiletrails

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.FavoriteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritableType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The favorite snowmobile routes (the supergraph's snowmobile routes).
 */
@HiltViewModel
class FavoriteSnowmobileRouteViewModel @Inject constructor(
    send: SendAnalyticsEventUseCase,
    connectivityRepository: ConnectivityRepository,
    queries: FavoritableType,
) : FavoriteViewModel(send, connectivityRepository, queries)

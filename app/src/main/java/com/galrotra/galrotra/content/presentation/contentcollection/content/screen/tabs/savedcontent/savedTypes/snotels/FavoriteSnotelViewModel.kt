package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snotels

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.FavoriteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritableType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The favorite snow stations, on the saved content's favorite kind that the app's graph gives for
 * them.
 */
@HiltViewModel
class FavoriteSnotelViewModel @Inject constructor(
    send: SendAnalyticsEventUseCase,
    connectivityRepository: ConnectivityRepository,
    queries: FavoritableType,
) : FavoriteViewModel(send, connectivityRepository, queries)

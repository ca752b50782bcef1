package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.routes.toAnalyticsString
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritableType
import androidx.paging.PagingData
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoritePagingDatasource
import com.galrotra.supergraph.type.RoutePromotionReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Whether each piece of content of one favorite type is a favorite, and adding or removing it.
 */
open class FavoriteViewModel(
    private val send: SendAnalyticsEventUseCase,
    private val connectivityRepository: ConnectivityRepository,
    private val queries: FavoritableType,
    pagingDatasource: FavoritePagingDatasource? = null,
) : ViewModel() {
    /** The saved content's pages, for a kind that lists them; none for the others. */
    val pagerSource: Flow<PagingData<Any>> = pagingDatasource?.flow ?: emptyFlow()

    private val _favorites = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    /** The favorite state of each id asked about; an id is absent until its state is known. */
    val favorites: StateFlow<Map<String, Boolean>> = _favorites.asStateFlow()

    fun isOnline(): Boolean = connectivityRepository.isOnlineMode()

    private val _state = MutableStateFlow(FavoriteListState(hasNetworkConnectivity = isOnline()))

    /** The saved list's count and connectivity, for its row and its screen. */
    val state: StateFlow<FavoriteListState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            connectivityRepository.shouldBeConsideredOfflineFlow.collect { offline ->
                _state.update { it.copy(hasNetworkConnectivity = !offline) }
            }
        }
    }

    /** Whether the kind's saved list is offered. */
    open suspend fun isEnabled(): Boolean = true

    /** Counts the saved content of the kind into [state]; when the count fails, it stays as it was. */
    suspend fun countFavorites() {
        runCatching { queries.favoriteCount() }
            .onSuccess { (count, hasMore) -> _state.update { it.copy(pagedCountEstimate = count, hasMore = hasMore) } }
            .onFailure { Timber.w(it, "Favorite count") }
    }

    /** Removes [uuid] from the saved content, reports it from [origin] and counts again. */
    suspend fun removeFavorite(
        uuid: String,
        name: String?,
        origin: AnalyticsEvent.FavoriteAnalyticsOrigin,
        promotionReasons: String? = null,
    ) {
        runCatching { queries.removeFavorite(uuid) }
            .onSuccess {
                AnalyticsEvent.FavoriteAddOrRemove(origin, uuid, name, promotionReasons).onRemove(queries.analyticeType(), send)
                countFavorites()
            }
            .onFailure { Timber.w(it, "Favorite removal of %s", uuid) }
    }

    /** Removes the saved route [id], reporting why it was promoted ([promotionReasons]). */
    suspend fun removeFavorite(
        id: String,
        resourceName: String?,
        promotionReasons: List<RoutePromotionReason>,
        origin: AnalyticsEvent.FavoriteAnalyticsOrigin,
    ) = removeFavorite(id, resourceName, origin, promotionReasons.toAnalyticsString())

    /** Reports that the saved [uuid] was opened from its list. */
    fun favoriteViewedSuccess(uuid: String, name: String?) {
        send(AnalyticsEvent.FavoriteViewedSuccess(queries.analyticeType(), uuid, name))
    }

    /** Asks the server whether [gqlId] is a favorite; offline, or when the call fails, it stays unknown. */
    fun loadFavorite(gqlId: String) {
        if (!isOnline()) return
        viewModelScope.launch {
            runCatching { queries.isFavorite(gqlId) }
                .onSuccess { favorite -> _favorites.update { it + (gqlId to favorite) } }
                .onFailure { Timber.w(it, "Favorite state of %s", gqlId) }
        }
    }

    /**
     * Adds [gqlId] to the favorites, or removes it when it is one. The button shows the new state
     * at once and goes back to the old one when the server refuses; the event goes out on success.
     */
    fun toggleFavorite(gqlId: String, analytics: AnalyticsEvent.FavoriteAddOrRemove) {
        if (!isOnline()) return
        val wasFavorite = _favorites.value[gqlId] == true
        _favorites.update { it + (gqlId to !wasFavorite) }
        viewModelScope.launch {
            runCatching {
                if (wasFavorite) queries.removeFavorite(gqlId) else queries.addFavorite(gqlId)
            }.onSuccess {
                if (wasFavorite) analytics.onRemove(queries.analyticeType(), send) else analytics.onAdd(queries.analyticeType(), send)
            }.onFailure { error ->
                Timber.w(error, "Favorite change of %s", gqlId)
                _favorites.update { it + (gqlId to wasFavorite) }
            }
        }
    }
}

/**
 * A saved list's state: how many it holds ([hasMore] when more than counted) and whether the
 * device is online.
 */
data class FavoriteListState(
    val pagedCountEstimate: Int = 0,
    val hasMore: Boolean = false,
    val hasNetworkConnectivity: Boolean = true,
)

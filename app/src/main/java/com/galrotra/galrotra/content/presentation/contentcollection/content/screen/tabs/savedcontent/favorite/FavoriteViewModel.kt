package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritableType
import androidx.paging.PagingData
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoritePagingDatasource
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

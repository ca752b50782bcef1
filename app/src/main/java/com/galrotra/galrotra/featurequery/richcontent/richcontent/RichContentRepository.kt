package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.apollographql.apollo.ApolloClient
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.map.MapMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The rich content state the query cards share: the map's current activity mode.
 */
@Singleton
class RichContentRepository @Inject constructor(
    private val apolloClient: ApolloClient,
) {
    private val _currentMode = MutableStateFlow<MapModeState>(MapModeState.Uninitialized)
    val currentMode: StateFlow<MapModeState> = _currentMode.asStateFlow()

    /** The current mode, or null until it is known. */
    val currentModeOrNull: MapMode?
        get() = (currentMode.value as? MapModeState.Known)?.mapMode

    fun updateCurrentMapMode(mapMode: MapMode) {
        _currentMode.value = MapModeState.Known(mapMode)
    }
}

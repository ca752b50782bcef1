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
 * The rich content state the query cards share: the map's current activity mode and the stack of
 * overview screens the query card shows, the last on top.
 */
@Singleton
class RichContentRepository @Inject constructor(
    private val apolloClient: ApolloClient,
) {
    private val _currentMode = MutableStateFlow<MapModeState>(MapModeState.Uninitialized)
    val currentMode: StateFlow<MapModeState>
        @JvmName("currentMode") get() = _currentMode.asStateFlow()

    fun getCurrentMode(): StateFlow<MapModeState> = currentMode

    /** The current mode, or null until it is known. */
    val currentModeOrNull: MapMode?
        @JvmName("currentModeOrNull") get() = (currentMode.value as? MapModeState.Known)?.mapMode

    fun getCurrentModeOrNull(): MapMode? = currentModeOrNull

    fun updateCurrentMapMode(mapMode: MapMode) {
        _currentMode.value = MapModeState.Known(mapMode)
    }

    private val overviewBackStack = mutableListOf<OverviewFragmentArgs>()
    private val _overviewFragmentArgs = MutableStateFlow<OverviewFragmentArgs?>(null)

    /** The args of the overview screen on top, or null when none is open. */
    val overviewFragmentArgs: StateFlow<OverviewFragmentArgs?> = _overviewFragmentArgs.asStateFlow()

    fun getOverviewBackStack(): List<OverviewFragmentArgs> = overviewBackStack.toList()

    /** Opens an overview screen over the ones already open. */
    fun pushOverviewScreen(args: OverviewFragmentArgs) {
        overviewBackStack.add(args)
        _overviewFragmentArgs.value = args
    }

    /** Closes the overview screen on top; the one below it, if any, shows again. */
    fun popOverviewScreen() {
        overviewBackStack.removeLastOrNull()
        _overviewFragmentArgs.value = overviewBackStack.lastOrNull()
    }

    fun clearOverviewScreens() {
        overviewBackStack.clear()
        _overviewFragmentArgs.value = null
    }
}

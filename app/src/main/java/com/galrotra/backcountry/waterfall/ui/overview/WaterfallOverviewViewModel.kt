/*
 * Drives a waterfall overview screen by turning a waterfall id from the navigation route into a
 * single observable screen state. The stored waterfall from the repository is mapped into offline
 * and online content. That content is combined with the loading flag and tile content held in
 * InternalState, the map mode, the subscription and the error-report flag. At start, tile content
 * is fetched from the map's destination plugin, then a network refresh runs each time connectivity
 * reports online. The retry and focus actions reuse the same internal state and the published
 * state.
 */
package com.galrotra.backcountry.waterfall.ui.overview

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.backcountry.waterfall.data.repo.WaterfallRepository
import com.galrotra.backcountry.waterfall.domain.mapper.toWaterfallOverviewOfflineContent
import com.galrotra.backcountry.waterfall.domain.mapper.toWaterfallOverviewOnlineContent
import com.galrotra.backcountry.waterfall.domain.model.WaterfallKeys
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewOfflineContent
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewOnlineContent
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewState
import com.galrotra.backcountry.waterfall.ui.state.WaterfallNavDestinations
import com.galrotra.core.log.Log
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.map.MapMode
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorViewModelImpl
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.ui.viewmodel.forViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable

class WaterfallOverviewViewModel(
    private val waterfallRepository: WaterfallRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val defaultDispatcher: CoroutineDispatcher,
    mapRepository: MapRepository,
    richContentRepository: RichContentRepository,
    viewerRepository: ViewerRepository,
    featureQueryRepository: FeatureQueryRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val reportErrorViewModel = ReportErrorViewModelImpl(featureQueryRepository)
    val errorReportIsBeingSent: LiveData<Boolean>
        get() = reportErrorViewModel.errorReportIsBeingSent


    /**
     * A payload that encodes null decodes to null through the nullable serializer. Serialization
     * and argument failures are logged and also give null, so a bad route never throws here.
     */
    private val waterfallKeys: WaterfallKeys? =
        savedStateHandle.toRoute<WaterfallNavDestinations.Overview>().let { overview ->
            try {
                backcountrySerializer.decodeFromString(
                    WaterfallKeys.serializer().nullable,
                    overview.waterfallKeysEncoded
                )
            } catch (e: SerializationException) {
                Log.e("Failed to decode waterfall keys", e)
                null
            } catch (e: IllegalArgumentException) {
                Log.e("Failed to decode waterfall keys", e)
                null
            }
        }

    /**
     * Falls back to an empty id when the keys are missing. A blank id skips every load, so the
     * screen ends in the error state.
     */
    private val waterfallId = waterfallKeys?.id.orEmpty()

    /**
     * Emits an (offline, online) pair. Both sides are null when the repository emits null.
     */
    private val waterfallContentFlow = waterfallRepository.getWaterfall(waterfallId)
        .map { waterfall ->
            waterfall?.toWaterfallOverviewOfflineContent() to
                    waterfall?.toWaterfallOverviewOnlineContent()
        }

    internal val internalState = MutableStateFlow(InternalState())

    /**
     * combine emits only after all five sources have emitted once, so initialValue stands in until
     * then. A null subscription counts as basic. Map modes other than Known become null.
     */
    val state: StateFlow<WaterfallOverviewState> = combine(
        internalState, waterfallContentFlow, richContentRepository.getCurrentMode(),
        viewerRepository.getSubscriptionFlow(), errorReportIsBeingSent.asFlow()
    ) { internalState, (offlineContent, onlineContent), mapModeState, subscription, errorReportIsBeingSent ->
        return@combine buildWaterfallOverviewState(
            internalState = internalState,
            isBasicUser = subscription?.isBasic() != false,
            errorReportIsBeingSent = errorReportIsBeingSent,
            mapMode = (mapModeState as? MapModeState.Known)?.mapMode,
            offlineContent = offlineContent,
            onlineContent = onlineContent
        )
    }
        .flowOn(defaultDispatcher)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.forViewModel,
            initialValue = buildWaterfallOverviewState(
                internalState = internalState.value,
                isBasicUser = viewerRepository.getSubscription()?.isBasic() != false,
                errorReportIsBeingSent = errorReportIsBeingSent.value == true,
                mapMode = richContentRepository.getCurrentModeOrNull(),
                offlineContent = null,
                onlineContent = null
            )
        )

    private val destinationPlugin = mapRepository.getDestinationPlugin()

    init {
        if (waterfallId.isNotBlank()) {
            viewModelScope.launch(defaultDispatcher) {
                fetchTileContent()
                // collectLatest cancels a refresh still running when connectivity changes again.
                // isLoading is cleared after every emission, online or not. Tile content is
                // fetched before collecting starts, so it can serve as the fallback while offline.
                connectivityUtils.onlineFlow.collectLatest { online ->
                    if (online) {
                        internalState.update { it.copy(isLoading = true) }

                        refreshNetworkContent()
                    }
                    internalState.update { it.copy(isLoading = false) }
                }
            }
        } else {
            internalState.update { it.copy(isLoading = false) }
        }
    }

    fun retryLoadingWaterfall() {
        if (waterfallId.isNotBlank()) {
            viewModelScope.launch(defaultDispatcher) {
                internalState.update { it.copy(isLoading = true) }

                // Online, this refreshes only the network data and keeps the last tile content.
                // Offline, it refetches tile content only.
                if (connectivityUtils.online) {
                    refreshNetworkContent()
                } else {
                    fetchTileContent()
                }

                internalState.update { it.copy(isLoading = false) }
            }
        }
    }

    fun focusWaterfall() {
        // Reads the published state, whose offline content already falls back to tile content, so
        // panning works even when the repository has no stored waterfall.
        val coordinates = state.value.offlineContent?.coordinates

        if (coordinates != null) {
            destinationPlugin?.panCameraToDestination(coordinates)
        }
    }

    private suspend fun fetchTileContent() {
        // Without a destination plugin, or when nothing matches, the result is null and replaces
        // any earlier tile content.
        val requestedFeature = destinationPlugin?.fetchDestinationById(
            waterfallId,
            BackcountryMapFeature.WATERFALL
        )

        internalState.update { state ->
            state.copy(tileContent = requestedFeature?.toWaterfallOverviewOfflineContent())
        }
    }

    @VisibleForTesting
    internal suspend fun refreshNetworkContent() {
        val error = "Error refreshing waterfall data. Waterfall ID: $waterfallId"

        // Nothing here reads the refresh result; new data can reach the screen only through
        // waterfallContentFlow. Exceptions other than these two propagate to the launching
        // coroutine.
        try {
            waterfallRepository.refreshWaterfall(waterfallId)
        } catch (e: ApiException) {
            Log.e(error, e)
        } catch (e: ConnectionException) {
            Log.e(error, e)
        }
    }

    /**
     * hasError is never set while loading. Example: not loading, with offline content present but
     * online content null, gives an error only if the device is online. With no offline and no
     * tile content, it is an error either way. connectivityUtils.online is read directly, so it is
     * re-evaluated only when one of the combined sources emits.
     */
    private fun buildWaterfallOverviewState(
        internalState: InternalState,
        isBasicUser: Boolean,
        errorReportIsBeingSent: Boolean,
        mapMode: MapMode?,
        offlineContent: WaterfallOverviewOfflineContent?,
        onlineContent: WaterfallOverviewOnlineContent?,
    ) = WaterfallOverviewState(
        isLoading = internalState.isLoading,
        hasError = !internalState.isLoading &&
                ((offlineContent ?: internalState.tileContent) == null ||
                        connectivityUtils.online && onlineContent == null),
        isBasicUser = isBasicUser,
        isFeedbackInFlight = errorReportIsBeingSent,
        mapMode = mapMode,
        offlineContent = offlineContent ?: internalState.tileContent,
        onlineContent = onlineContent
    )

    /**
     * @param isLoading true while waterfall content is being loaded, starting before the connectivity status is known
     * @param tileContent offline content fetched through the destination plugin, null when not available
     */
    internal data class InternalState(
        val isLoading: Boolean = true,
        val tileContent: WaterfallOverviewOfflineContent? = null,
    )
}

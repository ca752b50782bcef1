/*
 * Builds the peak overview screen state from the peak keys decoded from the navigation route. A
 * single StateFlow combines local loading and tile state, the repository's peak content, the map
 * mode, the subscription and the error-report flag. When the peak id is usable, init fetches tile
 * content once through the destination plugin. It then refreshes the peak from the network each
 * time connectivity reports online. Tile content only fills in when the repository has no offline
 * content.
 */
package com.galrotra.backcountry.peak.ui.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.galrotra.backcountry.common.util.getBackcountrySerializer
import com.galrotra.backcountry.destination.map.DestinationPlugin
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.backcountry.peak.data.repo.PeakRepository
import com.galrotra.backcountry.peak.domain.mapper.toPeakOverviewOfflineContent
import com.galrotra.backcountry.peak.domain.mapper.toPeakOverviewOnlineContent
import com.galrotra.backcountry.peak.domain.model.PeakKeys
import com.galrotra.backcountry.peak.ui.overview.state.PeakOverviewOfflineContent
import com.galrotra.backcountry.peak.ui.overview.state.PeakOverviewOnlineContent
import com.galrotra.backcountry.peak.ui.overview.state.PeakOverviewState
import com.galrotra.backcountry.peak.ui.state.PeakNavDestinations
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException

internal class PeakOverviewViewModel(
    private val peakRepository: PeakRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val defaultDispatcher: CoroutineDispatcher,
    mapRepository: MapRepository,
    richContentRepository: RichContentRepository,
    viewerRepository: ViewerRepository,
    featureQueryRepository: FeatureQueryRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Comes from its own ReportErrorViewModelImpl instance and is read twice: as a flow inside
     * combine and through its current value for the initial state.
     */
    val errorReportIsBeingSent: LiveData<Boolean> = ReportErrorViewModelImpl(featureQueryRepository).errorReportIsBeingSent

    /**
     * Starts with isLoading true and no tile content, so the first state the screen sees is
     * loading.
     */
    private val internalState = MutableStateFlow(InternalState())
    val state: StateFlow<PeakOverviewState>

    /**
     * Decoding failures of either caught kind are logged and give null, which makes peakId empty
     * below.
     */
    private val peakKeys: PeakKeys? = run {
        val routeData = savedStateHandle.toRoute<PeakNavDestinations.Overview>()
        try {
            getBackcountrySerializer().decodeFromString<PeakKeys?>(routeData.peakKeysEncoded)
        } catch (e: SerializationException) {
            Log.e("Failed to decode peak keys", e)
            null
        } catch (e: IllegalArgumentException) {
            Log.e("Failed to decode peak keys", e)
            null
        }
    }

    private val destinationPlugin: DestinationPlugin? = mapRepository.getDestinationPlugin()
    /**
     * An empty id skips all fetching in init and clears loading at once, although getPeak is still
     * subscribed with the empty id.
     */
    private val peakId: String = peakKeys?.id.orEmpty()

    /**
     * The pair holds offline content first and online content second; a null peak gives (null,
     * null).
     */
    private val peakContentFlow = peakRepository.getPeak(peakId).map { peak ->
        peak?.toPeakOverviewOfflineContent() to peak?.toPeakOverviewOnlineContent()
    }

    init {
        // A null or basic subscription counts as a basic user, and a map mode is passed only when
        // the mode state is Known.
        state = combine(
            internalState,
            peakContentFlow,
            richContentRepository.getCurrentMode(),
            viewerRepository.getSubscriptionFlow(),
            errorReportIsBeingSent.asFlow()
        ) { internalState, offlineOnlineContent, mapModeState, subscription, isErrorReportBeingSent ->
            buildPeakOverviewState(
                internalState = internalState,
                isBasicUser = subscription?.isBasic() != false,
                isErrorBeingSent = isErrorReportBeingSent,
                mapMode = (mapModeState as? MapModeState.Known)?.mapMode,
                offlineContent = offlineOnlineContent.first,
                onlineContent = offlineOnlineContent.second
            )
        }.flowOn(defaultDispatcher)
            .stateIn(
                viewModelScope,
                SharingStarted.forViewModel,
                buildPeakOverviewState(
                    internalState = internalState.value,
                    isBasicUser = viewerRepository.getSubscription()?.isBasic() != false,
                    isErrorBeingSent = errorReportIsBeingSent.value == true,
                    mapMode = richContentRepository.getCurrentModeOrNull(),
                    offlineContent = null,
                    onlineContent = null
                )
            )

        // Tile content is fetched once before connectivity is collected. collectLatest cancels an
        // in-flight refresh when connectivity changes again. Loading is cleared after every
        // emission, online or offline, so going offline leaves isLoading false without a refresh.
        if (peakId.isNotBlank()) {
            viewModelScope.launch(defaultDispatcher) {
                fetchTileContent()
                connectivityUtils.onlineFlow.collectLatest { isOnline ->
                    if (isOnline) {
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

    private suspend fun fetchTileContent() {
        // A missing plugin or a null lookup result stores null tile content.
        val responseContent = destinationPlugin?.fetchDestinationById(peakId, BackcountryMapFeature.PEAK)?.toPeakOverviewOfflineContent()
        internalState.update { it.copy(tileContent = responseContent) }
    }

    /**
     * Only ApiException and ConnectionException are logged and swallowed. The result of
     * refreshPeak is not used here; new data reaches the screen only through the flows combined in
     * init.
     */
    private suspend fun refreshNetworkContent() {
        val errorMessage = "Error refreshing peak data. Peak ID: $peakId"
        try {
            peakRepository.refreshPeak(peakId)
        } catch (e: ApiException) {
            Log.e(errorMessage, e)
        } catch (e: ConnectionException) {
            Log.e(errorMessage, e)
        }
    }

    private fun buildPeakOverviewState(
        internalState: InternalState,
        isBasicUser: Boolean,
        isErrorBeingSent: Boolean,
        mapMode: MapMode?,
        offlineContent: PeakOverviewOfflineContent?,
        onlineContent: PeakOverviewOnlineContent?
    ): PeakOverviewState {
        // Repository offline content wins and tile content is only the fallback.
        val offlineOnlineContent = offlineContent ?: internalState.tileContent
        // connectivityUtils.online is read when the state is built, not combined as an input.
        // Example: not loading, tile content present, online, onlineContent null gives
        // showNoContentState true. The same case while offline gives false.
        return PeakOverviewState(
            isLoading = internalState.isLoading,
            showNoContentState = !internalState.isLoading &&
                (
                    (offlineOnlineContent) == null ||
                        (connectivityUtils.online && onlineContent == null)
                    ),
            isBasicUser = isBasicUser,
            isErrorReportBeingSent = isErrorBeingSent,
            mapMode = mapMode,
            peakOverviewOfflineContent = offlineOnlineContent,
            peakOverviewOnlineContent = onlineContent
        )
    }

    /**
     * Holds the state that only this view model changes: the loading flag and the tile-lookup
     * result.
     */
    private data class InternalState(
        val isLoading: Boolean = true,
        val tileContent: PeakOverviewOfflineContent? = null
    )
}

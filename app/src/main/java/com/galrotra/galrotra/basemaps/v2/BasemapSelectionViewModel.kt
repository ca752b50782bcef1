/*
 * Backs the basemap picker. It turns the repository's selected basemap into tappable list items
 * and 3D-style button states. It keeps the 2D/3D selector's selected and locked flags. It decides
 * whether the selection card is shown or a one-shot event is sent to open the combined basemap and
 * layers screen instead. Every user pick goes through selectBasemapItem, which updates
 * BasemapRepository first and then sends the change analytics. basemapState merges the item list,
 * the dimension buttons, the upsell flag and the promo video config into one display object.
 */
package com.galrotra.galrotra.basemaps.v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.utils.setOrPost
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.map.BasemapInfo
import com.galrotra.map.MapViewMode
import com.galrotra.map.R as MapR
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.basemaps.imagery.BasemapImageryMapper
import com.galrotra.galrotra.basemaps.ui.BasemapDimensionButtonState
import com.galrotra.galrotra.basemaps.ui.BasemapDimensionId
import com.galrotra.galrotra.basemaps.ui.BasemapDimensionSelectorState
import com.galrotra.galrotra.basemaps.ui.BasemapItem
import com.galrotra.galrotra.featureaccess.features.OffroadBasemapsLayersFeatureAccess
import com.galrotra.galrotra.layers.simple.ui.BasemapButtonState
import com.galrotra.galrotra.layers.simple.ui.ChipLabelState
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.galrotra.purchase.upsells.data.PromoVideoPlayerConfig
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.isOffroad
import com.galrotra.galrotra.utils.constants.BasemapImageryType
import com.galrotra.purchase.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BasemapSelectionViewModel(
    connectivityUtils: ConnectivityUtils,
    private val basemapRepository: BasemapRepository,
    private val mapRepository: MapRepository,
    private val viewerRepository: ViewerRepository,
    purchaseExperimentsRepository: PurchaseExperimentsRepository,
    private val preferencesDatasource: PreferencesDatasource,
    private val send: SendAnalyticsEventUseCase,
    basemapImageryMapper: BasemapImageryMapper,
    private val offroadBasemapsLayersFeatureAccess: OffroadBasemapsLayersFeatureAccess,
) : ViewModel() {

    val subscription: Subscription?
        get() = viewerRepository.subscription

    private var _isInLandscapeMode = false
    fun setIsLandscapeMode(landscapeMode: Boolean) {
        _isInLandscapeMode = landscapeMode
    }

    /**
     * Starts hidden. Because ShowBasemapParams is a data class and StateFlow skips values equal to
     * the current one, setting the same show/showOverFragment pair again notifies no collector.
     */
    private val _showBasemapSelectionCard = MutableStateFlow(ShowBasemapParams(false, false))
    val showBasemapSelectionCard: StateFlow<ShowBasemapParams> = _showBasemapSelectionCard

    data class ShowBasemapParams(val show: Boolean, val showOverFragment: Boolean)

    /**
     * Created with no replay, so an emit while nothing is collecting is not kept for a later
     * collector.
     */
    private val _presentCombinedBasemapLayersExperience = MutableSharedFlow<Unit>()
    val presentCombinedBasemapLayersExperience: SharedFlow<Unit> =
        _presentCombinedBasemapLayersExperience.asSharedFlow()

    fun getCurrentBasemapMarketingString(): String {
        return basemapRepository.getCurrentBasemapMarketingString()
    }

    /**
     * The label stored here is read back by selectBasemapItem for the change analytics event.
     * COMPASS_MODE and FREE both map to "free mode", and DRIVING_MODE and FIX_HEADING both map to
     * "fixed heading".
     */
    fun setMapViewModeString(mapViewMode: MapViewMode) {
        val mapViewModeString = when (mapViewMode) {
            MapViewMode.COMPASS_MODE, MapViewMode.FREE -> "free mode"
            MapViewMode.DRIVING_MODE, MapViewMode.FIX_HEADING -> "fixed heading"
            MapViewMode.FIX_LOCATION -> "fixed location"
            else -> "unknown"
        }
        _mapViewModeString.setOrPost(mapViewModeString)
    }

    private val _selectedBasemapInfo: StateFlow<BasemapInfo> =
        basemapRepository.selectedBasemapInfo

    val selectedBasemapInfo: StateFlow<BasemapInfo> = _selectedBasemapInfo

    private val basemapFeatureDiscoveryUpsell =
        purchaseExperimentsRepository.showBasemapFeatureDiscovery

    /**
     * The fixed picker order is satellite (AERIAL), hybrid, topo. selectBasemap keeps this order
     * when it builds the list items.
     */
    private val _basemapItemInfoList: MutableStateFlow<List<BasemapItemInfo>> =
        MutableStateFlow(
            listOf(
                BasemapItemInfo(
                    basemapInfo = BasemapInfo.AERIAL,
                    drawableRes = R.drawable.basemap_satellite,
                    stringRes = MapR.string.basemaps_satellite
                ),
                BasemapItemInfo(
                    basemapInfo = BasemapInfo.HYBRID,
                    drawableRes = R.drawable.basemap_hybrid,
                    stringRes = MapR.string.basemaps_hybrid_full
                ),
                BasemapItemInfo(
                    basemapInfo = BasemapInfo.TOPO,
                    drawableRes = R.drawable.basemap_topo,
                    stringRes = MapR.string.basemaps_topo
                )
            )
        )

    // Rebuilt from the current values whenever the item list or the selected basemap changes
    private val _basemapItemsList: StateFlow<List<BasemapItem>> = combine(
        _basemapItemInfoList,
        selectedBasemapInfo
    ) { _, _ ->
        selectBasemap()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = selectBasemap()
    )

    /**
     * Declared below both inputs of _basemapItemsList on purpose: property initializers run in
     * source order, and the initialValue call to selectBasemap reads _selectedBasemapInfo and
     * _basemapItemInfoList.
     */
    private val basemapItemsList: StateFlow<List<BasemapItem>> = _basemapItemsList


    /**
     * A cold flow, so each collector runs its own combine. A change to either the selected basemap
     * or the imagery preference rebuilds all three buttons, with the preference first mapped to a
     * BasemapImageryType.
     */
    val basemapButtonStates: Flow<List<BasemapButtonState>> = combine(
        basemapRepository.selectedBasemapInfo,
        basemapRepository.selectedImageryPreference
    ) { info, preference ->
        buildBasemapButtonStates(info, basemapImageryMapper.toBasemapImageryType(preference))
    }

    private fun initBasemapList() {
        viewModelScope.launch {
            _basemapItemInfoList.emit(
                listOf(
                    BasemapItemInfo(
                        basemapInfo = BasemapInfo.AERIAL,
                        drawableRes = R.drawable.basemap_satellite,
                        stringRes = MapR.string.basemaps_satellite
                    ),
                    BasemapItemInfo(
                        basemapInfo = BasemapInfo.HYBRID,
                        drawableRes = R.drawable.basemap_hybrid,
                        stringRes = MapR.string.basemaps_hybrid_full
                    ),
                    BasemapItemInfo(
                        basemapInfo = BasemapInfo.TOPO,
                        drawableRes = R.drawable.basemap_topo,
                        stringRes = MapR.string.basemaps_topo
                    )
                )
            )
        }
    }

    /**
     * Returns buttons in topo, hybrid, satellite order. Only the button whose BasemapInfo equals
     * selectedBasemap is marked selected. Each button's callback passes its Boolean argument
     * through as the isFromQuickDrawer value of selectBasemapItem.
     */
    private fun buildBasemapButtonStates(
        selectedBasemap: BasemapInfo,
        imageryType: BasemapImageryType
    ): List<BasemapButtonState> {
        val topo3D = BasemapButtonState(
            drawableRes = R.drawable.basemap_topo_3d,
            chipLabel = ChipLabelState(
                labelRes = MapR.string.basemaps_topo,
                isSelected = selectedBasemap == BasemapInfo.TOPO,
                isOffroad = isOffroad()
            )
        ) { isSelected -> selectBasemapItem(BasemapInfo.TOPO, isSelected) }

        // Being a when expression over the imagery type, this must cover every subtype. Recent and
        // Lidar both use the recent artwork when unlocked and fall back to the default artwork
        // while locked; for example, a locked Lidar type gives basemap_hybrid_3d.
        fun hybrid3D() = when (imageryType) {
            BasemapImageryType.Default -> R.drawable.basemap_hybrid_3d
            BasemapImageryType.SnowAerial -> R.drawable.basemap_hybrid_3d_snow_aerial
            is BasemapImageryType.Recent -> if (imageryType.isLocked()) R.drawable.basemap_hybrid_3d else R.drawable.basemap_hybrid_3d_recent
            is BasemapImageryType.Lidar -> if (imageryType.isLocked()) R.drawable.basemap_hybrid_3d else R.drawable.basemap_hybrid_3d_recent
        }

        val hybrid = BasemapButtonState(
            drawableRes = hybrid3D(),
            chipLabel = ChipLabelState(
                labelRes = MapR.string.basemaps_hybrid_full,
                isSelected = selectedBasemap == BasemapInfo.HYBRID,
                isOffroad = isOffroad()
            )
        ) { isSelected -> selectBasemapItem(BasemapInfo.HYBRID, isSelected) }

        // Uses the same image rules as hybrid3D, but with the satellite drawables.
        fun satellite3D() = when (imageryType) {
            BasemapImageryType.Default -> R.drawable.basemap_satellite_3d
            BasemapImageryType.SnowAerial -> R.drawable.basemap_satellite_3d_snow_aerial
            is BasemapImageryType.Recent -> if (imageryType.isLocked()) R.drawable.basemap_satellite_3d else R.drawable.basemap_satellite_3d_recent
            is BasemapImageryType.Lidar -> if (imageryType.isLocked()) R.drawable.basemap_satellite_3d else R.drawable.basemap_satellite_3d_recent
        }

        val satellite = BasemapButtonState(
            drawableRes = satellite3D(),
            chipLabel = ChipLabelState(
                labelRes = MapR.string.basemaps_satellite,
                isSelected = selectedBasemap == BasemapInfo.AERIAL,
                isOffroad = isOffroad()
            )
        ) { isSelected -> selectBasemapItem(BasemapInfo.AERIAL, isSelected) }

        return listOf(topo3D, hybrid, satellite)
    }

    /**
     * Reads the current values of both flows rather than taking them as arguments, so the combine
     * above can ignore the values it emits. For example, with HYBRID selected, the items come out
     * with isSelected false, true, false. A tap on an item calls selectBasemapItem with
     * isFromQuickDrawer left null.
     */
    private fun selectBasemap(): List<BasemapItem> {
        val currentlySelectedBasemap = _selectedBasemapInfo.value
        return _basemapItemInfoList.value.map { item ->
            val isSelected = currentlySelectedBasemap == item.basemapInfo
            BasemapItem(
                basemapInfo = item.basemapInfo,
                drawableRes = item.drawableRes,
                stringRes = item.stringRes,
                isSelected = isSelected
            ) {
                selectBasemapItem(item.basemapInfo)
            }
        }
    }

    /**
     * The opened-selector analytics event is sent only when showing. Hiding just updates the
     * state.
     */
    fun showBasemapSelectionCard(show: Boolean, is3d: Boolean, showOverFragment: Boolean = false) {
        if (show) {
            send(AnalyticsEvent.OpenedBasemapSelector(getCurrentBasemapMarketingString(), is3d))
        }
        _showBasemapSelectionCard.value = ShowBasemapParams(show, showOverFragment)
    }

    /**
     * Toggles from the current state. When the card is already shown, this call hides it, so is3d
     * has no effect on that path.
     */
    fun requestOrHideBasemapSelectionCard(is3d: Boolean, showOverFragment: Boolean) {
        showBasemapSelectionCard(!_showBasemapSelectionCard.value.show, is3d, showOverFragment)
    }

    /**
     * join waits for the repository's selection job to finish, so the analytics call runs only
     * after it. The mode label is empty if setMapViewModeString has never been called.
     */
    fun selectBasemapItem(basemapInfo: BasemapInfo, isFromQuickDrawer: Boolean? = null) {
        viewModelScope.launch {
            basemapRepository.selectBasemapInfo(basemapInfo, true).join()
            val mapViewModeString = _mapViewModeString.value.orEmpty()
            basemapRepository.sendChangedBasemapAnalyticsEvent(
                mapViewModeString = mapViewModeString,
                isFromQuickDrawer = isFromQuickDrawer,
                mapRepository = mapRepository
            )
        }
    }

    /**
     * Passes false where selectBasemapItem passes true. It does not wait for the returned job and
     * sends no analytics event.
     */
    fun toggleBasemapOnly(basemapInfo: BasemapInfo) {
        basemapRepository.selectBasemapInfo(basemapInfo, false)
    }

    /**
     * Only promoVideoPlayerConfig set here survives into basemapState. The combine below replaces
     * the dimension, item and upsell fields on every emission.
     */
    private val _basemapState: MutableStateFlow<BasemapDisplay> = MutableStateFlow(
        BasemapDisplay()
    )

    /**
     * 2D starts selected. The 3D lock is computed once, here, from the subscription and
     * connectivity at construction; after that, only updateDimensionButtonState recomputes it.
     */
    private val _dimensionButtonStates: MutableStateFlow<List<BasemapDimensionButtonState>> =
        MutableStateFlow(
            listOf(
                BasemapDimensionButtonState(
                    id = BasemapDimensionId.TWO_D,
                    icon = com.galrotra.ui.R.drawable.ic_onx_basemap_2d,
                    text = com.galrotra.galrotra.R.string.basemaps_2d_button,
                    isSelected = true,
                ),
                BasemapDimensionButtonState(
                    id = BasemapDimensionId.THREE_D,
                    icon = com.galrotra.ui.R.drawable.ic_onx_basemap_3d,
                    text = com.galrotra.galrotra.R.string.basemaps_3d_button,
                    isSelected = false,
                    isLocked = (subscription?.isBasic() == true) || connectivityUtils.offline
                )
            )
        )

    private val dimensionButtonStates = _dimensionButtonStates.asStateFlow()

    private val _mapViewModeString: MutableLiveData<String> = MutableLiveData()

    /**
     * Must stay below its four inputs: property initializers run in order, so a flow declared
     * later would still be null when combine reads it. The first input's emitted value is ignored
     * and _basemapState.value is read instead. A change to it still retriggers this combine.
     */
    val basemapState: StateFlow<BasemapDisplay> =
        combine(
            _basemapState,
            basemapItemsList,
            dimensionButtonStates,
            basemapFeatureDiscoveryUpsell
        ) { _, basemapItems, dimensionStates, upsell ->
            _basemapState.value.copy(
                dimensionSelectorState = BasemapDimensionSelectorState(dimensionStates),
                basemapItems = basemapItems,
                upsellItemDisplay = upsell
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = BasemapDisplay()
        )

    init {
        // Launches a coroutine, so the list is written after construction returns and not during
        // init.
        initBasemapList()
        selectBasemap()
    }

    /**
     * Marks exactly the button with the matching id as selected. Lock state is not checked here.
     */
    fun selectBasemapDimension(selectedID: BasemapDimensionId) {
        _dimensionButtonStates.value = _dimensionButtonStates.value.map {
            it.copy(isSelected = it.id == selectedID)
        }
    }

    /**
     * Recomputes both flags for every button. For example, with 3D selected and the device going
     * offline, 3D becomes locked and so unselected, while 2D (unselected, offline) becomes
     * selected. Back online, 2D stays selected and 3D stays unselected.
     */
    fun updateDimensionButtonState(online: Boolean) {
        _dimensionButtonStates.value = _dimensionButtonStates.value.map { state ->
            state.copy(
                isSelected = selectedState(state, online),
                isLocked = lockedState(state.id, online)
            )
        }
    }

    /**
     * A selected button stays selected only while it is unlocked. Otherwise, only an unselected 2D
     * button while offline turns selected. So when both are unselected and online, neither gets
     * selected.
     */
    private fun selectedState(
        state: BasemapDimensionButtonState,
        isInternetConnected: Boolean
    ): Boolean {
        return if (state.isSelected && !lockedState(state.id, isInternetConnected)) {
            true
        } else {
            state.id == BasemapDimensionId.TWO_D
                    && !state.isSelected
                    && !isInternetConnected
        }
    }

    /**
     * Only 3D can lock: on a basic subscription or when offline. A null subscription counts as not
     * basic.
     */
    private fun lockedState(id: BasemapDimensionId, isInternetConnected: Boolean): Boolean {
        return when (id) {
            BasemapDimensionId.THREE_D -> (subscription?.isBasic() == true) || !isInternetConnected
            else -> false
        }
    }

    /**
     * The four lambdas are passed to handleVerticalSpecificBehavior in order. The first always
     * shows the card; the last two always emit the combined-experience event.
     */
    fun presentBasemapExperience() {
        val is3d = preferencesDatasource.fetch3dMode()
        handleVerticalSpecificBehavior(
            {
                showBasemapSelectionCard(true, is3d)
            },
            {
                viewModelScope.launch {
                    // Takes only the first value of the feature-access flow. A null result, from
                    // an empty flow, is treated like false and shows the card.
                    val combinedBasemapLayersEnabled =
                        offroadBasemapsLayersFeatureAccess.hasFeatureAccess.firstOrNull()

                    if (combinedBasemapLayersEnabled != true) {
                        showBasemapSelectionCard(true, is3d)
                    } else {
                        _presentCombinedBasemapLayersExperience.emit(Unit)
                    }
                }
            },
            {
                viewModelScope.launch {
                    _presentCombinedBasemapLayersExperience.emit(Unit)
                }
            },
            {
                viewModelScope.launch {
                    _presentCombinedBasemapLayersExperience.emit(Unit)
                }
            }
        )
    }

    /**
     * Only the promo config changes. basemapState picks it up because _basemapState is one of its
     * combine inputs.
     */
    fun setVideoConfigAndVisibility(promoVideoPlayerConfig: PromoVideoPlayerConfig?) {
        _basemapState.value = _basemapState.value.copy(promoVideoPlayerConfig = promoVideoPlayerConfig)
    }
}

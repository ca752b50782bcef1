/*
 * Backs the screen where a user outlines an area and picks a detail level for an offline map
 * download. Detail items, the drawn polygon and the current selection feed a chain of
 * MediatorLiveData. A change to the polygon or the selection requests a size estimate on an IO
 * thread, and the estimate is paired with free disk space to decide whether saving is allowed and
 * to rebuild the adapter list. The list shows either the main items or a detail info card,
 * depending on a flag. The map's zoom preferences are read at construction, narrowed on each
 * selection and restored when the ViewModel is cleared.
 */
package com.galrotra.galrotra.offline.create

import android.graphics.PointF
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.common.Event
import com.galrotra.galrotra.common.postEvent
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPolygon
import com.galrotra.galrotra.geometry.toPolyline
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.offline.OfflineMapsRepository
import com.galrotra.galrotra.offline.create.CreateOfflineMapAdapter.CreateOfflineMapItem
import com.galrotra.galrotra.offline.create.CreateOfflineMapAdapter.CreateOfflineMapItem.CreateOfflineMapEstDownloadSize
import com.galrotra.galrotra.offline.create.CreateOfflineMapAdapter.OfflineMapDetailItem
import com.galrotra.galrotra.offline.storage.TilestoreSyncRepository
import com.galrotra.galrotra.rxjava.safeSubscribeBy
import com.galrotra.galrotra.utils.AppConstants.OfflineMapDetail
import com.galrotra.galrotra.utils.setOrPost
import com.galrotra.galrotra.utils.totalBytesAvailableOnDisk
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow
import galrotra.hunt.R

class CreateOfflineMapV2ViewModel @AssistedInject constructor(
    offlineMapsRepository: OfflineMapsRepository,
    private val mapRepository: MapRepository,
    private val tilestoreSyncRepository: TilestoreSyncRepository,
    @Assisted savedStateHandle: SavedStateHandle,
) : ViewModel() {
    // Restore the zoom preferences the map had before this screen changed them
    override fun onCleared() {
        mapRepository.setMinMaxZoomPreferences(
            minZoom = _mapMinZoom,
            maxZoom = _mapMaxZoom,
        )
    }

    /**
     * Zoom ranges per detail level: downloads and map zoom span minZoomPreference up to zoom +
     * levels - 1, so MED covers 10 to 16 and HIGHEST covers 11 to 19.
     */
    enum class OfflineMapSize(
        val minZoomPreference: Int,
        val zoom: Int,
        val width: Int,
        val detail: OfflineMapDetail,
        val levels: Int,
    ) {
        TOPO(10, 14, 5, OfflineMapDetail.TOPO, 5),
        LOW(7, 9, 150, OfflineMapDetail.LOW, 4),
        MED(10, 13, 10, OfflineMapDetail.MED, 4),
        HIGH(11, 14, 5, OfflineMapDetail.HIGH, 5),
        HIGHEST(11, 15, 5, OfflineMapDetail.HIGH, 5),
    }

    /**
     * Payload of the beginDownload event; it is built only when both a polygon and a selected
     * detail exist.
     */
    data class OfflineMapReadyForDownload(
        val polygon: ONXPolygon,
        val size: OfflineMapSize,
    )

    /**
     * Each item's click only posts it to the selector; the isSelected flags in the list change
     * only in selectMapDetail.
     */
    private val _topoMapDetailItem =
        MutableLiveData<OfflineMapDetailItem>().apply {
            value =
                OfflineMapDetailItem(
                    iconId = R.drawable.offline_maptopo_topo_only,
                    detail =
                        OfflineMapSize.TOPO,
                    labelId = R.string.offline_map_create_v2_only_topo_detail,
                    isSelected = false,
                    onClick = {
                        _mapDetailSelector.postValue(it)
                    },
                )
        }

    private val _lowMapDetailItem =
        MutableLiveData<OfflineMapDetailItem>().apply {
            value =
                OfflineMapDetailItem(
                    iconId = R.drawable.offline_maptopo_low,
                    detail =
                        OfflineMapSize.LOW,
                    labelId = R.string.offline_map_create_v2_low_detail,
                    isSelected = false,
                    onClick = {
                        _mapDetailSelector.postValue(it)
                    },
                )
        }

    private val _mediumMapDetailItem =
        MutableLiveData<OfflineMapDetailItem>().apply {
            value =
                OfflineMapDetailItem(
                    iconId = R.drawable.offline_maptopo_med,
                    detail =
                        OfflineMapSize.MED,
                    labelId = R.string.offline_map_create_v2_med_detail,
                    isSelected = true, // this is the default offline map detail
                    onClick = {
                        _mapDetailSelector.postValue(it)
                    },
                )
        }

    private val _highMapDetailItem =
        MutableLiveData<OfflineMapDetailItem>().apply {
            value =
                OfflineMapDetailItem(
                    iconId = R.drawable.offline_maptopo_high,
                    detail =
                        OfflineMapSize.HIGH,
                    labelId = R.string.offline_map_create_v2_high_detail,
                    isSelected = false,
                    onClick = {
                        _mapDetailSelector.postValue(it)
                    },
                )
        }

    private val _highestMapDetailItem =
        MutableLiveData<OfflineMapDetailItem>().apply {
            value =
                OfflineMapDetailItem(
                    iconId = R.drawable.offline_maptopo_highest,
                    detail =
                        OfflineMapSize.HIGHEST,
                    labelId = R.string.offline_map_create_v2_highest_detail,
                    isSelected = false,
                    onClick = {
                        _mapDetailSelector.postValue(it)
                    },
                )
        }

    /**
     * Drawn area in map coordinates, set by setPolygonFromScreenXYs and read by the size estimate
     * and by beginDownload.
     */
    private val _polygon = MutableLiveData<ONXPolygon>()
    private val _isDrawModeEnabled =
        MutableLiveData<Boolean>().apply {
            value = false
        }
    val isDrawModeEnabled: LiveData<Boolean> = _isDrawModeEnabled

    fun toggleDrawMode() {
        // A null value counts as on, so toggling from null gives false; the initial value is
        // false, so the first toggle turns drawing on.
        _isDrawModeEnabled.value = !(_isDrawModeEnabled.value ?: true)
    }

    /**
     * Rebuilt from all five items' current values whenever any source emits. Sources are observed
     * only while this mediator has an active observer, here through adapterListItems, so nothing
     * fires until the list is observed.
     */
    private val _mapDetailItemsList =
        MediatorLiveData<List<OfflineMapDetailItem>>().apply {
            addSource(_topoMapDetailItem) { setMapDetailItems() }
            addSource(_lowMapDetailItem) { setMapDetailItems() }
            // The default selection is posted here, so mapDetailSelector and the first estimate
            // depend on this source firing.
            addSource(_mediumMapDetailItem) {
                setMapDetailItems()
                _mapDetailSelector.postValue(it) // post the default selection
            }
            addSource(_highMapDetailItem) { setMapDetailItems() }
            addSource(_highestMapDetailItem) { setMapDetailItems() }
        }

    /**
     * Filled once in init with the info card rows; adapterListItems shows it while the card is
     * open.
     */
    private val _mapDetailInfoItems =
        MutableLiveData<List<CreateOfflineMapItem>>()

    private val _beginDownload = MutableLiveData<Event<OfflineMapReadyForDownload>>()
    val beginDownload: LiveData<Event<OfflineMapReadyForDownload>> = _beginDownload

    private val _showDetailInfoCard =
        MutableLiveData<Boolean>().apply {
            value = false
        }
    val showDetailInfoCard: LiveData<Boolean> = _showDetailInfoCard

    /**
     * Holds the last clicked item or the default medium item; it drives the size estimate and the
     * download payload.
     */
    private val _mapDetailSelector =
        MutableLiveData<OfflineMapDetailItem>()
    val mapDetailSelector: LiveData<OfflineMapDetailItem> = _mapDetailSelector

    /**
     * Sequence number of the latest estimate request; responses from older requests are dropped.
     */
    private val estimateRequestId = AtomicInteger()

    /**
     * Needs both a polygon and a selection, so whichever arrives second triggers the first
     * request; values are decimal megabytes.
     */
    private val _estimatedDownloadSize =
        MediatorLiveData<Double>().apply {
            addSource(_polygon) { geometry ->
                mapDetailSelector.value?.let { getEstimatedDownloadSizeInMB(it, geometry) }
            }
            // Every selection posted, even the same item again, starts a new request.
            addSource(mapDetailSelector) { item ->
                _polygon.value?.let { getEstimatedDownloadSizeInMB(item, it) }
            }
        }

    /**
     * Starts enabled, before any estimate exists.
     */
    private val _isSaveButtonEnabled: MutableLiveData<Boolean> =
        MutableLiveData(true)
    val isSaveButtonEnabled: LiveData<Boolean> = _isSaveButtonEnabled

    private val _estDownloadSizeItem =
        MediatorLiveData<CreateOfflineMapEstDownloadSize>().apply {
            addSource(_estimatedDownloadSize, object : Observer<Double> {
                override fun onChanged(value: Double) {
                    val maxValue: Double = getAvailableDiskSpaceInGB()
                    // Free space is read again on every new estimate. Example: 2.5 GB free allows
                    // up to 2500 MB, so an estimate of 2600 MB disables saving and 2400 MB keeps
                    // it enabled.
                    this@apply.setOrPost(
                        CreateOfflineMapEstDownloadSize(
                            maxValue,
                            estimatedDownloadSizeInMBs = value,
                        ),
                    )
                    // the estimate is in MB, the available space in GB
                    _isSaveButtonEnabled.setOrPost(
                        value <= maxValue * 1000,
                    )
                }
            })
        }

    /**
     * While the info card is open, list and estimate updates are ignored so they don't replace the
     * card; closing it rebuilds the main items from current values.
     */
    val adapterListItems: LiveData<List<CreateOfflineMapAdapter.CreateOfflineMapItem>> =
        MediatorLiveData<List<CreateOfflineMapAdapter.CreateOfflineMapItem>>().apply {
            addSource(_showDetailInfoCard, object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    when {
                        value == true -> {
                            this@apply.value = _mapDetailInfoItems.value
                        }

                        value == false -> {
                            this@apply.value = getCreateOfflineMapItems()
                        }
                    }
                }
            })
            addSource(_mapDetailItemsList, object : Observer<List<OfflineMapDetailItem>> {
                override fun onChanged(value: List<OfflineMapDetailItem>) {
                    if (_showDetailInfoCard.value != true) {
                        this@apply.value = getCreateOfflineMapItems()
                    }
                }
            })
            addSource(_estDownloadSizeItem, object : Observer<CreateOfflineMapEstDownloadSize?> {
                override fun onChanged(value: CreateOfflineMapEstDownloadSize?) {
                    if (_showDetailInfoCard.value != true) {
                        this@apply.value = getCreateOfflineMapItems()
                    }
                }
            })
            // Seeds the list before any source emits; the size row is absent until the first
            // estimate arrives.
            value = getCreateOfflineMapItems()
        }

    // side effect events
    private val _expandBottomSheet = MutableLiveData<Event<Unit>>()
    val expandBottomSheet: LiveData<Event<Unit>> = _expandBottomSheet

    private val _topoBasemap = MutableLiveData<Event<Boolean>>()
    val topoBasemap: LiveData<Event<Boolean>> = _topoBasemap

    /**
     * Order here is the adapter's row order; listOfNotNull drops the size row while
     * _estDownloadSizeItem has no value, and a missing detail list becomes empty.
     */
    internal fun getCreateOfflineMapItems(): List<CreateOfflineMapItem> {
        val downloadSize =
            _mapDetailItemsList.value
        return listOfNotNull(
            CreateOfflineMapItem.CreateOfflineMapTitleItem {
                // Tapping the title asks the UI to expand the bottom sheet.
                _expandBottomSheet.postEvent(Unit)
            },
            CreateOfflineMapItem.CreateOfflineMapDetailItem(
                downloadSize ?: listOfNotNull(),
            ),
            _estDownloadSizeItem.value,
            CreateOfflineMapItem.CreateOfflineMapNotesItem(),
            CreateOfflineMapItem.CreateOfflineMapDividerItem(),
        )
    }

    /**
     * Static rows for the info card, in the same order as the detail selector items.
     */
    private fun setMapDetailInfoItems() {
        _mapDetailInfoItems.setOrPost(
            listOf(
                CreateOfflineMapItem.CreateOfflineMapDetailCardTitle(),
                CreateOfflineMapItem.CreateOfflineMapDetailInfoItem(
                    iconId = R.drawable.offline_maptopo_topo_only,
                    labelId = R.string.offline_map_create_v2_only_topo_detail,
                    textId = R.string.offline_map_create_v2_only_topo_detail_desc,
                ),
                CreateOfflineMapItem.CreateOfflineMapDetailInfoItem(
                    iconId = R.drawable.offline_maptopo_low,
                    labelId = R.string.offline_map_create_v2_low_detail,
                    textId = R.string.offline_map_create_v2_low_detail_desc,
                ),
                CreateOfflineMapItem.CreateOfflineMapDetailInfoItem(
                    iconId = R.drawable.offline_maptopo_med,
                    labelId = R.string.offline_map_create_v2_med_detail,
                    textId = R.string.offline_map_create_v2_med_detail_desc,
                ),
                CreateOfflineMapItem.CreateOfflineMapDetailInfoItem(
                    iconId = R.drawable.offline_maptopo_high,
                    labelId = R.string.offline_map_create_v2_high_detail,
                    textId = R.string.offline_map_create_v2_high_detail_desc,
                ),
                CreateOfflineMapItem.CreateOfflineMapDetailInfoItem(
                    iconId = R.drawable.offline_maptopo_highest,
                    labelId = R.string.offline_map_create_v2_highest_detail,
                    textId = R.string.offline_map_create_v2_highest_detail_desc,
                ),
            ),
        )
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block must stay below
     * the LiveData fields it touches or it would find them uninitialized.
     */
    init {
        setMapDetailInfoItems()
        setMapDetailItems()
    }

    /**
     * Captured at construction, before selectMapDetail changes the preferences, so onCleared can
     * put them back.
     */
    private val _mapMinZoom = mapRepository.getMinZoomPreference()
    private val _mapMaxZoom = mapRepository.getMaxZoomPreference()

    private fun setMapDetailItems() {
        // listOfNotNull skips any item whose LiveData has no value; all five are given values at
        // declaration.
        _mapDetailItemsList.setOrPost(
            listOfNotNull(
                _topoMapDetailItem.value,
                _lowMapDetailItem.value,
                _mediumMapDetailItem.value,
                _highMapDetailItem.value,
                _highestMapDetailItem.value,
            ),
        )
    }

    fun setPolygonFromScreenXYs(points: List<PointF>) {
        // Uses setValue, so this must be called on the main thread; a new polygon starts a fresh
        // estimate when a selection exists.
        _polygon.value = mapRepository.fetchPolygonFromScreenXYs(points)
    }

    fun selectMapDetail(item: OfflineMapDetailItem) {
        // true only when TOPO is chosen.
        _topoBasemap.postEvent(item.detail == OfflineMapSize.TOPO)

        // Selection is by equality with item; if the list has no value yet, an empty list is
        // posted.
        _mapDetailItemsList.postValue(
            _mapDetailItemsList.value?.map {
                it.copy(isSelected = it == item)
            } ?: emptyList(),
        )
        // Example: HIGH sets zoom 11 to 14 + 5 - 1 = 18, the same range the estimate requests.
        mapRepository.setMinMaxZoomPreferences(
            minZoom = item.detail.minZoomPreference,
            maxZoom = item.detail.zoom + item.detail.levels - 1,
        )
    }

    fun openMapDetailInfoCard() {
        _showDetailInfoCard.setOrPost(true)
        // Also asks the UI to expand the bottom sheet.
        _expandBottomSheet.postEvent(Unit)
    }

    fun closeMapDetailInfoCard() {
        _showDetailInfoCard.setOrPost(false)
    }

    /**
     * Does nothing unless both a polygon and a selection exist.
     */
    fun beginDownload() {
        _polygon.value?.let { polygon ->
            _mapDetailSelector.value?.detail?.let { detail ->
                _beginDownload.postEvent(OfflineMapReadyForDownload(polygon, detail))
            }
        }
    }

    private fun getEstimatedDownloadSizeInMB(
        item: OfflineMapDetailItem,
        polygon: ONXPolygon,
    ) {
        // Example: requests 1 and 2 are in flight; when 1 answers, the counter reads 2, so its
        // result is discarded.
        val requestId = estimateRequestId.incrementAndGet()
        // Returns nothing itself; the result arrives later on an IO thread and is set or posted,
        // using the same zoom range as selectMapDetail.
        tilestoreSyncRepository
            .fetchEstimatedSizeInBytes(
                minZoom = item.detail.minZoomPreference,
                maxZoom = item.detail.zoom + item.detail.levels - 1,
                polyLine = polygon.toPolyline(),
            )
            .subscribeOn(Schedulers.io())
            .safeSubscribeBy {
                if (requestId == estimateRequestId.get()) {
                    // Bytes to decimal megabytes: 250,000,000 bytes becomes 250.0.
                    _estimatedDownloadSize.setOrPost(it / (1000.0).pow(2))
                }
            }
    }

    /**
     * Decimal gigabytes free on the data directory's partition: 4,000,000,000 bytes gives 4.0,
     * which the save check multiplies by 1000 to compare with the MB estimate.
     */
    internal fun getAvailableDiskSpaceInGB(): Double =
        Environment.getDataDirectory().totalBytesAvailableOnDisk().div((1000.0).pow(3))
}

/*
 * Builds the rows of the offline maps list from the repository's maps, the network status, the
 * highlighted map and the chosen sort, and exposes them as LiveData. The repository list is first
 * sorted by the chosen sort. Any change to the sorted list, the network status or the highlight
 * starts a rebuild on an io thread. The rebuild puts a button row and a sorter row in front of the
 * map rows. Download progress arrives through EventBus and patches a single row in place without a
 * rebuild. User actions come back out as one-shot LiveData events for the screen to act on.
 */
package com.galrotra.galrotra.offline

import android.content.Context
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.common.Event
import com.galrotra.galrotra.common.postEvent
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.data.OfflineMapTilesetJoin
import com.galrotra.galrotra.offline.download.OfflineMapDownloadStatus
import com.galrotra.galrotra.offline.download.events.OfflineMapDownloadStatusEvent
import com.galrotra.galrotra.offline.recycler.OfflineMapsV3RecyclerViewItem
import com.galrotra.galrotra.offline.recycler.button.OfflineMapsV3Button
import com.galrotra.galrotra.offline.recycler.offlineMap.OfflineMapsV3OfflineMapViewItem
import com.galrotra.galrotra.offline.recycler.sorter.OfflineMapsV3Sorter
import com.galrotra.galrotra.rxjava.safeSubscribeBy
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.EventBusHelper
import com.galrotra.galrotra.utils.defaultPreferences
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlin.math.pow
import galrotra.hunt.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OfflineMapsV3ViewModel(
    override val offlineMapsRepository: OfflineMapsRepository,
    override val connectivityRepository: ConnectivityRepository,
    private val appContext: Context
) : ViewModel(), IOfflineMapsViewModel {

    /**
     * Handling of all EventBus postings for this ViewModel.
     */
    private val eventBusV3Handler by lazy {
        // This anonymous object is what gets registered with EventBus, and each subscriber runs on
        // the main thread, so both may set LiveData values directly.
        object {

            /**
             * Both subscribers take OfflineMapDownloadStatusEvent, so every such event runs both
             * of them.
             */
            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onOfflineMapDownloadUpdateNewMapButtonStatue(event: OfflineMapDownloadStatusEvent) {
                // Re-emits the current download allowance, or false when none is known yet, into a
                // source of _connectivityAllowsMapDownload.
                _downloadUpdateNewMapOnOff.value = _connectivityAllowsMapDownload.value ?: false
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onUpdateMapDownloadV3Status(event: OfflineMapDownloadStatusEvent) {
                val status = event.status
                // Only Streaming statuses update a row; every other status is ignored here.
                if (status is OfflineMapDownloadStatus.Streaming) {
                    // The stored map is looked up by uuid, and a uuid with no stored map drops the
                    // event.
                    val offlineMap = OfflineMap.getOfflineMapFromUuid(status.offlineMap.uuid) ?: return
                    // The row built from live progress is patched into the list by the
                    // _downloadingOfflineMapViewItemV3 source of _offlineMapViewItemsV3. That row
                    // is online only for WIFI or MOBILE; a null status counts as offline.
                    _downloadingOfflineMapViewItemV3.value =
                        OfflineMapsV3OfflineMapViewItem.DownloadingOfflineMapViewItem(
                            offlineMap = offlineMap,
                            isOnline = _currentNetworkStatus.value.let { it == AppConstants.NetworkType.WIFI || it == AppConstants.NetworkType.MOBILE },
                            index = status.currentIndex,
                            total = status.totalTiles,
                            downloadedInBytes = status.downloadedInBytes,
                            totalSizeInBytes = status.totalSizeInBytes,
                            isSelected = status.offlineMap.uuid == _highlightedOfflineMap.value?.uuid
                        )
                }
            }
        }
    }

    init {
        // Creates the lazy handler and registers it; onCleared must unregister the same instance.
        EventBusHelper.register(eventBusV3Handler)
    }

    private val onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The spinner position is treated as an ordinal. This matches the selection that the
            // sorter row is given, and an out-of-range position falls back to NEW_TO_OLD.
            val sortType = SortType.fromOrdinal(position)
            // Report the sort together with the number of completed maps
            Single.create<List<OfflineMap>> { emitter ->
                emitter.onSuccess(
                    (_offlineMapsNoThumbs.value ?: emptyList())
                        .filter { it.current_state == AppConstants.OfflineMapStatus.DONE }
                )
            }
                .subscribeOn(Schedulers.io())
                .safeSubscribeBy { doneOfflineMaps ->
                    AnalyticsEvent.OfflineMapListSorted(
                        sortType.toString(),
                        doneOfflineMaps.size,
                        (_offlineMapsNoThumbs.value ?: emptyList()).size
                    ).send()
                }
            // Persist the sort type.
            sortType.saveToDB(appContext)
            // Inform observers.
            _sort.value = sortType
        }

        // Clearing the selection keeps the current sort.
        override fun onNothingSelected(parent: AdapterView<*>) {
        }
    }

    /** Adapter for sort options. */
    private val sortAdapter: SortSpinnerAdapter by lazy {
        SortSpinnerAdapter(appContext)
    }

    /**
     * Written only by the EventBus handler. It is a source of _connectivityAllowsMapDownload,
     * which forwards each value it gets.
     */
    private val _downloadUpdateNewMapOnOff = MutableLiveData<Boolean>()
    private val _downloadingOfflineMapViewItemV3 =
        MutableLiveData<OfflineMapsV3OfflineMapViewItem>()

    /**
     * Read both as a LiveData value when rows are built and as a mediator source that triggers a
     * rebuild.
     */
    private val _currentNetworkStatus = connectivityRepository.getCurrentNetworkStatus()

    /**
     * Set to true when a rebuild starts and to false once the built rows are posted.
     */
    private val _isLoadingOfflineMapViewItems =
        MutableLiveData<Boolean>().apply { this.value = false }

    /**
     * null means no map is highlighted. Maps are matched against it by uuid, not by object
     * identity.
     */
    private val _highlightedOfflineMap =
        MutableLiveData<OfflineMap?>().apply { value = null }

    private val _sort =
        object : MutableLiveData<SortType>() {
            init {
                // The saved sort is read on an io thread and posted. It therefore replaces the
                // synchronous default below only after the constructor returns.
                Single.create<SortType> { emitter ->
                    emitter.onSuccess(SortType.fromDB(appContext))
                }.subscribeOn(Schedulers.io())
                    .safeSubscribeBy { sortType ->
                        postValue(sortType)
                    }
                // Because this value is set synchronously, _sort is never null once construction
                // ends. This is why sortedOfflineMapsNoThumbs re-sorts on every list change.
                value = SortType.NEW_TO_OLD //sort by new first by default
            }
        }

    /**
     * The getter calls the repository on every access rather than holding one reference.
     */
    private val _offlineMapsNoThumbs: LiveData<List<OfflineMap>>
        get() = offlineMapsRepository.getOfflineMapsNoThumbs()

    /**
     * List of all Offline Maps, sorted based on [_sort].
     */
    private val sortedOfflineMapsNoThumbs: MediatorLiveData<List<OfflineMap>> =
        MediatorLiveData<List<OfflineMap>>().apply {
            // A new repository list is re-sorted by the current sort. The unsorted list is used
            // only when no sort is set.
            addSource(_offlineMapsNoThumbs) { offlineMaps ->
                value = _sort.value?.let { sortType -> sortedOfflineMaps(sortType) } ?: offlineMaps
            }
            // Changing the sort re-sorts the repository's current list, so a sort change needs no
            // new data.
            addSource(_sort) {
                value = sortedOfflineMaps(it)
            }
        }

    /**
     * Merges the initial connectivity check with the event-driven updates. Whichever source
     * emitted last decides the value.
     */
    private val _connectivityAllowsMapDownload: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(initializeConnectivityAllowsMapDownload()) { this.value = it }
            addSource(_downloadUpdateNewMapOnOff) { this.value = it }
        }

    /**
     * Holds the final rows: two header rows at indexes 0 and 1, followed by one row per map in
     * sorted order.
     */
    private val _offlineMapViewItemsV3 =
        MediatorLiveData<List<OfflineMapsV3RecyclerViewItem>>().also { mediator ->
            var buildOfflineMapViewItemsDisposable: Disposable? = null

            fun fetchOfflineMapViewItems(
                offlineMaps: List<OfflineMap>,
                isOnline: Boolean,
                highlightedOfflineMap: OfflineMap?
            ) {
                // Disposing the previous build makes sure only the latest build posts rows, so a
                // slow old build cannot overwrite a newer one.
                buildOfflineMapViewItemsDisposable?.dispose()
                buildOfflineMapViewItemsDisposable = null
                _isLoadingOfflineMapViewItems.postValue(true)
                val buildOfflineMapViewItems =
                    buildOfflineMapViewItemsV3(
                        offlineMaps,
                        isOnline,
                        highlightedOfflineMap
                    )
                // The map rows are built on an io thread, so the result is delivered with
                // postValue rather than by setting value.
                buildOfflineMapViewItemsDisposable =
                    buildOfflineMapViewItems.subscribeOn(Schedulers.io())
                        .safeSubscribeBy { items: MutableList<OfflineMapsV3RecyclerViewItem> ->
                            val isInputDisabled =
                                _currentNetworkStatus.value == AppConstants.NetworkType.NOT_CONNECTED
                            // Download is allowed when the allowance is still unknown. The
                            // EventBus handler instead treats unknown as false.
                            val isEnabledMapDownload = _connectivityAllowsMapDownload.value ?: true
                            // The button row always goes at index 0. Its lambdas post to the same
                            // events as postOnNewOfflineMapClickEvent and
                            // postOnOfflineVisibilitySwitch.
                            items.add(
                                0,
                                OfflineMapsV3Button(
                                    newMapFunction = {
                                        _onNewOfflineMapClickEvent.postEvent(Unit)
                                    },
                                    offlineModeFunction = { switch ->
                                        _onOfflineVisibilitySwitch.postEvent(switch)
                                    },
                                    offline = isInputDisabled,
                                    canDownloadMap = isEnabledMapDownload
                                )
                            )
                            // The sorter row goes at index 1 and shows the current sort by its
                            // ordinal. This keeps the spinner in step with fromOrdinal.
                            items.add(
                                1,
                                OfflineMapsV3Sorter(
                                    sortAdapter = sortAdapter,
                                    onSelectedItemListener = onItemSelectedListener,
                                    selection = (_sort.value ?: SortType.NEW_TO_OLD).ordinal
                                )
                            )
                            mediator.postValue(items)
                            _isLoadingOfflineMapViewItems.postValue(false)
                        }
            }

            // Each of the first three sources rebuilds the whole list. Each takes its changed
            // input from the emitted value and reads the other two inputs from their current
            // values.
            mediator.addSource(sortedOfflineMapsNoThumbs) { offlineMaps ->
                fetchOfflineMapViewItems(
                    offlineMaps = offlineMaps,
                    isOnline = _currentNetworkStatus.value.let { it == AppConstants.NetworkType.WIFI || it == AppConstants.NetworkType.MOBILE },
                    highlightedOfflineMap = _highlightedOfflineMap.value
                )
            }
            mediator.addSource(_currentNetworkStatus) { networkStatus ->
                fetchOfflineMapViewItems(
                    offlineMaps = sortedOfflineMapsNoThumbs.value ?: emptyList(),
                    isOnline = networkStatus.let { it == AppConstants.NetworkType.WIFI || it == AppConstants.NetworkType.MOBILE },
                    highlightedOfflineMap = _highlightedOfflineMap.value
                )
            }
            mediator.addSource(_highlightedOfflineMap) { highlightedOfflineMap ->
                fetchOfflineMapViewItems(
                    offlineMaps = sortedOfflineMapsNoThumbs.value ?: emptyList(),
                    isOnline = _currentNetworkStatus.value.let { it == AppConstants.NetworkType.WIFI || it == AppConstants.NetworkType.MOBILE },
                    highlightedOfflineMap = highlightedOfflineMap
                )
            }
            // A progress update replaces only the matching row in the current list. A later full
            // rebuild discards this patch and builds the rows again from stored state.
            mediator.addSource(_downloadingOfflineMapViewItemV3) { downloadingItem ->
                val currentList = mediator.value?.toMutableList() ?: mutableListOf()
                // Header rows are not OfflineMapsV3OfflineMapViewItem, so the safe cast makes them
                // never match.
                val currentItemIndex =
                    currentList.indexOfFirst { downloadingItem.offlineMap.uuid == (it as? OfflineMapsV3OfflineMapViewItem)?.offlineMap?.uuid }
                // With no matching row, the item goes at index min(2, size). With 5 rows that is
                // index 2, directly after the headers; with an empty list it is index 0.
                if (currentItemIndex < 0) {
                    // A map with no matching row goes in right after the header rows.
                    currentList.add(minOf(2, currentList.size), downloadingItem)
                } else {
                    // Insert the new item before the old one, then drop the old one
                    currentList.add(currentItemIndex, downloadingItem)
                    // After inserting at the old row's index, the old row has shifted one place
                    // on. For a match at index 4, the new item takes index 4 and the old row at
                    // index 5 is removed.
                    currentList.removeAt(currentItemIndex + 1)
                }
                // This source runs on the main thread, so it sets value synchronously, unlike the
                // io-thread builds.
                mediator.value = currentList.toList()
            }
        }
    /**
     * Read-only view of the rows for the screen.
     */
    val offlineMapViewItemsV3: LiveData<List<OfflineMapsV3RecyclerViewItem>> = _offlineMapViewItemsV3

    /**
     * Each one-shot event has a private mutable holder that is written only in this class. Where a
     * public read-only LiveData exists, it is declared next to its holder.
     */
    private val _onNewOfflineMapClickEvent = MutableLiveData<Event<Unit>>()
    val onNewOfflineMapClickEvent: LiveData<Event<Unit>> = _onNewOfflineMapClickEvent

    private val _onOfflineVisibilitySwitch = MutableLiveData<Event<Boolean>>()
    val onOfflineVisibilitySwitch: LiveData<Event<Boolean>> = _onOfflineVisibilitySwitch

    private val _onDownloadOfflineMapEvent = MutableLiveData<Event<OfflineMap>>()
    val onDownloadOfflineMapEvent: LiveData<Event<OfflineMap>> = _onDownloadOfflineMapEvent

    private val _onPauseOfflineMapEvent = MutableLiveData<Event<OfflineMap>>()
    val onPauseOfflineMapEvent: LiveData<Event<OfflineMap>> = _onPauseOfflineMapEvent

    private val _onResumeOfflineMapEvent = MutableLiveData<Event<OfflineMap>>()
    val onResumeOfflineMapEvent: LiveData<Event<OfflineMap>> = _onResumeOfflineMapEvent

    private val _onRetryOfflineMapEvent = MutableLiveData<Event<OfflineMap>>()
    val onRetryOfflineMapEvent: LiveData<Event<OfflineMap>> = _onRetryOfflineMapEvent

    private val _onUpdateOfflineMapEvent = MutableLiveData<Event<OfflineMap>>()
    val onUpdateOfflineMapEvent: LiveData<Event<OfflineMap>> = _onUpdateOfflineMapEvent

    private val _onShowOfflineMapEllipsisMenuEvent = MutableLiveData<Event<OfflineMap>>()

    private val _onSyncOfflineMapsEvent = MutableLiveData<Event<Unit>>()

    private val _onOfflineMapClickEvent = MutableLiveData<Event<OfflineMap>>()

    /**
     * Unregistering pairs with the registration in init. Without it the bus would keep the
     * handler, and through it this view model, reachable.
     */
    override fun onCleared() {
        EventBusHelper.unregister(eventBusV3Handler)
    }

    /** Assign [offlineMap] to [_highlightedOfflineMap]. */
    fun setHighlightedOfflineMap(offlineMap: OfflineMap) {
        // postValue lets any thread set the highlight. The change triggers a full rebuild through
        // the _highlightedOfflineMap source.
        _highlightedOfflineMap.postValue(offlineMap)
    }

    /** Returns the repository's offline maps sorted by [sortType]. */
    private fun sortedOfflineMaps(sortType: SortType): List<OfflineMap> =
        when (sortType) {
            // The newest created_at comes first.
            SortType.NEW_TO_OLD -> _offlineMapsNoThumbs.value?.sortedByDescending { it.created_at }

            // The repository's list is returned in its own order, without sorting.
            SortType.OLD_TO_NEW -> _offlineMapsNoThumbs.value

            // Names are compared in lower case using the default locale. Null names sort first, so
            // "b", null, "A" becomes null, "A", "b".
            SortType.ASCENDING_NAME -> _offlineMapsNoThumbs.value?.sortedBy { it.name?.lowercase(Locale.getDefault()) }

            // In descending order, null names sort last.
            SortType.DESCENDING_NAME -> _offlineMapsNoThumbs.value?.sortedByDescending { it.name?.lowercase(Locale.getDefault()) }
        } ?: emptyList()

    /**
     * Runs on whichever scheduler the caller subscribes on; fetchOfflineMapViewItems uses io. The
     * database lookups and blockingGet below are why it must not run on the main thread.
     */
    private fun buildOfflineMapViewItemsV3(
        offlineMaps: List<OfflineMap>,
        isOnline: Boolean,
        highlightedOfflineMap: OfflineMap?
    ): Single<MutableList<OfflineMapsV3RecyclerViewItem>> = Single.create { offlineMapViewItemsEmitter ->
        offlineMapViewItemsEmitter.onSuccess(
            offlineMaps.mapNotNull { offlineMap ->
                val isHighlighted = offlineMap.uuid == highlightedOfflineMap?.uuid
                // Each stored state maps to one row type. A state not listed here is dropped by
                // mapNotNull, so that map gets no row.
                when (offlineMap.current_state) {
                    AppConstants.OfflineMapStatus.STARTED -> OfflineMapsV3OfflineMapViewItem.PendingOfflineMapViewItem(
                        offlineMap,
                        isOnline,
                        isHighlighted
                    )
                    // Progress comes from the saved tileset joins, and a missing index or total
                    // becomes 0. The total size is file_size_in_bytes times 1000², so 2 becomes
                    // 2,000,000 and null becomes 0.
                    AppConstants.OfflineMapStatus.DOWNLOADING -> OfflineMapsV3OfflineMapViewItem.DownloadingOfflineMapViewItem(
                        offlineMap = offlineMap,
                        isOnline = isOnline,
                        index = OfflineMapTilesetJoin.fetchMaxIndexSaved(offlineMap) ?: 0,
                        total = OfflineMapTilesetJoin.fetchMaxTotalSaved(offlineMap) ?: 0,
                        downloadedInBytes = OfflineMapTilesetJoin.fetchAlreadyDownloadedInBytes(
                            offlineMap
                        ),
                        totalSizeInBytes = ((offlineMap.file_size_in_bytes
                            ?: 0) * 1000.0.pow(2.0)).toLong(),
                        isSelected = isHighlighted
                    )
                    // Built the same way as the downloading row, from saved progress, so a paused
                    // map shows how far it got.
                    AppConstants.OfflineMapStatus.PAUSED -> OfflineMapsV3OfflineMapViewItem.PausedOfflineMapViewItem(
                        offlineMap = offlineMap,
                        isOnline = isOnline,
                        index = OfflineMapTilesetJoin.fetchMaxIndexSaved(offlineMap) ?: 0,
                        total = OfflineMapTilesetJoin.fetchMaxTotalSaved(offlineMap) ?: 0,
                        downloadedInBytes = OfflineMapTilesetJoin.fetchAlreadyDownloadedInBytes(
                            offlineMap
                        ),
                        totalSizeInBytes = ((offlineMap.file_size_in_bytes
                            ?: 0) * 1000.0.pow(2.0)).toLong(),
                        isSelected = isHighlighted
                    )
                    // The tileset update check is blocked on for each DONE map. A map gets an
                    // update row if either that check or isDoneAndOutdated is true.
                    AppConstants.OfflineMapStatus.DONE ->
                        if (OfflineMap.hasAnyUpdatesForTilesets(offlineMap)
                                .blockingGet() || offlineMap.isDoneAndOutdated()
                        ) {
                            OfflineMapsV3OfflineMapViewItem.UpdateAvailableOfflineMapViewItem(
                                offlineMap,
                                isOnline,
                                isHighlighted
                            )
                        } else {
                            OfflineMapsV3OfflineMapViewItem.CompletedOfflineMapViewItem(
                                offlineMap,
                                isOnline,
                                isHighlighted
                            )
                        }
                    // A map known only from its server definition gets a row offering a new
                    // download.
                    AppConstants.OfflineMapStatus.SERVER_DEFINITION_ONLY -> OfflineMapsV3OfflineMapViewItem.NewOfflineMapViewItem(
                        offlineMap,
                        isOnline,
                        isHighlighted
                    )
                    AppConstants.OfflineMapStatus.ERROR -> OfflineMapsV3OfflineMapViewItem.FailedOfflineMapViewItem(
                        offlineMap,
                        isOnline,
                        isHighlighted
                    )
                    else -> null
                }
            }.toMutableList()
        )
    }

    /**
     * Posts the same event as the button row's new-map action.
     */
    fun postOnNewOfflineMapClickEvent() {
        _onNewOfflineMapClickEvent.postEvent(Unit)
    }

    fun postOnOfflineVisibilitySwitch(switch: Boolean) {
        _onOfflineVisibilitySwitch.postEvent(switch)
    }

    fun postOnDownloadOfflineMapEvent(offlineMap: OfflineMap) {
        _onDownloadOfflineMapEvent.postEvent(offlineMap)
    }

    fun postOnPauseOfflineMapEvent(offlineMap: OfflineMap) {
        _onPauseOfflineMapEvent.postEvent(offlineMap)
    }

    fun postOnResumeOfflineMapEvent(offlineMap: OfflineMap) {
        _onResumeOfflineMapEvent.postEvent(offlineMap)
    }

    fun postOnRetryOfflineMapEvent(offlineMap: OfflineMap) {
        _onRetryOfflineMapEvent.postEvent(offlineMap)
    }

    fun postOnUpdateOfflineMapEvent(offlineMap: OfflineMap) {
        _onUpdateOfflineMapEvent.postEvent(offlineMap)
    }

    fun postOnShowOfflineMapEllipsisMenu(offlineMap: OfflineMap) {
        _onShowOfflineMapEllipsisMenuEvent.postEvent(offlineMap)
    }

    /** Possible sort types. */
    enum class SortType {
        /**
         * Declaration order sets the ordinals that fromOrdinal and the sorter row rely on.
         */
        NEW_TO_OLD,
        OLD_TO_NEW,
        ASCENDING_NAME,
        DESCENDING_NAME;

        /** The name the sort spinner shows for this sort. */
        fun getDisplayName(context: Context): String = context.getString(
            when (this) {
                NEW_TO_OLD -> R.string.offline_sort_new_to_old
                OLD_TO_NEW -> R.string.offline_sort_old_to_new
                ASCENDING_NAME -> R.string.offline_sort_ascending_name
                DESCENDING_NAME -> R.string.offline_sort_descending_name
            }
        )

        /**
         * These strings are what gets persisted. fromDBValue must accept each one, or a saved sort
         * reads back as the default.
         */
        private fun toDBValue() = when (this) {
            NEW_TO_OLD -> "new_to_old"
            OLD_TO_NEW -> "old_to_new"
            ASCENDING_NAME -> "ascending_name"
            DESCENDING_NAME -> "descending_name"
        }

        /** Saves [this] in the sharedPreferences. */
        fun saveToDB(context: Context?) = context?.defaultPreferences?.edit()
            ?.putString(context.getString(R.string.pref_offline_sort_value), this.toDBValue())
            ?.apply()

        companion object {
            private val DEFAULT = NEW_TO_OLD

            /** Map index of [SortType] to its corresponding [SortType] enum. */
            fun fromOrdinal(ordinal: Int): SortType = when (ordinal) {
                0 -> NEW_TO_OLD
                1 -> OLD_TO_NEW
                2 -> ASCENDING_NAME
                3 -> DESCENDING_NAME
                else -> DEFAULT
            }

            // Any string that none of the branches match falls back to DEFAULT.
            private fun fromDBValue(sortType: String) = when (sortType) {
                "new_to_old" -> NEW_TO_OLD
                "old_to_new" -> OLD_TO_NEW
                "ascending_name" -> ASCENDING_NAME
                "descending_name" -> DESCENDING_NAME
                else -> DEFAULT
            }

            /** Reads the saved [SortType] from the sharedPreferences. */
            fun fromDB(context: Context?) = context?.defaultPreferences
                ?.getString(context.getString(R.string.pref_offline_sort_value), DEFAULT.toDBValue())
                ?.let { fromDBValue(it) } ?: NEW_TO_OLD
        }
    }
}

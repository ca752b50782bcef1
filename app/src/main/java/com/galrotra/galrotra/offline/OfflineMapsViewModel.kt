package com.galrotra.galrotra.offline

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.galrotra.galrotra.common.Event
import com.galrotra.galrotra.common.postEvent
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.storage.v2.SyncOfflineRegionV2Worker
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.constants.NetworkType

/**
 * The offline maps' state that the activity's screens share (the Dagger graph provides it): the
 * maps, read again from the repository each time the maps' sync or a map's download work changes;
 * the maps downloading; whether their downloads wait for a network; and the request to sync the
 * maps with the server, which the host runs.
 */
class OfflineMapsViewModel(
    private val offlineMapsRepository: OfflineMapsRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val appContext: Context,
) : ViewModel() {

    private val workManager get() = WorkManager.getInstance(appContext)

    /** The sync of the maps with the server (SyncOfflineMapWorkManager's unique work). */
    private val syncWork: LiveData<List<WorkInfo>> = workManager.getWorkInfosForUniqueWorkLiveData(SYNC_WORK)

    /** The maps' downloads (WorkManager tags each request with its worker's class name). */
    private val downloadWork: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData(SyncOfflineRegionV2Worker::class.java.name)

    private val offlineMaps = MediatorLiveData<List<OfflineMap>>().apply {
        val reload = Observer<Any?> { offlineMapsRepository.getOfflineMapsNoThumbs().value?.let { value = it } }
        addSource(syncWork, reload)
        addSource(downloadWork, reload)
    }

    private val isSyncing: LiveData<Boolean> = syncWork.map { infos -> infos.any { !it.state.isFinished } }

    /** Whether the user lets the maps download over a cellular network. */
    internal val isDownloadOnCellular = MutableLiveData(false)

    private val _onSyncOfflineMapsEvent = MutableLiveData<Event<Unit>>()

    /** Each request to sync the maps with the server. */
    val onSyncOfflineMapsEvent: LiveData<Event<Unit>> = _onSyncOfflineMapsEvent

    /** The maps in the order the list is sorted by (the saved sort), newest first by default. */
    val sortedOfflineMapsNoThumbs: LiveData<List<OfflineMap>> = offlineMaps.map { maps ->
        when (OfflineMapsV3ViewModel.SortType.fromDB(appContext)) {
            OfflineMapsV3ViewModel.SortType.NEW_TO_OLD -> maps.sortedByDescending { it.created_at }
            OfflineMapsV3ViewModel.SortType.OLD_TO_NEW -> maps
            OfflineMapsV3ViewModel.SortType.ASCENDING_NAME -> maps.sortedBy { it.name?.lowercase() }
            OfflineMapsV3ViewModel.SortType.DESCENDING_NAME -> maps.sortedByDescending { it.name?.lowercase() }
        }
    }

    /** The maps whose download was asked for and has not finished. */
    val mapsCurrentlyDownloading: LiveData<List<OfflineMap>> = offlineMaps.map { maps ->
        maps.filter {
            it.current_state == AppConstants.OfflineMapStatus.STARTED ||
                it.current_state == AppConstants.OfflineMapStatus.DOWNLOADING
        }
    }

    /** The map the map screen picked; the list opens its sheet for it. */
    val highlightedOfflineMap: LiveData<OfflineMap?> = MutableLiveData(null)

    /** True while maps are downloading and the device has no network. */
    val shouldShowPausedOffline: LiveData<Boolean> = downloadsWaitFor { network, _ ->
        network == NetworkType.NOT_CONNECTED
    }

    /**
     * True while maps are downloading, the device is on a cellular network and the user has not
     * let the downloads use it.
     */
    val shouldShowPausedOnCellular: LiveData<Boolean> = downloadsWaitFor { network, onCellular ->
        network == NetworkType.MOBILE && !onCellular
    }

    /** Whether the maps list is loading: true while the maps sync with the server. */
    fun isLoadingOfflineMapViewItems(): LiveData<Boolean> = isSyncing

    fun setIsDownloadOnCellular(isDownloadOnCellular: Boolean) {
        this.isDownloadOnCellular.value = isDownloadOnCellular
    }

    fun postOnSyncOfflineMapsEvent() {
        _onSyncOfflineMapsEvent.postEvent(Unit)
    }

    /** True while maps are downloading and [waits] for the network and the cellular choice. */
    private fun downloadsWaitFor(waits: (NetworkType?, Boolean) -> Boolean): LiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            val update = Observer<Any?> {
                value = mapsCurrentlyDownloading.value.orEmpty().isNotEmpty() &&
                    waits(connectivityRepository.currentNetworkStatus.value, isDownloadOnCellular.value == true)
            }
            addSource(mapsCurrentlyDownloading, update)
            addSource(connectivityRepository.currentNetworkStatus, update)
            addSource(isDownloadOnCellular, update)
        }

    private companion object {
        const val SYNC_WORK = "offlineMap:sync:v1"
    }
}

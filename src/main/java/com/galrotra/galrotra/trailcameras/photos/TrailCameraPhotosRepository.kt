/*
 * Serves paged trail camera photos and photo counts as flows, driven by three state flows: the
 * selected camera id, the timestamp sort option and the photo filter. Any change to those builds a
 * new Pager. The pager's factory creates a fresh paging source and keeps it so that
 * invalidatePager can invalidate it. Each pager is turned into grid data with month separators.
 * The count flows query the data source again whenever the reset timestamp, the camera id or, for
 * the filtered count, the filter changes.
 */
package com.galrotra.galrotra.trailcameras.photos

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.braze.support.emptyToNull
import com.galrotra.galrotra.trailcameras.TrailCamera
import com.galrotra.galrotra.trailcameras.TrailCameraPhoto
import com.galrotra.galrotra.trailcameras.TrailCameraPhotosPagingSource
import com.galrotra.galrotra.trailcameras.TrailCamerasDataSource
import com.galrotra.galrotra.trailcameras.TrailCamerasResponseState
import com.galrotra.galrotra.trailcameras.read.TrailCameraSortSettings
import com.galrotra.galrotra.trailcameras.ui.read.PhotoGridData
import com.galrotra.galrotra.trailcameras.toGridWithMonthSeparator
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrailCameraPhotosRepository(
    private val trailCamerasDataSource: TrailCamerasDataSource,
    private val scope: CoroutineScope,
    private val context: Context,
) {
    /**
     * An empty id means no camera is selected, because setFilteredCameraID maps null to an empty
     * string; it is passed on through emptyToNull.
     */
    private val _filteredCameraID = MutableStateFlow("")
    val filteredCameraID: StateFlow<String> = _filteredCameraID.asStateFlow()

    private val _timestampSortOption = MutableStateFlow(TrailCameraPhotosTimestampSortOption.CAPTURED_AT_LOCAL_UPLOADED_AT_DESC)

    private val _filter = MutableStateFlow<PhotoFilterData?>(null)
    val filter: StateFlow<PhotoFilterData?> = _filter.asStateFlow()

    init {
        initialize()
    }

    /**
     * Holds the source most recently made by the pager factory, so invalidatePager reaches the one
     * currently in use.
     */
    private var pagingSource = TrailCameraPhotosPagingSource(trailCamerasDataSource)

    /**
     * Emits a new Pager each time any of the three flows changes, and also triggers a refresh of
     * both counts.
     */
    val photoPager: Flow<Pager<String, TrailCameraPhoto>> = combine(
        filteredCameraID,
        _timestampSortOption,
        _filter,
    ) { cameraId, timestampSortOption, filter ->
        resetPhotoCount()

        // The factory runs on first load and after each invalidation, replacing the stored
        // pagingSource each time.
        Pager(
            config = PagingConfig(
                pageSize = 100,
            ),
            pagingSourceFactory = {
                pagingSource = TrailCameraPhotosPagingSource(
                    trailCamerasDataSource = trailCamerasDataSource,
                    trailCameraId = cameraId.emptyToNull(),
                    timestampSortOption = timestampSortOption,
                    filter = filter,
                )
                pagingSource
            },
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    val photoPagerWithMonthSeparators: Flow<PagingData<PhotoGridData>> = photoPager.transformLatest { pager ->
        coroutineScope {
            // transformLatest cancels the previous coroutineScope when a new pager arrives, so the
            // cachedIn cache of the old pager is dropped. The sort settings are read from the sort
            // option's value at that moment.
            emitAll(
                pager.toGridWithMonthSeparator(TrailCameraSortSettings.fromTimestampSortOption(_timestampSortOption.value), context).cachedIn(this),
            )
        }
    }

    private val _photoCountReset = MutableStateFlow(LocalDateTime.now())
    /**
     * Counts photos for the camera only and ignores the filter; any non-success response yields 0.
     */
    val totalPhotoCount: Flow<Int> = _photoCountReset.combine(
        _filteredCameraID,
    ) { _, cameraId ->
        val result = trailCamerasDataSource.fetchTotalTrailCameraPhotosCount(cameraId.emptyToNull())
        if (result is TrailCamerasResponseState.Success) {
            result.value.toInt()
        } else {
            0
        }
    }
    /**
     * Like totalPhotoCount, but it also applies the filter, so the filter changing refetches this
     * count only.
     */
    val filteredPhotoCount: Flow<Int> = combine(
        _photoCountReset,
        _filteredCameraID,
        _filter,
    ) { _, cameraId, photoFilterData ->
        val result = trailCamerasDataSource.fetchFilteredTrailCameraPhotosCount(cameraId.emptyToNull(), photoFilterData)
        if (result is TrailCamerasResponseState.Success) {
            result.value.toInt()
        } else {
            0
        }
    }

    fun setFilteredCameraID(id: String?) {
        scope.launch {
            // StateFlow ignores a value equal to the current one, so selecting the same camera
            // again rebuilds nothing.
            _filteredCameraID.emit(id ?: "")
        }
    }

    fun setFilteredCamera(filteredCamera: TrailCamera?) {
        setFilteredCameraID(filteredCamera?.id)
    }

    /**
     * Triggers the initial photo count fetch.
     */
    private fun initialize() {
        resetPhotoCount()
    }

    /**
     * Invalidates the current paging source and refreshes the photo counts.
     */
    fun invalidatePager() {
        pagingSource.invalidate()
        resetPhotoCount()
    }

    /**
     * Launches the [_photoCountReset] trigger, which causes the two count flows to
     * fetch their counts again. The trigger itself is just a timestamp that is only used
     * by the downstream flows to determine if an update is necessary.
     */
    private fun resetPhotoCount() {
        scope.launch {
            // Each call normally emits a new timestamp, so the count flows see a changed value and
            // fetch again.
            _photoCountReset.emit(LocalDateTime.now())
        }
    }

    fun updateSort(sortSettings: TrailCameraSortSettings?) {
        scope.launch {
            // A null sortSettings falls back to the default descending option.
            _timestampSortOption.emit(
                sortSettings?.toPhotosTimestampSortOption() ?: TrailCameraPhotosTimestampSortOption.CAPTURED_AT_LOCAL_UPLOADED_AT_DESC,
            )
        }
    }

    /**
     * Update the [PhotoFilterData] to be used to filter photos.
     */
    fun updatePhotoFilter(filterSettings: PhotoFilterData?) {
        // This sets the filter directly instead of launching, so filter.value reflects it as soon
        // as the call returns.
        _filter.update { filterSettings }
    }
}

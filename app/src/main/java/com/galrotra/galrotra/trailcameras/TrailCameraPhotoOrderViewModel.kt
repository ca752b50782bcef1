/*
 * Holds the sort and filter choices for trail camera photos and passes them on to the photos
 * repository, sending an analytics event for each change. Sort settings go into a private state
 * flow, and a mapped stream reports each value and forwards it to the repository while that stream
 * is being collected. Filter edits change a private editable state, which is combined with the
 * camera list, the repository's filtered camera id and the hidden tags into the state the screen
 * shows. applyFilters reads that combined state once, builds the filter or null, and hands it to
 * the repository. The analytics origin is taken from the combined state's camera checklist.
 */
package com.galrotra.galrotra.trailcameras

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.hunt.trailcameras.TrailCamPhotoTag
import com.galrotra.hunt.trailcameras.TrailCameraSplitProvider
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.hunt.trailcameras.photos.PhotoFilterData
import com.galrotra.hunt.trailcameras.photos.TrailCameraPhotosRepository
import com.galrotra.hunt.trailcameras.read.TrailCameraSortSettings
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.mapmode.hasEliteAccess
import com.galrotra.galrotra.trailcameras.ui.photos.TrailCameraPhotoFilterEvent
import com.galrotra.ui.viewmodel.forViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrailCameraPhotoOrderViewModel(
    private val photosRepository: TrailCameraPhotosRepository,
    private val send: SendAnalyticsEventUseCase,
    trailCamerasRepository: TrailCamerasRepository,
    viewerRepository: ViewerRepository,
    splitSDKProvider: TrailCameraSplitProvider
) : ViewModel() {

    private val hasEliteAccess = viewerRepository.subscription.hasEliteAccess()
    private val allTrailCameras = trailCamerasRepository.getAllTrailCameras()

    /**
     * Exposed straight from the repository, so it shows the filter last handed over by
     * applyFilters or resetPhotoFilters rather than the edits still in progress.
     */
    val appliedFilter = photosRepository.filter

    private val _trailCamerasSortSettings = MutableStateFlow(TrailCameraSortSettings())
    val trailCamerasSortSettings = _trailCamerasSortSettings
        .map {
            // This runs for every value the mapped stream receives, including the default value
            // the stream starts with. A value equal to the current one is not emitted again by the
            // state flow, so setting the same settings twice reports and forwards them only once.
            send(
                AnalyticsEvent.TrailCameraPhotosSorted(
                    origin = photosOrigin.first(),
                    sortType = it.toPhotosTimestampSortOption().rawValue
                )
            )
            photosRepository.updateSort(it)
            it
        }
        .stateIn(viewModelScope, SharingStarted.forViewModel, TrailCameraSortSettings())

    private val _filterScreenState = MutableStateFlow(FilterScreenState(emptyList()))

    // The white-tailed deer tag is hidden unless the whitetail filter feature is enabled
    private val hiddenPhotoTags: Flow<List<TrailCamPhotoTag>> = flow {
        // The split value is fetched once for each collection of this flow. If the feature is
        // enabled the list is empty. combine waits for a first value from every source, so
        // filterScreenState keeps its initial value until this fetch returns.
        emit(splitSDKProvider.fetchIsTrailCamWhitetailFilterEnabled())
    }.map {
        buildList { if (!it) add(TrailCamPhotoTag.WHITE_TAILED_DEER) }
    }

    /**
     * Lazily starts the combination at the first subscriber and keeps it running for the life of
     * viewModelScope.
     */
    val filterScreenState: StateFlow<FilterScreenState> = combine(
        _filterScreenState,
        allTrailCameras,
        photosRepository.filteredCameraId,
        hiddenPhotoTags,
    ) { currentState, allCameras, filteredCameraId, hiddenPhotoTags ->
        currentState.copy(
            allTrailCameras = if (filteredCameraId.isNullOrBlank()) allCameras else emptyList(),
            filteredCameraID = filteredCameraId ?: "",
            shouldShowAnimalRecTags = hasEliteAccess,
            hiddenTags = hiddenPhotoTags,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = FilterScreenState(emptyList())
    )

    /**
     * An empty camera checklist is reported as a single-camera origin, and any other checklist as
     * the all-photos origin. first() on a StateFlow returns its current value without waiting.
     */
    private val photosOrigin = filterScreenState.map {
        if (it.cameraCheckListData.isEmpty()) {
            AnalyticsEvent.TrailCameraOrigin.TRAIL_CAMERA_PHOTO
        } else {
            AnalyticsEvent.TrailCameraOrigin.TRAIL_CAMERAS_ALL_PHOTOS
        }
    }

    fun updateSortSettings(sortSettings: TrailCameraSortSettings) {
        _trailCamerasSortSettings.update { sortSettings }
    }

    fun onFilterEvent(filterEvent: TrailCameraPhotoFilterEvent) {
        // Each branch returns a new state from the current one. The date events and time events
        // both build on the current startTime or endTime.
        _filterScreenState.update { state ->
            when (filterEvent) {
                is TrailCameraPhotoFilterEvent.TrailCameraSelected -> state.updateCameraExclusionList(filterEvent.cameraId, filterEvent.included)
                is TrailCameraPhotoFilterEvent.AllDateTimesSelected -> state.updateAllDateTimeSelected(true)
                is TrailCameraPhotoFilterEvent.CustomDateTimesSelected -> state.updateAllDateTimeSelected(false)
                is TrailCameraPhotoFilterEvent.StartDateUpdated -> state.updateStartTime(state.startTime.setDate(filterEvent.startDateLong))
                is TrailCameraPhotoFilterEvent.StartTimeUpdated -> state.updateStartTime(state.startTime.setTime(filterEvent.startTime))
                is TrailCameraPhotoFilterEvent.EndDateUpdated -> state.updateEndTime(state.endTime.setDate(filterEvent.endDateLong))
                is TrailCameraPhotoFilterEvent.EndTimeUpdated -> state.updateEndTime(state.endTime.setTime(filterEvent.endTime))
                is TrailCameraPhotoFilterEvent.PhotoTagSelected -> state.toggleAnimalRecTagSelected(filterEvent.tag)
            }
        }
    }

    /**
     * Replaces the whole filter state the sheet edits, as the older filter screen hands it in.
     */
    fun onStateChanged(state: FilterScreenState) {
        _filterScreenState.update { state }
    }

    fun setCustomDateTimeError() {
        _filterScreenState.update {
            it.updateTimeErrorStatus(true)
        }
    }

    fun applyFilters() {
        // The state is read once, so the analytics event and the filter get the same values. It is
        // the state the screen shows, with the cameras its checklist holds.
        val filterScreenState = this.filterScreenState.value
        // With no filters selected, the filter is null. Passing null clears the repository filter,
        // and no analytics event is sent.
        val filterData = if (filterScreenState.hasFiltersSelected) {
            PhotoFilterData(
                totalCameraCount = filterScreenState.totalCameraCount,
                startTime = if (filterScreenState.allDateTimesSelected) null else filterScreenState.startTime.toLocalDateTime(),
                endTime = if (filterScreenState.allDateTimesSelected) null else filterScreenState.endTime.toLocalDateTime(),
                trailCameraIds = filterScreenState.selectedCameraIds,
                tags = filterScreenState.animalRecTagsSelected.takeIf { it.isNotEmpty() }
            )
        } else {
            null
        }
        filterData?.let { data ->
            viewModelScope.launch {
                send(
                    AnalyticsEvent.TrailCameraPhotoFilterApplied(
                        origin = photosOrigin.first(),
                        totalCamCount = data.trailCameraIds?.size ?: 1,
                        capturedAfter = data.naiveStartTimeFormat,
                        capturedBefore = data.naiveEndTimeFormat,
                        customDateTimeType = !filterScreenState.allDateTimesSelected,
                        tags = data.tags?.map { it.name } ?: emptyList()
                    )
                )
            }
        }

        // This runs on the caller's thread and does not wait for the launched analytics event.
        photosRepository.updatePhotoFilter(filterData)
    }

    fun resetPhotoFilters() {
        viewModelScope.launch {
            send(AnalyticsEvent.TrailCameraPhotoFilterReset(photosOrigin.first()))
        }
        // The repository filter and the edited state are both cleared, so the screen and the
        // applied filter agree again.
        photosRepository.updatePhotoFilter(null)
        _filterScreenState.update { it.resetPhotoFilter() }
    }

    private fun resetPhotoSort() {
        _trailCamerasSortSettings.update { TrailCameraSortSettings() }
    }

    fun resetPhotoOrder() {
        // Resetting the sort emits the default settings through the mapped stream. That sends a
        // sort event and updates the repository, but only when the settings differed and the
        // stream is being collected.
        resetPhotoFilters()
        resetPhotoSort()
    }
}

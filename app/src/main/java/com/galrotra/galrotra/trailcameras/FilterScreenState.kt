/*
 * Immutable state for a trail camera photo filter screen. Each update method returns a copy with
 * one change, and the derived values (checklist, selected ids, validity, filter flag) are
 * recomputed from the constructor fields on every copy. Cameras are tracked by exclusion, so a
 * camera starts checked unless its id was excluded.
 */
package com.galrotra.galrotra.trailcameras

import com.galrotra.hunt.trailcameras.TrailCamPhotoTag
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.ui.compose.customcomposables.datetimepickers.DateTimeData

data class FilterScreenState(
    private val allTrailCameras: List<TrailCamera>,
    private val excludedCameraSet: Set<String> = emptySet(),
    private val filteredCameraID: String = "",

    val allDateTimesSelected: Boolean = true,

    val startTime: DateTimeData = DateTimeData.defaultDataNow,
    val endTime: DateTimeData = DateTimeData.defaultDataNow,
    val showTimeError: Boolean = false,

    val shouldShowAnimalRecTags: Boolean = false,
    private val hiddenTags: List<TrailCamPhotoTag> = emptyList(),
    val animalRecTagsSelected: List<TrailCamPhotoTag> = emptyList(),
) {
    val totalCameraCount = allTrailCameras.size

    /*
    * Do not show a camera list if we want to see only one camera
     */
    val cameraCheckListData = if (filteredCameraID.isNotBlank()) {
        emptyList()
    } else {
        allTrailCameras.map { trailCamera ->
            CameraChecklistFilterData(
                cameraId = trailCamera.id,
                cameraName = trailCamera.name,
                checked = !(excludedCameraSet.contains(trailCamera.id)),
            )
        }
    }

    /**
     * Both times must differ from defaultDataNow; start is never compared with end here.
     */
    val hasValidDateTimeSelection = allDateTimesSelected || (
        ((startTime != DateTimeData.defaultDataNow) &&
            (endTime != DateTimeData.defaultDataNow))
        )

    /**
     * Yields null both when every camera is checked and when none is, so both mean no camera
     * restriction. It is also null whenever the checklist is hidden. Example: three cameras with
     * one excluded gives the two remaining ids.
     */
    val selectedCameraIds = cameraCheckListData.filter { it.checked }
        .map { it.cameraId }.let { idList ->
            if (idList.size == allTrailCameras.size) {
                null
            } else {
                idList.ifEmpty { null }
            }
        }

    /**
     * Ignores filteredCameraID and hiddenTags, so a single-camera view with nothing else chosen
     * reports no filters.
     */
    val hasFiltersSelected = !(
        allDateTimesSelected &&
            excludedCameraSet.isEmpty() &&
            animalRecTagsSelected.isEmpty()
        )

    /**
     * Keeps the enum's declaration order, minus hidden tags.
     */
    val filteredTags = TrailCamPhotoTag.entries.filter { it !in hiddenTags }

    /**
     * Set semantics make repeated calls harmless; re-excluding or re-including an id changes
     * nothing.
     */
    fun updateCameraExclusionList(cameraId: String, included: Boolean) = copy(
        excludedCameraSet = when (included) {
            true -> excludedCameraSet.minus(cameraId)
            false -> excludedCameraSet.plus(cameraId)
        },
    )

    fun updateAllDateTimeSelected(selected: Boolean) = copy(
        allDateTimesSelected = selected,
    )

    fun updateStartTime(startTime: DateTimeData) = copy(
        startTime = startTime,
        showTimeError = false,
    )

    fun updateEndTime(endTime: DateTimeData) = copy(
        endTime = endTime,
        showTimeError = false,
    )

    /**
     * Keeps at most one tag selected. Example: with [ANIMAL] selected, toggling WHITE_TAILED_DEER
     * fails the remove, finds the list non-empty and swaps it to [WHITE_TAILED_DEER]. Toggling
     * ANIMAL again empties the list.
     */
    fun toggleAnimalRecTagSelected(photoFilterTag: TrailCamPhotoTag) = copy(
        animalRecTagsSelected = animalRecTagsSelected.toMutableList().apply {
            // handle mutual exclusivity
            // if selected already toggle out
            if (!remove(photoFilterTag)) {
                // if not selected currently
                if (isEmpty()) {
                    add(photoFilterTag)
                } else {
                    // replaces WHITE_TAILED_DEER with ANIMAL and vice versa
                    replaceAll { currentTag ->
                        when (currentTag) {
                            TrailCamPhotoTag.ANIMAL -> TrailCamPhotoTag.WHITE_TAILED_DEER
                            TrailCamPhotoTag.WHITE_TAILED_DEER -> TrailCamPhotoTag.ANIMAL
                        }
                    }
                }
            }
        },
    )

    fun updateTimeErrorStatus(showError: Boolean) = copy(
        showTimeError = showError,
    )

    /**
     * Leaves the camera list, hidden tags and filteredCameraID as they were.
     */
    fun resetPhotoFilter() = copy(
        excludedCameraSet = emptySet(),
        allDateTimesSelected = true,
        startTime = DateTimeData.defaultDataNow,
        endTime = DateTimeData.defaultDataNow,
        showTimeError = false,
        animalRecTagsSelected = emptyList(),
    )

    data class CameraChecklistFilterData(
        val cameraId: String,
        val cameraName: String,
        val checked: Boolean,
    )
}

/*
 * Holds the chosen photo filters and derives naive timestamp strings from them, with millisecond
 * precision and no zone, plus a count of active filter groups.
 */
package com.galrotra.galrotra.trailcameras.photos

import com.galrotra.hunt.trailcameras.TrailCamPhotoTag
import com.galrotra.galrotra.utils.toInt
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class PhotoFilterData(
    val totalCameraCount: Int,
    val startTime: LocalDateTime?,
    val endTime: LocalDateTime?,
    val trailCameraIds: List<String>?,
    val tags: List<TrailCamPhotoTag>?,
) {
    val naiveStartTimeFormat: String? = startTime?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS"))
    val naiveEndTimeFormat: String? = endTime?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS"))

    /**
     * Null ids, or as many ids as totalCameraCount, count as no camera filter: with 5 cameras, a
     * list of 5 ids gives false and a list of 3 gives true.
     */
    private val hasTrailCamIdsFilter: Boolean = trailCameraIds != null && trailCameraIds.size != totalCameraCount
    val appliedFilterCount: Int =
        (startTime != null || endTime != null).toInt() + hasTrailCamIdsFilter.toInt() + (!tags.isNullOrEmpty()).toInt()

    companion object
}

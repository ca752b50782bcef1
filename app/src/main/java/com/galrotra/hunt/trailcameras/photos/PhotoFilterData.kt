/*
 * Summarises a trail camera photo filter: it counts how many kinds of filter are applied and
 * formats the time bounds as zone-less timestamps with milliseconds.
 */
package com.galrotra.hunt.trailcameras.photos

import com.galrotra.common.utils.toInt
import com.galrotra.hunt.trailcameras.TrailCamPhotoTag
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class PhotoFilterData(
    private val totalCameraCount: Int,
    private val startTime: LocalDateTime?,
    private val endTime: LocalDateTime?,
    val trailCameraIds: List<String>?,
    val tags: List<TrailCamPhotoTag>?,
) {
    /**
     * A camera list whose size equals the total camera count selects every camera, so it counts as
     * no filter, just like null.
     */
    private val hasTrailCamIdsFilter =
        trailCameraIds != null && trailCameraIds.size != totalCameraCount

    /**
     * Each kind counts at most once. For example, an end time alone plus two tags gives 1 + 0 + 1
     * = 2.
     */
    val appliedFilterCount = (startTime != null || endTime != null).toInt() +
        hasTrailCamIdsFilter.toInt() +
        tags.isNullOrEmpty().not().toInt()

    val naiveStartTimeFormat = startTime?.format(DateTimeFormatter.ofPattern(NAIVE_TIMESTAMP_TOJSON_PATTERN))
    val naiveEndTimeFormat = endTime?.format(DateTimeFormatter.ofPattern(NAIVE_TIMESTAMP_TOJSON_PATTERN))

    companion object {
        private const val NAIVE_TIMESTAMP_TOJSON_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    }
}

/*
 * Converts a photo sort choice, made of a time field and a direction, to and from the backend's
 * combined timestamp sort option. The enum supplies the label and icon resources for each field.
 * The defaults are captured-at descending, which is also what null or an unmatched option maps
 * back to.
 */
package com.galrotra.hunt.trailcameras.read

import com.galrotra.hunt.R
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption

data class TrailCameraSortSettings(
    val timeSortOption: TimeOption = TimeOption.CAPTURED_AT,
    val ascending: Boolean = false
) {
    val sortByCapturedAt = timeSortOption == TimeOption.CAPTURED_AT

    /**
     * Each field sorts by the other timestamp second. For example, UPLOADED_AT with ascending true
     * gives UPLOADED_AT_CAPTURED_AT_LOCAL_ASC.
     */
    fun toPhotosTimestampSortOption() = when (timeSortOption) {
        TimeOption.CAPTURED_AT -> if (ascending)
                TrailCameraPhotosTimestampSortOption.CAPTURED_AT_LOCAL_UPLOADED_AT_ASC
            else
                TrailCameraPhotosTimestampSortOption.CAPTURED_AT_LOCAL_UPLOADED_AT_DESC
        TimeOption.UPLOADED_AT -> if (ascending)
                TrailCameraPhotosTimestampSortOption.UPLOADED_AT_CAPTURED_AT_LOCAL_ASC
            else
                TrailCameraPhotosTimestampSortOption.UPLOADED_AT_CAPTURED_AT_LOCAL_DESC
    }

    companion object {
        /**
         * Only three options are matched explicitly. CAPTURED_AT_LOCAL_UPLOADED_AT_DESC, null and
         * any other value fall to the default, so all four settings come back unchanged after a
         * round trip through toPhotosTimestampSortOption.
         */
        fun fromTimestampSortOption(timestampSortOption: TrailCameraPhotosTimestampSortOption?) =
            when (timestampSortOption) {
                TrailCameraPhotosTimestampSortOption.CAPTURED_AT_LOCAL_UPLOADED_AT_ASC -> TrailCameraSortSettings(
                    TimeOption.CAPTURED_AT, true
                )
                TrailCameraPhotosTimestampSortOption.UPLOADED_AT_CAPTURED_AT_LOCAL_DESC -> TrailCameraSortSettings(
                    TimeOption.UPLOADED_AT, false
                )
                TrailCameraPhotosTimestampSortOption.UPLOADED_AT_CAPTURED_AT_LOCAL_ASC -> TrailCameraSortSettings(
                    TimeOption.UPLOADED_AT, true
                )

                else -> TrailCameraSortSettings(TimeOption.CAPTURED_AT, false)
            }
    }

    enum class TimeOption(val textResource: Int, val iconResource: Int) {
        CAPTURED_AT(R.string.trail_camera_photo_by_captured, R.drawable.ic_clock),
        UPLOADED_AT(R.string.trail_camera_photo_by_upload, R.drawable.ic_upload),
    }
}

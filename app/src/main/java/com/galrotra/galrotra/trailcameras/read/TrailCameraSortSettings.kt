/*
 * Pairs a timestamp choice (capture or upload time) with a sort direction, and converts both ways
 * to the four-value TrailCameraPhotosTimestampSortOption. Each TimeOption also carries its label
 * string and icon. The two conversions are inverses for all four values, and null maps back to the
 * defaults of captured-at, descending.
 */
package com.galrotra.galrotra.trailcameras.read

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailcameras.read.TrailCameraSortSettings.TimeOption.CAPTURED_AT
import com.galrotra.galrotra.trailcameras.read.TrailCameraSortSettings.TimeOption.UPLOADED_AT
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption.CAPTURED_AT_LOCAL_UPLOADED_AT_ASC
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption.CAPTURED_AT_LOCAL_UPLOADED_AT_DESC
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption.UPLOADED_AT_CAPTURED_AT_LOCAL_ASC
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption.UPLOADED_AT_CAPTURED_AT_LOCAL_DESC

data class TrailCameraSortSettings(
    val timeSortOption: TimeOption = TimeOption.CAPTURED_AT,
    val ascending: Boolean = false,
) {
    /**
     * Adding an entry requires a new branch in toPhotosTimestampSortOption, whose when is an
     * exhaustive expression and will not compile without one.
     */
    enum class TimeOption(
        @StringRes val textResource: Int,
        @DrawableRes val iconResource: Int,
    ) {
        CAPTURED_AT(R.string.trail_camera_photo_by_captured, R.drawable.ic_clock),
        UPLOADED_AT(R.string.trail_camera_photo_by_upload, R.drawable.ic_upload),
    }

    /**
     * Evaluated in the constructor; copy() builds a new instance, so it stays in step with
     * timeSortOption.
     */
    val sortByCapturedAt = timeSortOption == TimeOption.CAPTURED_AT

    /**
     * The other timestamp is the secondary key, e.g. UPLOADED_AT with ascending true gives
     * UPLOADED_AT_CAPTURED_AT_LOCAL_ASC.
     */
    fun toPhotosTimestampSortOption() =
        when (timeSortOption) {
            CAPTURED_AT ->
                if (ascending) {
                    CAPTURED_AT_LOCAL_UPLOADED_AT_ASC
                } else {
                    CAPTURED_AT_LOCAL_UPLOADED_AT_DESC
                }
            UPLOADED_AT ->
                if (ascending) {
                    UPLOADED_AT_CAPTURED_AT_LOCAL_ASC
                } else {
                    UPLOADED_AT_CAPTURED_AT_LOCAL_DESC
                }
        }

    companion object {
        /**
         * CAPTURED_AT_LOCAL_UPLOADED_AT_DESC has no branch of its own: it, null and any other
         * value fall to else, giving captured-at descending.
         */
        fun fromTimestampSortOption(timestampSortOption: TrailCameraPhotosTimestampSortOption?) =
            when (timestampSortOption) {
                CAPTURED_AT_LOCAL_UPLOADED_AT_ASC -> TrailCameraSortSettings(CAPTURED_AT, ascending = true)
                UPLOADED_AT_CAPTURED_AT_LOCAL_DESC -> TrailCameraSortSettings(UPLOADED_AT, ascending = false)
                UPLOADED_AT_CAPTURED_AT_LOCAL_ASC -> TrailCameraSortSettings(UPLOADED_AT, ascending = true)
                else -> TrailCameraSortSettings(CAPTURED_AT, ascending = false)
            }
    }
}

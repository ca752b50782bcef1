/*
 * Models photo grid entries as month header labels or photos, with helpers that compare photos by
 * the month and year of the timestamp the grid is sorted by.
 */
package com.galrotra.hunt.trailcameras.ui.read

import com.galrotra.hunt.trailcameras.TrailCameraPhoto

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

sealed class PhotoGridData {
    class MonthSeparator(val description: String) : PhotoGridData()
    class Photo(val photo: TrailCameraPhoto) : PhotoGridData() {
        companion object {
            val MONTH_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")

            /**
             * Compares formatted text, so March of two different years counts as different months;
             * if neither photo has the chosen timestamp, both sides are null and they count as the
             * same month.
             */
            fun fromSameMonth(first: Photo, second: Photo, sortByCapturedAt: Boolean): Boolean =
                (first.timeReferenceValue(sortByCapturedAt)?.format(MONTH_FORMAT) ==
                    second.timeReferenceValue(sortByCapturedAt)?.format(MONTH_FORMAT))

            /**
             * Picks capture time when sorting by capture, otherwise upload time; either may be
             * null.
             */
            fun Photo.timeReferenceValue(sortByCapturedAt: Boolean): LocalDateTime? =
                if (sortByCapturedAt) photo.capturedAtLocal else photo.uploadedAtLocal
        }
    }

    /**
     * Matches any non-empty text that does not start with https; for example, "May 2024" matches.
     */
    companion object {
        /**
         * Flexible pattern to prevent the case in which we have images with a https prefix
         */
        val HEADER_PATTERN_VALIDATOR = """^(?!https).+""".toRegex()
    }
}

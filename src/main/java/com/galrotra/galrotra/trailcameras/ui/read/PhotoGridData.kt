/*
 * Models grid entries as month separators or photos. A photo's reference time is its capture time
 * when sorting by capture and its upload time otherwise. That time, formatted as month and year,
 * groups photos and labels the headers.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import com.galrotra.galrotra.trailcameras.TrailCameraPhoto
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Items shown in the photo grid: month separators and photos.
 */
sealed class PhotoGridData {
    companion object {
        // Matches any text that does not start with "https".
        val HEADER_PATTERN_VALIDATOR = "^(?!https).+".toRegex()
    }

    class MonthSeparator(val description: String) : PhotoGridData()
    class Photo(val photo: TrailCameraPhoto) : PhotoGridData() {
        companion object {
            val MONTH_FORMAT = DateTimeFormatter.ofPattern("MMMM yyyy")
            /**
             * Compares formatted month-and-year strings, so March 2023 and March 2024 differ; when
             * both times are null, null equals null and the result is true.
             */
            fun fromSameMonth(first: Photo, second: Photo, sortByCapturedAt: Boolean) =
                with(first) {
                    timeReferenceValue(sortByCapturedAt)?.format(MONTH_FORMAT) == second.timeReferenceValue(
                            sortByCapturedAt,
                        )?.format(MONTH_FORMAT)
                }

            fun Photo.timeReferenceValue(sortByCapturedAt: Boolean): LocalDateTime? =
                when (sortByCapturedAt) {
                    true -> photo.capturedAtLocal
                    false -> photo.uploadedAtLocal
                }
        }
    }
}

/**
 * A separator is its own header; a photo gets a new separator from its reference time, or null
 * when that time is missing.
 */
fun PhotoGridData.stickyHeader(sortByCapturedAt: Boolean): PhotoGridData.MonthSeparator? = when (this) {
    is PhotoGridData.MonthSeparator -> this
    is PhotoGridData.Photo -> with(PhotoGridData.Photo) {
        this@stickyHeader.timeReferenceValue(sortByCapturedAt)?.let {
            PhotoGridData.MonthSeparator(it.format(MONTH_FORMAT))
        }
    }
}

/*
 * Turns a pager's flow of trail camera photos into grid items. Each photo is wrapped as a grid
 * photo, and a month header is inserted before the first item and wherever two neighbouring photos
 * fall in different months. The month comes from timeReferenceValue as chosen by sortByCapturedAt
 * and is formatted with MONTH_FORMAT. When that value is null, the header shows the localized
 * no-timestamp label instead.
 */
package com.galrotra.galrotra.trailcameras

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailcameras.read.TrailCameraSortSettings
import com.galrotra.galrotra.trailcameras.ui.read.PhotoGridData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun Pager<String, TrailCameraPhoto>.toGridWithMonthSeparator(
    sortSettings: TrailCameraSortSettings,
    context: Context
): Flow<PagingData<PhotoGridData>> {
    return flow.map { pagingData ->
        pagingData
            .map { PhotoGridData.Photo(it) }
            .insertSeparators { photo1, photo2 ->
                when {
                    // A null photo1 means photo2 starts the list, so the first item always gets a
                    // header.
                    photo1 == null && photo2 != null -> {
                        val date = PhotoGridData.Photo.timeReferenceValue(
                            photo2,
                            sortSettings.sortByCapturedAt
                        )?.format(PhotoGridData.Photo.MONTH_FORMAT)

                        val text = date ?: context.getString(R.string.trail_camera_no_timestamp)
                        PhotoGridData.MonthSeparator(text)
                    }

                    // Neighbours from different months get a header naming photo2's month.
                    // Same-month pairs and the list end, where photo2 is null, fall to else and
                    // get none.
                    photo1 != null && photo2 != null &&
                            !PhotoGridData.Photo.fromSameMonth(photo1, photo2, sortSettings.sortByCapturedAt) -> {

                        val date = PhotoGridData.Photo.timeReferenceValue(
                            photo2,
                            sortSettings.sortByCapturedAt
                        )?.format(PhotoGridData.Photo.MONTH_FORMAT)

                        val text = date ?: context.getString(R.string.trail_camera_no_timestamp)
                        PhotoGridData.MonthSeparator(text)
                    }

                    else -> null
                }
            }
    }
}

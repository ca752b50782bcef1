package com.galrotra.hunt.trailcameras.ui.read

/**
 * If it is a known separator then we just pass it through and return it,
 * if it's a Photo its "time" is retrieved to extract the sticky header from it.
 *
 * @receiver PhotoGridData
 * @return PhotoGridData.MonthSeparator?
 */
internal fun PhotoGridData.stickyHeader(sortByCapturedAt: Boolean): PhotoGridData.MonthSeparator? =
    when (this) {
        is PhotoGridData.MonthSeparator -> this
        is PhotoGridData.Photo -> with(PhotoGridData.Photo) {
            // A photo without the chosen timestamp gets no header. Otherwise every photo of one
            // month yields equal header text.
            this@stickyHeader.timeReferenceValue(sortByCapturedAt)?.let {
                PhotoGridData.MonthSeparator(it.format(MONTH_FORMAT))
            }
        }
    }

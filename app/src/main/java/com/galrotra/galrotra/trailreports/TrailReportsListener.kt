/*
 * Callbacks a trail's report list sends to its screen: deleting, adding, paging at the list's end,
 * photos, expanding a description and flagging a report's content.
 */
package com.galrotra.galrotra.trailreports

import com.galrotra.ui.analytics.PhotoViewed

/** What a trail's report list asks of its screen. */
interface TrailReportsListener {
    fun onDeleteReportFromListClicked(id: String)

    fun onAddTrailReportFromListClicked()

    fun onEndOfReportsListReached()

    /**
     * location is the tapped photo's index; the view model passes it on as the viewer's start
     * position.
     */
    fun onPhotoClicked(report: TrailReportConditionReportDisplayItem, location: Int)

    fun onDescriptionExpanded(id: String)

    fun onReportContentClicked(report: TrailReportConditionReportDisplayItem)

    fun onPhotoViewed(photoViewed: PhotoViewed)

    fun onPhotoViewerClosed()
}

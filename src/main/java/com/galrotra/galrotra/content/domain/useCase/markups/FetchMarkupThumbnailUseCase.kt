package com.galrotra.galrotra.content.domain.useCase.markups

import com.talretro.ui.attributes.waypoints.WaypointAttributes
import com.galrotra.common.asColorWrapper
import com.galrotra.common.ColorWrapper
import com.galrotra.common.wrap
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.common.MarkupThumbnail
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.markups.waypoints.getBackgroundColor

class FetchMarkupThumbnailUseCase(
    private val markupRepository: WrapperMarkupRepository,
    private val waypointAttributes: WaypointAttributes,
) {
    suspend operator fun invoke(markup: Markup): MarkupThumbnail {
        // Photos are fetched before the type check, so every markup kind costs one repository call
        // though only waypoints use them.
        val photosNotRemovedAndDisplayableForMarkups = markupRepository.fetchPhotosNotRemovedAndDisplayableForMarkups(listOf(markup.uuid))
        return when (markup) {
            is Waypoint -> {
                val waypointPhotos = photosNotRemovedAndDisplayableForMarkups[markup.uuid].orEmpty()
                // A waypoint with no displayable photos falls back to its icon on its own
                // background colour.
                if (waypointPhotos.isNotEmpty()) {
                    val firstPhoto = waypointPhotos.first()
                    // Prefers the local file over the thumbnail path; the count covers all
                    // displayable photos, not only the first.
                    val path = firstPhoto.localURI ?: firstPhoto.thumbnailPath
                    MarkupThumbnail.MarkupPhotosResources(path, waypointPhotos.size)
                } else {
                    MarkupThumbnail.MarkupIconResources(
                        drawableId = waypointAttributes.fetchWaypointIconByName(markup.icon).drawableId,
                        background = markup.getBackgroundColor(),
                    )
                }
            }
            is Track -> {
                MarkupThumbnail.MarkupIconResources(
                    drawableId = R.drawable.ic_my_content_track,
                    background = markup.color.wrap(),
                )
            }
            is Line -> {
                MarkupThumbnail.MarkupIconResources(
                    drawableId = R.drawable.ic_my_content_distance,
                    background = markup.color.wrap(),
                )
            }
            is Area -> {
                MarkupThumbnail.MarkupIconResources(
                    drawableId = R.drawable.ic_my_content_area,
                    background = markup.color.wrap(),
                )
            }
            else -> {
                // Any other markup kind gets the default waypoint drawable.
                getDefaultMarkupThumbnail(markup)
            }
        }
    }

    private fun getDefaultMarkupThumbnail(markup: Markup) = MarkupThumbnail.MarkupIconResources(
        drawableId = com.galrotra.waypoints.R.drawable.waypoint_default,
        background = getDefaultBackgroundColor(markup),
    )

    /**
     * From invoke this is reached only for non-Waypoint markups, so there it always gives black.
     */
    private fun getDefaultBackgroundColor(markup: Markup): ColorWrapper =
        (markup as? Waypoint)?.getBackgroundColor()
            ?: android.R.color.black.asColorWrapper()

}

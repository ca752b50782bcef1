/*
 * Builds the thumbnail for one markup. A waypoint with displayable photos shows its first photo
 * and the photo count. Any other waypoint shows its named icon with its background colour. Tracks,
 * lines and areas show a fixed drawable bordered in their own colour. Anything else falls back to
 * the default waypoint icon. Photos are fetched for every markup type, but only the waypoint
 * branch reads them.
 */
package com.galrotra.galrotra.content.domain.useCase.markups

import com.talretro.ui.attributes.waypoints.WaypointAttributes
import com.galrotra.galrotra.common.asColorWrapper
import com.galrotra.galrotra.common.ColorWrapper
import com.galrotra.galrotra.common.wrap
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.markups.MarkupThumbnail
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.markups.waypoints.getBackgroundColor

class FetchMarkupThumbnailUseCase(
    private val markupRepository: WrapperMarkupRepository,
    private val waypointAttributes: WaypointAttributes,
) {
    suspend operator fun invoke(markup: Markup): MarkupThumbnail {
        // The query takes a list of uuids and returns a map keyed by uuid, so this single markup
        // is wrapped in a one-element list.
        val photosNotRemovedAndDisplayableForMarkups = markupRepository.fetchPhotosNotRemovedAndDisplayableForMarkups(listOf(markup.uuid))
        return when (markup) {
            is Waypoint -> {
                // A missing map entry becomes an empty list, which sends the waypoint to the icon
                // branch below.
                val waypointPhotos = photosNotRemovedAndDisplayableForMarkups[markup.uuid].orEmpty()
                if (waypointPhotos.isNotEmpty()) {
                    val firstPhoto = waypointPhotos.first()
                    // This prefers the first photo's local file and falls back to its thumbnail
                    // path. The count passed along is the total number of photos, not just the one
                    // shown.
                    val path = firstPhoto.localPath ?: firstPhoto.thumbnailPath
                    MarkupThumbnail.MarkupPhotosResources(path, waypointPhotos.size)
                } else {
                    MarkupThumbnail.MarkupIconResources(
                        iconRes = waypointAttributes.fetchWaypointIconByName(markup.icon).drawableId,
                        borderColor = markup.getBackgroundColor(),
                    )
                }
            }
            is Track -> {
                MarkupThumbnail.MarkupIconResources(
                    iconRes = R.drawable.ic_my_content_track,
                    borderColor = markup.color.wrap(),
                )
            }
            is Line -> {
                MarkupThumbnail.MarkupIconResources(
                    iconRes = R.drawable.ic_my_content_distance,
                    borderColor = markup.color.wrap(),
                )
            }
            is Area -> {
                MarkupThumbnail.MarkupIconResources(
                    iconRes = R.drawable.ic_my_content_area,
                    borderColor = markup.color.wrap(),
                )
            }
            else -> {
                // Any Markup subtype not matched above lands here, so this branch keeps the
                // thumbnail non-null.
                getDefaultMarkupThumbnail(markup)
            }
        }
    }

    private fun getDefaultMarkupThumbnail(markup: Markup) = MarkupThumbnail.MarkupIconResources(
        iconRes = com.galrotra.waypoints.R.drawable.waypoint_default,
        borderColor = getDefaultBackgroundColor(markup),
    )

    /**
     * A Waypoint keeps its own background colour; any other markup gets the platform's black
     * colour resource.
     */
    private fun getDefaultBackgroundColor(markup: Markup): ColorWrapper =
        (markup as? Waypoint)?.getBackgroundColor()
            ?: android.R.color.black.asColorWrapper()

}

/*
 * Sends a marketing event recording that waypoint photos were viewed, with the photo count, the
 * waypoint type and the background color.
 */
package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.markups.photos.PhotoModel

internal class ViewedPhotoEventSender(
    private val context: Context,
    fragment: EditWaypointFragment,
    private val photos: List<PhotoModel>,
    private val waypoint: Waypoint
) : () -> Unit {
    override fun invoke() {
        // Every field is sent as text. For example, a list of three photos gives photos_count "3",
        // the type is sent by its name, and the color goes through toMapboxLiteral.
        send(
            MarketingEvent.ViewedWaypointPhoto(
                photos_count = photos.size.toString(),
                waypoint_type = waypoint.type.name,
                waypoint_color = waypoint.getBackgroundColor(context).toMapboxLiteral()
            )
        )
    }
}

/*
 * Logs a "cancel" TappedPhotoEllipsis event when the photo bottom sheet closes. The add and edit
 * listeners detach it before dismissing, so it only hears other dismissals.
 */
package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import android.content.DialogInterface
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send

internal class PhotoSheetDismissListener(
    val context: Context,
    val photoCount: Int,
    val owner: PhotoEllipsisClickListener
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // The photo count is sent as text, so 3 becomes "3".
        send(MarketingEvent.TappedPhotoEllipsis(
            action = "cancel",
            photoCount = photoCount.toString(),
            markupCategory = owner.waypoint.type.name,
            markupColor = owner.waypoint.getBackgroundColor(context).toMapboxLiteral()
        ))
    }
}

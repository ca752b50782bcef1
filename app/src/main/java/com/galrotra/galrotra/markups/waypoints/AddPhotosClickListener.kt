/*
 * Handles the "add" choice in the photo bottom sheet that PhotoEllipsisClickListener builds. It
 * logs a TappedPhotoEllipsis event, shows the fragment's photo dialog if one exists, and then
 * closes the sheet.
 */
package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.utils.photoDialogFragment

internal class AddPhotosClickListener(
    val dialog: BottomSheetDialog,
    val context: Context,
    val photoCount: Int,
    val owner: PhotoEllipsisClickListener
) : View.OnClickListener {
    override fun onClick(view: View) {
        send(MarketingEvent.TappedPhotoEllipsis(
            action = "add",
            photoCount = photoCount.toString(),
            markupCategory = owner.waypoint.type.name,
            markupColor = owner.waypoint.getBackgroundColor(context).toMapboxLiteral()
        ))

        owner.observer.fragment.photoDialogFragment?.show()

        // The dismiss listener is cleared first so that PhotoSheetDismissListener does not also
        // log a "cancel" event for this sheet.
        dialog.setOnDismissListener(null)
        dialog.dismiss()
    }
}

/*
 * Handles the "edit" choice in the photo bottom sheet. It logs a TappedPhotoEllipsis event, opens
 * PhotosEditorActivity for this waypoint, and then closes the sheet.
 */
package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.markups.photos.PhotosEditorActivity

internal class EditPhotosClickListener(
    val dialog: BottomSheetDialog,
    val context: Context,
    val photoCount: Int,
    val owner: PhotoEllipsisClickListener
) : View.OnClickListener {
    override fun onClick(view: View) {
        send(MarketingEvent.TappedPhotoEllipsis(
            action = "edit",
            photoCount = photoCount.toString(),
            markupCategory = owner.waypoint.type.name,
            markupColor = owner.waypoint.getBackgroundColor(context).toMapboxLiteral()
        ))

        val intent = Intent(context, PhotosEditorActivity::class.java).apply {
            // The waypoint is passed to the editor only as its uuid, under the "MarkupUUIDKey"
            // extra.
            putExtra("MarkupUUIDKey", owner.waypoint.uuid)
        }
        // The activity is started for a result, so its result returns to this fragment's
        // onActivityResult with request code 19.
        owner.observer.fragment.startActivityForResult(intent, 19)

        // The dismiss listener is removed before dismissing so that a "cancel" event is not logged
        // as well.
        dialog.setOnDismissListener(null)
        dialog.dismiss()
    }
}

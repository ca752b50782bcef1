package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.photoDialogFragment
import galrotra.hunt.R as HuntR

internal class PhotoEllipsisClickListener(
    val observer: WaypointObserver,
    val waypoint: Waypoint
) : View.OnClickListener {
    override fun onClick(view: View) {
        // If the view is not attached to a base context don't do anything.
        val context = observer.fragment.context ?: return

        // If there are no photos, open the photo dialog immediately.
        val photoPager = observer.fragment.view?.findViewById<ViewPager?>(R.id.fragment_edit_waypoint_photo_pager)
        // A missing pager or adapter counts as zero photos.
        val photoCount = photoPager?.adapter?.getCount() ?: 0
        if (photoCount <= 0) {
            // With no photos the sheet is skipped; if the photo dialog is null, the click does
            // nothing.
            observer.fragment.photoDialogFragment?.show()
            return
        }

        // If there are photos, set up a list of photo options for the user.
        val dialog = BottomSheetDialog(context).also {
            it.setContentView(LayoutInflater.from(context).inflate(HuntR.layout.edit_photo_waypoint_bottom_sheet, null, false))
        }

        // The !! lookups throw if the inflated layout lacks these views.
        dialog.findViewById<TextView>(R.id.edit_waypoint_photo_add_photos)!!.setOnClickListener(
            AddPhotosClickListener(dialog, context, photoCount, this)
        )

        dialog.findViewById<TextView>(R.id.edit_waypoint_photo_edit_photos)!!.setOnClickListener(
            EditPhotosClickListener(dialog, context, photoCount, this)
        )

        // This listener sends the cancel event; add and edit clear it before dismissing, so only
        // other dismissals count as cancel.
        dialog.setOnDismissListener(
            PhotoSheetDismissListener(context, photoCount, this)
        )

        dialog.show()
    }
}

/*
 * Builds a map callout for one markup entirely in the constructor. It inflates the layout, then
 * fills the name, timestamp, sharer line, photo slot and count, and the distance or area figures
 * from the markup, its coordinates and the unit format. What is shown follows the markup's sharing
 * checks against the viewer. After construction, callers may remove the share link or ellipsis, or
 * fetch the profile picture or thumbnail views; each of these is returned only while visible and
 * is null otherwise.
 */
package com.galrotra.galrotra.map

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.makeramen.roundedimageview.RoundedImageView
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.area.Area
import com.galrotra.galrotra.markups.calculateDistance
import com.galrotra.galrotra.markups.calculateSquareArea
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.markups.photos.PhotoThumbnail
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getCreatedDateTime_Option2
import galrotra.hunt.R

/**
 * Custom callout view for Markups
 */
class ONXMarkupCalloutView(
    context: Context,
    viewer: Viewer,
    markup: Markup,
    unitFormat: AppConstants.UnitFormat,
    info: OtherAccountInfo?,
    markupCoords: List<ONXGeometry.ONXPoint>,
    thumbnail: PhotoThumbnail?
): FrameLayout(context) {

    init {
        inflate(context, R.layout.markup_callout, this)

        val container = findViewById<ConstraintLayout>(R.id.callout_container)
        // 5000 is the midpoint of the 0..10000 range of Android drawable levels, and it affects
        // only level-aware drawables.
        container?.background?.level = 5000

        if (thumbnail != null) {
            findViewById<RoundedImageView>(R.id.markup_callout_photo)?.visibility = View.VISIBLE
            // The ConstraintSet is cloned from the container and applied back to it, so
            // constraints not changed here stay as they were. Only the photo's start, top and
            // bottom are moved to the guidelines used when a photo is shown.
            ConstraintSet().apply {
                clone(findViewById<ConstraintLayout>(R.id.callout_container))
                connect(findViewById<RoundedImageView>(R.id.markup_callout_photo).id, ConstraintSet.START, findViewById<Guideline>(R.id.markup_callout_start_with_photo_guideline).id, ConstraintSet.START, 0)
                connect(findViewById<RoundedImageView>(R.id.markup_callout_photo).id, ConstraintSet.TOP, findViewById<Guideline>(R.id.markup_callout_top_with_photo_guideline).id, ConstraintSet.TOP, 0)
                connect(findViewById<RoundedImageView>(R.id.markup_callout_photo).id, ConstraintSet.BOTTOM, findViewById<Guideline>(R.id.markup_callout_bottom_with_photo_guideline).id, ConstraintSet.BOTTOM, 0)
                applyTo(findViewById<ConstraintLayout>(R.id.callout_container))
            }
        }

        if (thumbnail != null) {
            // Counts the photos beyond the thumbnail: totalPhotos 3 gives 2. With one photo, the
            // label is hidden.
            findViewById<TextView>(R.id.markup_callout_photo_count)?.text = context.getString(R.string.edit_waypoint_photo_count, thumbnail.totalPhotos - 1)
            findViewById<TextView>(R.id.markup_callout_photo_count)?.visibility = if (thumbnail.totalPhotos > 1) View.VISIBLE else View.GONE
        }

        findViewById<TextView>(R.id.markup_callout_name)?.text = markup.name
        findViewById<TextView>(R.id.markup_callout_timestamp)?.text = markup.getCreatedDateTime_Option2()

        // Both a share-derived markup and account info are needed. A blank display name falls back
        // to the generic friend text.
        if (markup.isFromShareUngated(viewer) && info != null) {
            findViewById<TextView>(R.id.markup_callout_shared_by)?.visibility = View.VISIBLE

            val sharedByString = if(info.displayName.isBlank()) {
                context.getString(R.string.share_callout_shared_by_a_friend)
            } else {
                context.getString(R.string.share_callout_shared_by, info.displayName)
            }
            findViewById<TextView>(R.id.markup_callout_shared_by)?.text = sharedByString
        } else {
            findViewById<TextView>(R.id.markup_callout_shared_by)?.visibility = View.GONE
        }

        if (markup is Line) {
            val distance = calculateDistance(markupCoords, unitFormat).getSmartDistanceString(
                2
            )
            val distanceString = context.getString(R.string.markup_callout_total_distance, distance)
            // This lookup has no safe call, so the layout must hold this view.
            findViewById<TextView>(R.id.markup_callout_total_distance).visibility = View.VISIBLE
            findViewById<TextView>(R.id.markup_callout_total_distance).text = distanceString
        } else {
            findViewById<TextView>(R.id.markup_callout_total_distance).visibility = View.GONE
        }

        // Fewer than three points hide both the area row and the perimeter row. For points A, B
        // and C, the perimeter sums A-B, B-C and C-A.
        if (markup is Area && markupCoords.size > 2) {
            findViewById<TextView>(R.id.markup_callout_perimeter_distance)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.markup_callout_total_area)?.visibility = View.VISIBLE

            val area = calculateSquareArea(markupCoords, unitFormat).getSmartAreaString()
            val areaString = context.getString(R.string.markup_callout_total_area, area)
            findViewById<TextView>(R.id.markup_callout_total_area)?.text = areaString

            // Close the polygon by returning to the first point
            val perimeter = calculateDistance(markupCoords + markupCoords[0], unitFormat).getSmartDistanceString(
                2)
            val perimeterString =
                context.getString(R.string.markup_callout_total_perimeter, perimeter)
            findViewById<TextView>(R.id.markup_callout_perimeter_distance)?.text = perimeterString
        } else {
            findViewById<TextView>(R.id.markup_callout_perimeter_distance)?.visibility = View.GONE
            findViewById<TextView>(R.id.markup_callout_total_area)?.visibility = View.GONE
        }

        // Starts INVISIBLE, so it keeps its space, and becomes visible with a fixed drawable only
        // for share-derived markups.
        findViewById<RoundedImageView>(R.id.markup_callout_share_profile_picture)?.visibility = View.INVISIBLE

        if (markup.isFromShareUngated(viewer)) {
            findViewById<RoundedImageView>(R.id.markup_callout_share_profile_picture)?.visibility = View.VISIBLE

            findViewById<ImageView>(R.id.markup_callout_share_profile_picture)?.setImageResource(
                R.drawable.ic_my_onx
            )
        }

        // INVISIBLE still keeps its layout space, unlike the GONE used by removeShareLink.
        findViewById<TextView>(R.id.markup_callout_share)?.visibility = if (markup.canShare(viewer)) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Overrides the constructor's choice and frees the space the link took.
     */
    fun removeShareLink() {
        findViewById<TextView>(R.id.markup_callout_share)?.visibility = View.GONE
    }

    /**
     * The constructor never sets this view, so it keeps the layout's visibility until this call.
     */
    fun removeEllipsis() {
        findViewById<TextView>(R.id.markup_callout_ellipsis)?.visibility = View.GONE
    }

    // Return the image view if visible, else return null
    fun getProfilePictureView(): ImageView? {
        // Per the constructor, this is visible only for share-derived markups.
        return if (findViewById<RoundedImageView>(R.id.markup_callout_share_profile_picture).visibility == View.VISIBLE) findViewById<RoundedImageView>(
            R.id.markup_callout_share_profile_picture
        ) else null
    }

    // Return the image view if visible, else return null
    fun getThumbnailPhotoView(): ImageView? {
        // The constructor makes it visible only when a thumbnail is given; otherwise the layout's
        // own setting decides.
        return if (findViewById<RoundedImageView>(R.id.markup_callout_photo).visibility == View.VISIBLE) findViewById<RoundedImageView>(
            R.id.markup_callout_photo
        ) else null
    }
}

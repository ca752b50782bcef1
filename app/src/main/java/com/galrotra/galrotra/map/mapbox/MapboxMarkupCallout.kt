/*
 * Builds a callout for a markup, then measures and lays it out once so its bitmap and child hit
 * rects are fixed, and hands it to the map as a callout display. A click arrives as the symbol's
 * screen point plus the tap point. handleClick rebuilds the bubble's on-screen position from the
 * bottom-center anchor and the per-type y offset, then routes taps on the photo, share or ellipsis
 * control to the optional callbacks. The companion produces matching symbol layer properties for
 * the callout and for a profile picture icon over it, both using getMarkupYOffset. Set the
 * callbacks, then call invalidate to drop controls that have no handler.
 */
package com.galrotra.galrotra.map.mapbox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.map.ONXMarkupCalloutView
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.photos.PhotoThumbnail
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getBitmap
import com.galrotra.galrotra.utils.pixelsToDp
import kotlin.reflect.KClass

class MapboxMarkupCallout(
    context: Context,
    viewer: Viewer,
    private val markup: Markup,
    unitFormat: AppConstants.UnitFormat,
    user: OtherAccountInfo?,
    markupCoords: List<ONXGeometry.ONXPoint> = emptyList(),
    private val onClose: (() -> Unit)? = null,
    thumbnailPhoto: PhotoThumbnail? = null
) {

    private val view = ONXMarkupCalloutView(context, viewer, markup, unitFormat, user, markupCoords, thumbnailPhoto)

    /**
     * Horizontal offset is zero dp; it goes through the same dp-to-pixel conversion as offsetY.
     */
    private val offsetX: Int = run {
        val offsetPx = 0f
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, offsetPx, context.resources.displayMetrics
        ).toInt()
    }

    /**
     * The per-type offset in dp is converted to pixels. For example, a Waypoint's -45 dp at
     * density 2 gives -90 px, and toInt truncates toward zero.
     */
    private val offsetY: Int = run {
        val offsetPx = getMarkupYOffset(markup::class)
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, offsetPx, context.resources.displayMetrics
        ).toInt()
    }

    init {
        // UNSPECIFIED lets the view take its natural size. Without this measure and layout,
        // measuredWidth, measuredHeight and the child hit rects used in handleClick would all be
        // zero.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(measureSpec, measureSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * A null callback still swallows taps on its control: handleClick returns false with no
     * action.
     */
    var onEllipsisClicked: ((Markup) -> Unit)? = null
    var onShareClicked: ((Markup) -> Unit)? = null
    var onPhotoClicked: ((Markup) -> Unit)? = null

    val calloutDisplay = object : MapboxCalloutDisplay() {
        override fun getIcon(): Bitmap {
            return view.getBitmap()
        }

        override val thumbnailView: ImageView?
            get() = view.getThumbnailPhotoView()

        override val profilePictureView: ImageView?
            get() = view.getProfilePictureView()

        override fun handleClick(symbolF: PointF, screenF: PointF): Boolean {
            val photoRect = Rect()
            val addPhotoRect = Rect()
            val shareRect = Rect()
            val ellipsisRect = Rect()
            view.findViewById<RoundedImageView>(R.id.markup_callout_photo).getHitRect(photoRect)
            view.findViewById<ImageView>(R.id.markup_callout_add_photo).getHitRect(addPhotoRect)
            view.findViewById<TextView>(R.id.markup_callout_share).getHitRect(shareRect)
            view.findViewById<TextView>(R.id.markup_callout_ellipsis).getHitRect(ellipsisRect)

            // Moves each rect from view coordinates to screen space. Start at the symbol's screen
            // point, shift left by half the width and up by the full height for the bottom-center
            // anchor, then apply the offsets. For example, symbol (500,800), view 200x100 and
            // Waypoint offsetY -90 put the view origin at (400,610).
            photoRect.offset(symbolF.x.toInt(), symbolF.y.toInt())
            shareRect.offset(symbolF.x.toInt(), symbolF.y.toInt())
            ellipsisRect.offset(symbolF.x.toInt(), symbolF.y.toInt())

            photoRect.offset(-view.measuredWidth / 2, -view.measuredHeight)
            shareRect.offset(-view.measuredWidth / 2, -view.measuredHeight)
            ellipsisRect.offset(-view.measuredWidth / 2, -view.measuredHeight)

            photoRect.offset(offsetX, offsetY)
            shareRect.offset(offsetX, offsetY)
            ellipsisRect.offset(offsetX, offsetY)

            // The photo is tested first, so it wins where rects overlap. False marks a tap taken
            // by a control; any other tap returns true.
            @Suppress("LiftReturnOrAssignment")
            if (photoRect.contains(screenF.x.toInt(), screenF.y.toInt())) {
                onPhotoClicked?.invoke(markup)
                return false
            } else if (shareRect.contains(screenF.x.toInt(), screenF.y.toInt())) {
                onShareClicked?.invoke(markup)
                return false
            } else if (ellipsisRect.contains(screenF.x.toInt(), screenF.y.toInt())) {
                onEllipsisClicked?.invoke(markup)
                return false
            } else {
                return true
            }
        }

        // Forwards to the optional constructor callback and does nothing when it is null.
        override fun onClose() {
            onClose?.invoke()
        }
    }

    companion object {

        /**
         * The y offset is the same per-type dp value that offsetY is derived from, so the drawn
         * bubble and the hit-tested one line up.
         */
        fun <T : Markup> getProperties(visible: Boolean, markupType: KClass<T>) = arrayOf<PropertyValue<*>>(
            PropertyFactory.iconImage(Expression.get("icon")),

            PropertyFactory.iconAllowOverlap(true),

            PropertyFactory.iconAnchor("bottom"),
            PropertyFactory.iconOffset(
                floatArrayOf(
                    0f,
                    getMarkupYOffset(markupType),
                ).toTypedArray(),
            ),
            PropertyFactory.visibility(if (visible) "visible" else "none"),
        )

        fun <T : Markup> getProfilePictureProperties(
            profilePictureView: ImageView,
            visible: Boolean,
            markupType: KClass<T>
        ): Array<PropertyValue<*>> {
            // Centers the icon on the picture horizontally: half the parent width minus half the
            // picture width, converted px to dp. For example, a 300 px parent and a 60 px picture
            // give 120 px. The views must already be laid out, and the parent must be a View or
            // the cast throws.
            val offsetXDiff = (profilePictureView.parent as View).width / 2f - profilePictureView.width / 2f
            val offsetX = pixelsToDp(offsetXDiff, profilePictureView.context)
            // Minus the gap between the picture's bottom and the parent's bottom, so the
            // bottom-anchored icon sits at the picture's bottom. For example, parent height 200,
            // top 20 and height 60 give -120 px.
            val offsetYDiff = -((profilePictureView.parent as View).height - (profilePictureView.top + profilePictureView.height))
            val offsetY = pixelsToDp(offsetYDiff * 1f, profilePictureView.context)

            // Added to the markup offset so the picture rides on the same lifted bubble.
            val photoYOffset = getMarkupYOffset(markupType)

            return arrayOf<PropertyValue<*>>(
                PropertyFactory.iconImage(Expression.get("icon")),

                PropertyFactory.iconAllowOverlap(true),

                PropertyFactory.iconAnchor("bottom"),
                PropertyFactory.iconOffset(
                    floatArrayOf(
                        offsetX,
                        photoYOffset + offsetY,
                    ).toTypedArray(),
                ),
                PropertyFactory.visibility(if (visible) "visible" else "none"),
            )
        }

        private fun <T : Markup> getMarkupYOffset(markupType: KClass<T>): Float {
            // Compares the exact class, so only Waypoint itself gets the -45 lift; subclasses fall
            // to 0.
            return when (markupType) {
                Waypoint::class -> {
                    -45f
                }
                else -> {
                    0f
                }
            }
        }
    }

    /**
     * Call after assigning the callbacks: it removes the share and ellipsis controls whose
     * callback is still null.
     */
    fun invalidate() {
        if (onShareClicked == null) {
            view.removeShareLink()
        }
        if (onEllipsisClicked == null) {
            view.removeEllipsis()
        }
    }
}

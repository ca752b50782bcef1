/*
 * Turns drawable resources into bitmaps for waypoint markers and holds no state. The icon-only
 * path draws one drawable at its intrinsic size inside an Rx Single, and the blocking variant
 * simply waits on it. getFullWaypoint composites a tinted background shape, a tinted foreground
 * shape and a scaled, centered icon onto a canvas of the default waypoint dimensions.
 * getIconDimensions and its two helpers shrink the icon to a square limit while keeping its aspect
 * ratio.
 */
package com.talretro.ui.helpers

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.appcompat.content.res.AppCompatResources

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.waypoints.R
import io.reactivex.Single

object WaypointGenerator {

    /** The drawable's icon alone, as a bitmap, made on the calling thread. */
    fun getIconOnly(context: Context, drawableId: Int): Bitmap = fetchIconOnly(context, drawableId).blockingGet()

    /** The icon of [drawableId] alone, at its own size, drawn off the main thread. */
    fun fetchIconOnly(context: Context, drawableId: Int): Single<Bitmap> = Single.fromCallable {
        // A missing drawable throws here, which makes the Single emit an error instead of a
        // bitmap.
        val icon = AppCompatResources.getDrawable(context, drawableId)
            ?: throw Resources.NotFoundException("No drawable $drawableId")
        // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1, so
        // each side is raised to at least 1.
        Bitmap.createBitmap(icon.intrinsicWidth.coerceAtLeast(1), icon.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            .also { bitmap ->
                icon.setBounds(0, 0, bitmap.width, bitmap.height)
                icon.draw(Canvas(bitmap))
            }
    }

    fun getFullWaypoint(
        context: Context,
        backgroundColor: RGBAColor,
        foregroundColor: RGBAColor,
        drawableId: Int,
        includeIcon: Boolean = true,
    ): Bitmap {
        // Both sizes come from dimension resources and set the size of the returned bitmap.
        val waypointHeightPx = context.resources.getDimensionPixelSize(R.dimen.default_waypoint_height)
        val waypointWidthPx = context.resources.getDimensionPixelSize(R.dimen.default_waypoint_width)

        val background = AppCompatResources.getDrawable(context, R.drawable.ic_waypoint_background)
        // SRC_IN keeps the drawable's alpha shape but replaces its colors with the tint, so the
        // pin outline takes the background color.
        background?.setColorFilter(backgroundColor.toAndroidColor(), PorterDuff.Mode.SRC_IN)

        val foreground = AppCompatResources.getDrawable(context, R.drawable.ic_waypoint_foreground)
        foreground?.setColorFilter(foregroundColor.toAndroidColor(), PorterDuff.Mode.SRC_IN)

        // When drawableId cannot be found, the waypoint_x drawable is used instead.
        val icon = try {
            AppCompatResources.getDrawable(context, drawableId)
        } catch (_: Resources.NotFoundException) {
            AppCompatResources.getDrawable(context, R.drawable.waypoint_x)
        }

        val waypoint = Bitmap.createBitmap(
            waypointWidthPx, waypointHeightPx, Bitmap.Config.ARGB_8888
        )

        val backgroundBitmap =
            Bitmap.createBitmap(waypointWidthPx, waypointHeightPx, Bitmap.Config.ARGB_8888)

        val foregroundBitmap = icon?.let {
            Bitmap.createBitmap(
                icon.intrinsicWidth, icon.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
        }

        val canvas = Canvas(waypoint)

        // All drawing happens inside this block, so a null icon returns a transparent bitmap of
        // waypoint size, even when includeIcon is false.
        icon?.let {
            // Fixed 15dp limit in pixels; at display density 2.0 it becomes 30px.
            val iconSizePx = TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics
                )
                .toInt() // TODO: Dimen.

            // Only icons larger than the limit are shrunk; smaller ones keep their size.
            val resizedIconDimensions = getIconDimensions(icon, iconSizePx)

            // Centers horizontally; a 60px canvas with a 30px icon gives left 15.
            val iconLeftPx = (canvas.width - resizedIconDimensions.width) / 2
            // Centers the icon at 37.5% of the height; an 80px canvas with a 30px icon gives 30 −
            // 15 = 15.
            val iconTopPx =
                (canvas.height * 0.375f - resizedIconDimensions.height / 2f).toInt() // TODO: Dimen.

            // Background and foreground both stretch over the whole canvas, unlike the icon.
            background?.setBounds(0, 0, canvas.width, canvas.height)
            foreground?.setBounds(0, 0, canvas.width, canvas.height)
            icon.setBounds(
                iconLeftPx,
                iconTopPx,
                iconLeftPx + resizedIconDimensions.width,
                iconTopPx + resizedIconDimensions.height
            )

            background?.isFilterBitmap = true
            foreground?.isFilterBitmap = true

            // Drawing order sets stacking: background first, then foreground, then the icon on
            // top.
            background?.draw(canvas)
            foreground?.draw(canvas)
            icon.isFilterBitmap = true
            // With includeIcon false the tinted shapes are drawn but the icon is skipped.
            if (includeIcon) icon.draw(canvas)

            val backgroundDrawable =
                BitmapDrawable(context.resources, backgroundBitmap)
            val foregroundDrawable =
                BitmapDrawable(context.resources, foregroundBitmap)

            backgroundDrawable.draw(canvas)
            foregroundDrawable.draw(canvas)
        }

        return waypoint
    }

    /**
     * Chooses the side to scale by: when both exceed maxPx the larger side decides, otherwise
     * whichever side exceeds. For example 48×32 with maxPx 30 scales by width to 30×20.
     */
    private fun getIconDimensions(
        icon: Drawable, maxPx: Int
    ): IconDimensions {
        val iconWidth = icon.intrinsicWidth
        val iconHeight = icon.intrinsicHeight

        // Square icons larger than the limit take the height branch, which gives the same result
        // as the width branch.
        return if (iconWidth > maxPx && iconHeight > maxPx) {
            if (iconWidth > iconHeight) return adjustSizesByWidth(
                iconWidth, iconHeight, maxPx
            )
            else return adjustSizesByHeight(iconWidth, iconHeight, maxPx)
        } else if (iconWidth > maxPx) {
            return adjustSizesByWidth(iconWidth, iconHeight, maxPx)
        } else if (iconHeight > maxPx) {
            return adjustSizesByHeight(iconWidth, iconHeight, maxPx)
        } else {
            IconDimensions(iconWidth, iconHeight)
        }
    }

    /**
     * Sets the width to maxPx and scales the height by the same ratio, truncating toward zero.
     */
    private fun adjustSizesByWidth(
        iconWidth: Int,
        iconHeight: Int,
        maxPx: Int
    ): IconDimensions {
        val newWidth = maxPx - iconWidth + iconWidth
        return IconDimensions(
            newWidth,
            (iconHeight * (newWidth.toFloat() / iconWidth.toFloat())).toInt()
        )
    }

    /**
     * Sets the height to maxPx and scales the width by the same ratio; 20×40 with maxPx 30 becomes
     * 15×30.
     */
    private fun adjustSizesByHeight(
        iconWidth: Int,
        iconHeight: Int,
        maxPx: Int
    ): IconDimensions {
        val newHeight = maxPx - iconHeight + iconHeight
        return IconDimensions(
            (iconWidth * (newHeight.toFloat() / iconHeight.toFloat())).toInt(),
            newHeight
        )
    }

    /**
     * Width and height in pixels used for the icon's drawing bounds.
     */
    data class IconDimensions(val width: Int, val height: Int)
}

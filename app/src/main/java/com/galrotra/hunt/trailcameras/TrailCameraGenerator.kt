/*
 * Renders trail-camera map markers as bitmaps from drawable resources. getFullTrailCamera stacks
 * three layers on one waypoint-sized canvas: a background tinted with one color, a foreground
 * tinted with another, and a white logo scaled to fit within 15dp. getTrailCameraDirectionBitmaps
 * draws the same background once for each compass direction, rotated about the bitmap's center.
 * The private size helpers shrink an icon's intrinsic size to a limit while keeping its aspect
 * ratio, and never enlarge it.
 */
package com.galrotra.hunt.trailcameras

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.appcompat.content.res.AppCompatResources

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.galrotra.R
import com.galrotra.hunt.R as HuntR

object TrailCameraGenerator {

    data class IconDimensions(val width: Int, val height: Int)

    fun getFullTrailCamera(
        context: Context,
        backgroundColor: RGBAColor,
        foregroundColor: RGBAColor
    ): Bitmap {
        val resources = context.resources
        val height = resources.getDimensionPixelSize(R.dimen.default_waypoint_height)
        val width = resources.getDimensionPixelSize(R.dimen.default_waypoint_width)
        val background = AppCompatResources.getDrawable(context, R.drawable.ic_trail_camera_background)?.apply {
            // SRC_IN keeps the drawable's own alpha shape and replaces every visible pixel's color
            // with the given one, so the layer becomes a flat silhouette in that color.
            this.setColorFilter(backgroundColor.toAndroidColor(), PorterDuff.Mode.SRC_IN)
        }
        val foreground = AppCompatResources.getDrawable(context, R.drawable.ic_trail_camera_foreground)?.apply {
            this.setColorFilter(foregroundColor.toAndroidColor(), PorterDuff.Mode.SRC_IN)
        }
        // the logo is tinted white before it is drawn
        val onxLogo = AppCompatResources.getDrawable(context, R.drawable.ic_onx_trail_camera)?.apply {
            this.setTint(Color.WHITE)
        }
        /**
         * A new ARGB_8888 bitmap starts fully transparent, so areas that no layer covers stay
         * see-through.
         */
        val trailCamera = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val trailCameraWithoutColoredLogo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        /**
         * If the logo drawable cannot be loaded, nothing is drawn at all, not even the background,
         * and the transparent bitmap is returned.
         */
        if (onxLogo != null) {
            val logo = Bitmap.createBitmap(
                onxLogo.intrinsicWidth,
                onxLogo.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )

            val trailCameraCanvas = Canvas(trailCamera)
            val imageSize = getIconDimensions(
                onxLogo,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15F, resources.displayMetrics).toInt()
            )

            // center the logo horizontally, slightly above the vertical middle
            val dx: Int = (trailCameraCanvas.width - imageSize.width) / 2
            // Example: a 100px-tall canvas with a 30px-tall logo gives dy = 45 - 15 = 30.
            val dy: Int = ((trailCameraCanvas.height * .45) - (imageSize.height / 2F)).toInt()

            background?.setBounds(0, 0, trailCameraCanvas.width, trailCameraCanvas.height)
            foreground?.setBounds(0, 0, trailCameraCanvas.width, trailCameraCanvas.height)
            onxLogo.setBounds(dx, dy, dx + imageSize.width, dy + imageSize.height)

            background?.isFilterBitmap = true
            foreground?.isFilterBitmap = true
            // Drawing order sets the stacking: the foreground covers the background, and the logo
            // is drawn last so it sits on top of both.
            background?.draw(trailCameraCanvas)
            foreground?.draw(trailCameraCanvas)

            onxLogo.isFilterBitmap = true
            onxLogo.draw(trailCameraCanvas)

            val onxLogoWithoutColor = BitmapDrawable(resources, trailCameraWithoutColoredLogo)
            val onxLogoWithColor = BitmapDrawable(resources, logo)
            onxLogoWithoutColor.draw(trailCameraCanvas)
            onxLogoWithColor.draw(trailCameraCanvas)
        }
        return trailCamera
    }

    /**
     * One image per compass direction, keyed "trail-cameras-direction-" and the direction's name:
     * the direction background turned clockwise to face that direction.
     */
    fun getTrailCameraDirectionBitmaps(context: Context): Map<String, Bitmap> {
        val resources = context.resources
        val width = resources.getDimensionPixelSize(HuntR.dimen.trail_camera_direction_width)
        val height = resources.getDimensionPixelSize(HuntR.dimen.trail_camera_direction_height)
        val drawable = AppCompatResources.getDrawable(context, HuntR.drawable.trail_cameras_direction_bg)
        return CompassDirection.entries.associate { direction ->
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Rotating the canvas before drawing turns the drawable about the bitmap's center by
            // the direction's degrees, so each image keeps the same size and center point.
            canvas.rotate(direction.degrees, width / 2f, height / 2f)
            // One drawable instance is reused for every direction, so its bounds are set again
            // before each draw.
            drawable?.setBounds(0, 0, width, height)
            drawable?.draw(canvas)
            "trail-cameras-direction-${direction.name}" to bitmap
        }
    }

    private fun getIconDimensions(icon: Drawable, maxSize: Int): IconDimensions {
        var iconWidth = icon.intrinsicWidth
        var iconHeight = icon.intrinsicHeight

        // When both sides exceed the limit, the larger side is scaled down to the limit, which
        // brings the smaller side under it too. When only one side is too large, shrinking that
        // side keeps the other side within the limit. Icons already within the limit are returned
        // unchanged.
        if (iconWidth > maxSize && iconHeight > maxSize) {
            return if (iconWidth > iconHeight) {
                adjustSizesByWidth(iconWidth, iconHeight, maxSize)
            } else {
                adjustSizesByHeight(iconWidth, iconHeight, maxSize)
            }
        } else if (iconWidth > maxSize) {
            return adjustSizesByWidth(iconWidth, iconHeight, maxSize)
        } else if (iconHeight > maxSize) {
            return adjustSizesByHeight(iconWidth, iconHeight, maxSize)
        }
        return IconDimensions(iconWidth, iconHeight)
    }

    private fun adjustSizesByWidth(iconWidth: Int, iconHeight: Int, maxSize: Int): IconDimensions {
        // The difference is negative whenever this is called, so expectedWidth comes out equal to
        // maxSize.
        val widthMoreThanGoal = maxSize - iconWidth
        val expectedWidth = iconWidth + widthMoreThanGoal
        val widthMultiplier = expectedWidth.toFloat() / iconWidth
        // Example: a 60x40 icon with maxSize 30 gives a multiplier of 0.5 and a size of 30x20. The
        // height is truncated, not rounded.
        val expectedHeight = iconHeight * widthMultiplier
        return IconDimensions(expectedWidth, expectedHeight.toInt())
    }

    private fun adjustSizesByHeight(iconWidth: Int, iconHeight: Int, maxSize: Int): IconDimensions {
        val heightMoreThanGoal = maxSize - iconHeight
        val expectedHeight = iconHeight + heightMoreThanGoal
        val heightMultiplier = expectedHeight.toFloat() / iconHeight
        val expectedWidth = iconWidth * heightMultiplier
        // This mirrors adjustSizesByWidth: the height becomes maxSize and the width is scaled by
        // the same ratio, then truncated.
        return IconDimensions(expectedWidth.toInt(), expectedHeight)
    }
}

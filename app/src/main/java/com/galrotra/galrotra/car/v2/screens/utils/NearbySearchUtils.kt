/*
 * Produces numbered icons for car list rows and flags nearby items as visible within an index
 * range. To build an icon, the code loads and mutates a drawable, renders it into a bitmap at its
 * intrinsic size, draws the number centred on top, and wraps the bitmap as a CarIcon. The
 * visibility function returns copies of the items and leaves the input list unchanged.
 */
package com.galrotra.galrotra.car.v2.screens.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.appcompat.content.res.AppCompatResources
import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import androidx.core.graphics.drawable.IconCompat
import com.galrotra.galrotra.R
import com.galrotra.galrotra.car.v2.data.models.NearbyFeatureItem
import com.galrotra.ui.widget.dpToPxF

fun Int.nearbyItemListIcon(carContext: CarContext): CarIcon {
    // The receiver's decimal text is the label drawn on the icon; for example, 12 becomes "12".
    val numBackroundItems = toString()
    // If the drawable cannot be loaded, the chain yields null and the app icon is returned
    // instead.
    return AppCompatResources
        .getDrawable(carContext, R.drawable.ic_search_nearby_item)
        ?.mutate()
        ?.let { drawable ->
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            ).apply {
                // The bounds span the whole bitmap so the drawable fills it, because a Drawable
                // draws only within its bounds.
                drawable.setBounds(0, 0, width, height)
                drawable.draw(Canvas(this))
            }

            val fontWeight = Typeface.create("Roboto", Typeface.BOLD)
            val paint = Paint().apply {
                style = Paint.Style.FILL
                color = Color.BLACK
                typeface = fontWeight
                textAlign = Paint.Align.CENTER
                // The 12dp size is converted to pixels, so the label scales with screen density.
                textSize = carContext.dpToPxF(12f)
                isAntiAlias = true
            }

            Rect().apply {
                paint.getTextBounds(numBackroundItems, 0, numBackroundItems.length, this)
            }
            Canvas(bitmap).apply {
                // Because textAlign is CENTER, x marks the middle of the text; it is taken from
                // half the bitmap's height.
                val x = height / 2f
                // The baseline is shifted so the text's vertical middle sits on the bitmap's
                // centre; with ascent -11 and descent 3, y = height/2 + 4.
                val y = (height / 2f) - ((paint.descent() + paint.ascent()) / 2f)
                drawText(
                    numBackroundItems,
                    x,
                    y,
                    paint,
                )
            }

            CarIcon.Builder(IconCompat.createWithBitmap(bitmap)).build()
        }
        ?: CarIcon.APP_ICON
}

/** The numbered icon of the list's [position]. */
@JvmName("nearbyItemListIconAt")
fun nearbyItemListIcon(position: Int, carContext: CarContext): CarIcon = position.nearbyItemListIcon(carContext)

/**
 * Items outside the visible range keep their existing isVisibleInList value rather than being
 * reset to false.
 */
fun List<NearbyFeatureItem>.withListVisibility(
    startIndex: Int,
    endIndex: Int
): List<NearbyFeatureItem> =
    mapIndexed { index, item ->
        when {
            // Without a visible range, the first three items count as visible
            startIndex < 0 -> if (index < 3) item.copy(isVisibleInList = true) else item

            // The range is inclusive at both ends; if endIndex is below startIndex, no item
            // matches this branch.
            index in startIndex..endIndex -> item.copy(isVisibleInList = true)

            else -> item
        }
    }

package com.galrotra.galrotra.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/** Makes this view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Makes this view invisible, keeping its space. */
fun View.hide() {
    visibility = View.INVISIBLE
}

/** Removes this view from the layout. */
fun View.gone() {
    visibility = View.GONE
}

/** This view drawn into a bitmap of its measured size (measured first if it has no size yet). */
fun View.getBitmap(): Bitmap {
    if (measuredWidth == 0 || measuredHeight == 0) {
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }
    layout(0, 0, measuredWidth, measuredHeight)
    val bitmap = Bitmap.createBitmap(measuredWidth.coerceAtLeast(1), measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/** Stops the item change animation, so that an item updated in place doesn't flash. */
fun RecyclerView.disableChangeAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

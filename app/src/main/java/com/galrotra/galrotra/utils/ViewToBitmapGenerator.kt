package com.galrotra.galrotra.utils

import android.graphics.Bitmap
import android.view.View

/** Draws views, such as map markers laid out from a binding, into bitmaps. */
object ViewToBitmapGenerator {
    fun generate(view: View): Bitmap = view.getBitmap()
}

package com.galrotra.galrotra.customviews.markupphotocomponent

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.galrotra.galrotra.photo.IViewablePhoto

/**
 * A row of photos to look at, one image a photo, scrolled sideways.
 */
class ViewOnlyPhotosDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    private val photoRow = LinearLayout(context).also { addView(it) }

    /** Shows [photos] in their order, in place of those shown before. */
    fun setupByPhotoList(photos: List<IViewablePhoto>) {
        photoRow.removeAllViews()
        val size = (96 * resources.displayMetrics.density).toInt()
        photos.forEach { photo ->
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            photoRow.addView(image, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 12 })
            Glide.with(this).load(photo.url).into(image)
        }
    }
}

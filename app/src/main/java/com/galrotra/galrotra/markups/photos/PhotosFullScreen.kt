package com.galrotra.galrotra.markups.photos

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Shows these photos full screen, from the one at [position], the others a swipe away; [onViewed]
 * hears when they are shown, [onClosePreview] when the viewer is closed.
 */
fun List<PhotoModel>.showPhotosFullScreen(
    context: Context,
    position: Int,
    onViewed: (() -> Unit)?,
    onClosePreview: (() -> Unit)?,
): Dialog {
    val photos = this
    val pager = ViewPager(context).apply {
        setBackgroundColor(Color.BLACK)
        adapter = object : PagerAdapter() {
            override fun getCount() = photos.size
            override fun isViewFromObject(view: View, obj: Any) = view == obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                ImageView(context).also {
                    photos[position].loadImage(context, it, fullSize = true, fit = true)
                    container.addView(it)
                }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        currentItem = position
    }
    return Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
        setContentView(pager)
        setOnDismissListener { onClosePreview?.invoke() }
        show()
        onViewed?.invoke()
    }
}

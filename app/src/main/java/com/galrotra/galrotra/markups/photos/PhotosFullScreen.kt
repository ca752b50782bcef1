/*
 * Builds a ViewPager over the photo list and shows it in a black full-screen dialog. Each page is
 * an ImageView loaded at full size and fitted. The pager creates and removes these pages as the
 * user swipes.
 */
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
 * Shows these photos full screen, one a page, from the one at [position]; [title] names the
 * window when given, and [onClose] runs once the viewer is closed.
 */
fun List<PhotoModel>.showPhotosFullScreen(context: Context, position: Int, title: CharSequence?, onClose: (() -> Unit)?) {
    val photos = this
    val pager = ViewPager(context).apply {
        id = View.generateViewId()
        setBackgroundColor(Color.BLACK)
        adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                ImageView(container.context).also {
                    // The page's ImageView is both the view added to the container and the key the
                    // pager keeps, which is why isViewFromObject compares the two directly.
                    photos[position].loadImage(container.context, it, fullSize = true, fit = true)
                    container.addView(it)
                }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

            override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

            override fun getCount(): Int = photos.size
        }
        // Set after the adapter, because the pager needs the page count before it can move to a
        // page.
        currentItem = position
    }
    Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
        setContentView(pager)
        title?.let { setTitle(it) }
        // Runs on any dismissal of the dialog, not only an explicit close.
        setOnDismissListener { onClose?.invoke() }
        show()
    }
}

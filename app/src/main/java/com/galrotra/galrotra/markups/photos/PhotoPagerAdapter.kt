/*
 * Supplies one ViewPager page per photo in the list. Each page inflates an item layout and loads
 * the photo into its image view. Tapping the page opens the full-screen viewer at that page's
 * position and passes along the optional close callback. Pages are added to the container when
 * they are created and removed when they are destroyed.
 */
package com.galrotra.galrotra.markups.photos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import galrotra.hunt.R

class PhotoPagerAdapter(private val context: Context, private val photos: List<PhotoModel>, private val onClosePreview: (() -> Unit)? = null): PagerAdapter() {

    private val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = layoutInflater.inflate(R.layout.photo_page_item, container, false)
        itemView?.findViewById<ImageView>(R.id.photo_page_item_image)?.let {
            photos[position].loadImage(context, it, false, true)
        }
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                photos.showPhotosFullScreen(context, position, null, onClosePreview)
            }
        })
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is FrameLayout) {
            container.removeView(obj)
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the inflated view itself, so a reference comparison identifies
        // the page.
        return view == obj
    }

    override fun getCount(): Int {
        return photos.size
    }
}

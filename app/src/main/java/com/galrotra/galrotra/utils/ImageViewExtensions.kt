package com.galrotra.galrotra.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Shows the image at [url], cropped to fill the view when [centerCrop] (else fitted), its corners rounded by [cornerRadius] pixels. */
fun ImageView.loadImage(url: String, centerCrop: Boolean, cornerRadius: Int) {
    Glide.with(this).load(url)
        .transform(if (centerCrop) CenterCrop() else FitCenter(), RoundedCorners(cornerRadius.coerceAtLeast(1)))
        .into(this)
}

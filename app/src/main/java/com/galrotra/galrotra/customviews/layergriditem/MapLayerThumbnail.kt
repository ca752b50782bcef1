package com.galrotra.galrotra.customviews.layergriditem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galrotra.galrotra.databinding.MapLayerThumbnailPhase2Binding

/**
 * A map layer's thumbnail in the layer lists (map_layer_item): its own layout,
 * map_layer_thumbnail_phase2 (the image, its frame and a progress bar).
 */
class MapLayerThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        MapLayerThumbnailPhase2Binding.inflate(LayoutInflater.from(context), this, true)
    }
}

package com.galrotra.galrotra.customviews.layergriditem

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A map layer's thumbnail in the layer lists (map_layer_item); its binding looks it up by type alone.
 */
class MapLayerThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)

package com.galrotra.galrotra.customviews.layergriditem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galrotra.galrotra.databinding.MapLayerSettingsIconsBinding

/**
 * A layer's or sublayer's settings icon (the layer settings and sublayer rows): its own layout,
 * map_layer_settings_icons (the icon, its frame and a progress bar).
 */
class MapLayerSettingsIcons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        MapLayerSettingsIconsBinding.inflate(LayoutInflater.from(context), this, true)
    }
}

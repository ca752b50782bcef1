package com.galrotra.galrotra.customviews.layergriditem

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A layer's or sublayer's settings icons (the layer settings and sublayer rows); its bindings look it up by type alone.
 */
class MapLayerSettingsIcons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)

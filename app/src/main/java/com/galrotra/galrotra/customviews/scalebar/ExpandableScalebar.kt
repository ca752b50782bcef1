package com.galrotra.galrotra.customviews.scalebar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The map's scale bar above the map (overmap_scalebar_and_coordinates); its binding looks it up by type alone.
 */
class ExpandableScalebar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)

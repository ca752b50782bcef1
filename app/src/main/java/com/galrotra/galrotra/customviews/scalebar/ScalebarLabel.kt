package com.galrotra.galrotra.customviews.scalebar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The scale bar's distance label (overmap_scalebar_and_coordinates); its binding looks it up by type alone.
 */
class ScalebarLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr)

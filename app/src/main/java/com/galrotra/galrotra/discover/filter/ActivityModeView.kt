package com.galrotra.galrotra.discover.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * One activity mode's choice (dirt, snow) on the map mode filter (fragment_map_mode); its binding looks it up by type alone.
 */
class ActivityModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)

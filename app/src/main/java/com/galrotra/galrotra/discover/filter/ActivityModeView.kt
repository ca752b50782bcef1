package com.galrotra.galrotra.discover.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galrotra.galrotra.databinding.ActivityModeItemBinding

/**
 * One activity mode's choice (dirt, snow) on the map mode filter (fragment_map_mode): its own
 * layout, activity_mode_item (the mode's icon and text).
 */
class ActivityModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        ActivityModeItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
}

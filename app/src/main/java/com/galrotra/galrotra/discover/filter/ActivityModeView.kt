package com.galrotra.galrotra.discover.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galrotra.galrotra.databinding.ActivityModeItemBinding

/**
 * One activity mode's choice (dirt, snow) on the map mode filter (fragment_map_mode): its own
 * layout, activity_mode_item (the mode's icon and its name, the view's android:text).
 */
class ActivityModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        val binding = ActivityModeItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The mode's name, as the layout that holds the view gives it (android:text)
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        binding.mapModeText.text = attributes.getText(0)
        attributes.recycle()
    }
}

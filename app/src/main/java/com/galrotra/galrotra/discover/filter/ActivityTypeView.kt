package com.galrotra.galrotra.discover.filter

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galrotra.galrotra.databinding.ActivityTypeGridItemBinding
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType

/**
 * An activity's cell of the map mode filter's grid (activity_type_grid_item): its icon and name
 * with a check box that shows whether its trails are on. A tap on the cell is the owner's to handle.
 */
class ActivityTypeView(context: Context, val activityType: ActivityType) : FrameLayout(context) {
    private val binding = ActivityTypeGridItemBinding.inflate(LayoutInflater.from(context), this, true).apply {
        filterIcon.setImageResource(activityType.icon)
        filterCheckbox.setText(activityType.value)
        filterCheckbox.isClickable = false
    }

    var checked: Boolean
        get() = binding.filterCheckbox.isChecked
        set(value) {
            binding.filterCheckbox.isChecked = value
        }
}

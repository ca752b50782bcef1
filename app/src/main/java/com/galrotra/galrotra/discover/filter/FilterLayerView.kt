package com.galrotra.galrotra.discover.filter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galrotra.galrotra.databinding.FilterLayersItemBinding
import com.galrotra.galrotra.variantconfig.VariantConfigContract

/**
 * A layer's choice on the map mode filter (filter_layers_item): its name with a check box. A tap
 * checks or unchecks it and tells [onLayerClick]; a tap made for a layer that excludes this one
 * ([clickComingFromMutualExclusion]) only unchecks it.
 */
@SuppressLint("ViewConstructor")
class FilterLayerView(
    context: Context,
    val layerType: VariantConfigContract.LayerType,
    isChecked: Boolean,
    onLayerClick: (isSelected: Boolean, view: FilterLayerView) -> Unit,
) : FrameLayout(context) {
    var clickComingFromMutualExclusion = false

    private val binding = FilterLayersItemBinding.inflate(LayoutInflater.from(context), this, true).apply {
        filterLayerItemText.setText(layerType.value)
        filterLayerCheckbox.isChecked = isChecked
        filterLayerCheckbox.isClickable = false
    }

    init {
        setOnClickListener {
            val checkBox = binding.filterLayerCheckbox
            if (clickComingFromMutualExclusion && !checkBox.isChecked) return@setOnClickListener
            checkBox.isChecked = !checkBox.isChecked
            onLayerClick(checkBox.isChecked, this)
        }
    }

    val isChecked: Boolean
        get() = binding.filterLayerCheckbox.isChecked
}

package com.galrotra.hunt.layers.ui.features.collections.ui.state

import com.galrotra.hunt.layers.domain.UICollectionChild

/** A state collection of the hunt layers, as the region list shows it with its toggle. */
data class LmsMapLayerRegionUiState(
    val id: String,
    val name: String,
    val isToggledOn: Boolean,
    val shouldShowToggle: Boolean,
    val item: UICollectionChild,
)

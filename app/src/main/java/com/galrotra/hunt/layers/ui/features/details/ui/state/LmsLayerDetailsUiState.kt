package com.galrotra.hunt.layers.ui.features.details.ui.state

import com.galrotra.galrotra.utils.constants.CollectionType
import com.galrotra.hunt.layers.domain.UICollectionChild
import com.galrotra.hunt.layers.ui.common.layer.state.MapLayerToggleUiState

/** The details screen of a hunt layer or layer group, with a group's rows in [displays]. */
data class LmsLayerDetailsUiState(
    val collectionType: CollectionType,
    val description: String,
    val previewUrl: String,
    val isToggled: Boolean,
    val showToggle: Boolean,
    val layer: UICollectionChild,
    val displays: List<MapLayerToggleUiState>,
    val shouldUpsell: Boolean,
)

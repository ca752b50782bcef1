package com.galrotra.hunt.layers.ui.search.state

/** A hunt layer the layer search can find, with the collection and group it sits in, if any. */
data class LayerSearchItemState(
    val id: String,
    val collectionId: String?,
    val collectionName: String?,
    val displayName: String,
    val layerGroupName: String?,
    val layerGroupId: String?,
    val thumbnailUrl: String,
)

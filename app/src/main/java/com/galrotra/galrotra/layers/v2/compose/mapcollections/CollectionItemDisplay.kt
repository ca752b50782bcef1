package com.galrotra.galrotra.layers.v2.compose.mapcollections

import com.galrotra.galrotra.utils.constants.CollectionType

/**
 * Display model for a single layer-collection row.
 */
data class CollectionItemDisplay(
    val name: String,
    val collectionItemSecondaryTextData: CollectionItemSecondaryTextDisplay,
    val uniqueCode: String,
    val collectionType: CollectionType
)

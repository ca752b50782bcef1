package com.galrotra.galrotra.featurequery

/**
 * One attribute of a queried layer's feature, as shown in the bottom sheet.
 */
data class LayerAttribute(
    val displayName: String,
    val displayValue: String,
)

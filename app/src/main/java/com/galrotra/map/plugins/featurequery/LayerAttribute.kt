package com.galrotra.map.plugins.featurequery

/**
 * Matches displayName exactly and case-sensitively; null when the list is empty or no entry
 * matches.
 */
val List<LayerAttribute>.nameAttribute: String?
    get() = firstOrNull { it.displayName == "Name" }?.displayValue

/**
 * One attribute of a queried layer feature, as it is shown: its name and its value.
 */
data class LayerAttribute(val displayName: String, val displayValue: String)

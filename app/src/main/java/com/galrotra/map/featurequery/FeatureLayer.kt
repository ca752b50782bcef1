package com.galrotra.map.featurequery

/**
 * A map layer that feature queries run on: its style layers (those whose ids hold
 * [stylesheetLayerId]), its place in the results (higher [orderedPriority] first) and how far from
 * the tap, in dp, it finds features ([queryTolerance]).
 */
data class FeatureLayer(
    val stylesheetLayerId: String?,
    val orderedPriority: Int,
    val queryTolerance: Double,
)

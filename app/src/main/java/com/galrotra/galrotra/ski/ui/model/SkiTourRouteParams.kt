package com.galrotra.galrotra.ski.ui.model

/**
 * Identifies a ski tour route to open: its knowledge graph id and, when known, its rich content id.
 */
data class SkiTourRouteParams(
    val kgId: String,
    val richContentId: String? = null,
)

package com.galrotra.map.onyx.data

import kotlinx.serialization.Serializable

/**
 * A tiled source of the Onyx style, in the JSON form that the style takes.
 */
@Serializable
data class OnyxSource(
    val minzoom: Int,
    val maxzoom: Int,
    val tiles: List<String>,
    val type: String,
    val encoding: String,
    val tileSize: Int,
)

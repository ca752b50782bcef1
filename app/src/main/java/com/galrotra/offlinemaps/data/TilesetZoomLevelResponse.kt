/*
 * Parsed tileset entry: JSON keys id, z_max and z_min fill tileset, zMax and zMin.
 */
package com.galrotra.offlinemaps.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TilesetZoomLevelResponse(
    @Json(name = "id") val tileset: String,
    @Json(name = "z_max") val zMax: Int,
    @Json(name = "z_min") val zMin: Int
)

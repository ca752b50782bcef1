/*
 * Holds a parsed maximum area and its tilesets with zoom ranges, but no detail-level name.
 */
package com.galrotra.offlinemaps.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OfflineMapsDetailZoomLevelResponse(
    @Json(name = "max_area") val maxAreaKms: Float,
    val tilesets: List<TilesetZoomLevelResponse>
)

/*
 * Holds one parsed detail level: its name, maximum area, and the tilesets with their zoom ranges.
 */
package com.galrotra.offlinemaps.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OfflineMapDetailResponse(
    @Json(name = "detail_level") val detailLevel: String,
    @Json(name = "max_area") val maxAreaKMs: Float,
    val tilesets: List<TilesetZoomLevelResponse>
)

/*
 * Moshi-serialised offline map definition with snake_case JSON keys. Every field except mapDetail
 * has a default, so a new instance gets the current time for both timestamps, empty strings,
 * version 0 and a random UUID.
 */
package com.galrotra.offlinemaps.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

@JsonClass(generateAdapter = true)
data class OfflineMapApiModel(
    @Json(name = "created_at")
    val createdAt: Instant = Clock.System.now(),
    @Json(name = "map_detail")
    val mapDetail: OfflineMapDetail,
    val name: String = "",
    val notes: String = "",
    val polyline: String = "",
    @Json(name = "region_version")
    val regionVersion: Int = 0,
    @Json(name = "updated_at")
    val updatedAt: Instant = Clock.System.now(),
    val uuid: UUID = UUID.randomUUID(),
)

/*
 * Holds one offline map definition as exchanged in JSON, mapping snake_case keys to camelCase
 * properties. Every property has a default, so a missing value becomes an empty string, zero, the
 * current time for updatedAt, or getUTC of the current time for createdAt.
 */
package com.galrotra.offlinemaps.data

import com.galrotra.common.utils.getUTC
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class APIOfflineMapV2Definition (
    @Json(name = "created_at")
    val createdAt: Date = getUTC(Date()),
    @Json(name = "map_detail")
    val mapDetail: String = "",
    val name: String = "",
    val notes: String = "",
    val polyline: String = "",
    @Json(name = "region_version")
    val regionVersion: Int = 0,
    @Json(name = "updated_at")
    val updatedAt: Date = Date(),
    val uuid: String = ""
)

/*
 * Writes an OfflineMapDetail as its name string and reads it back through
 * asOfflineMapDetailOrNull.
 */
package com.galrotra.galrotra.moshi.adapters

import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.asOfflineMapDetailOrNull
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

/** Moshi's form of an [OfflineMapDetail]: its name, read in any case. */
object OfflineMapDetailAdapter {
    @ToJson
    fun toJson(detail: OfflineMapDetail): String = detail.name

    /**
     * Text with no match throws JsonDataException instead of giving null, which fails the whole
     * parse.
     */
    @FromJson
    fun fromJson(text: String): OfflineMapDetail =
        text.asOfflineMapDetailOrNull() ?: throw JsonDataException("Unknown map detail: $text")
}

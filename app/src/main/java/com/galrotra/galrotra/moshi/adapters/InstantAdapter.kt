package com.galrotra.galrotra.moshi.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kotlinx.datetime.Instant

/** Moshi's form of an [Instant]: its ISO-8601 text, as the offline maps API sends it. */
object InstantAdapter {
    @ToJson
    fun toJson(instant: Instant): String = instant.toString()

    @FromJson
    fun fromJson(text: String): Instant = Instant.parse(text)
}

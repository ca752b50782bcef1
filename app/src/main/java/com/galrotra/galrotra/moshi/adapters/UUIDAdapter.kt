package com.galrotra.galrotra.moshi.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

/** Moshi's form of a [UUID]: its text. */
object UUIDAdapter {
    @ToJson
    fun toJson(uuid: UUID): String = uuid.toString()

    @FromJson
    fun fromJson(text: String): UUID = UUID.fromString(text)
}

/*
 * Lets Gson write an RGBAColor as the JSON array from toJsonArray and read it back through
 * RGBAColor.fromJsonArray.
 */
package com.galrotra.galrotra.common

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class RGBAColorGSONSerializer : JsonSerializer<RGBAColor>, JsonDeserializer<RGBAColor> {
    /**
     * A null color is written as JsonNull rather than being left out.
     */
    override fun serialize(
        src: RGBAColor?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = src?.toJsonArray() ?: JsonNull.INSTANCE

    /**
     * A null element gives null, while an element that is not an array makes asJsonArray throw.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RGBAColor? = json?.asJsonArray?.let { RGBAColor.fromJsonArray(it) }
}

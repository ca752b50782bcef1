package com.galrotra.galrotra.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/** This element's text when it is a JSON primitive, null for null, JSON null, objects and arrays. */
val JsonElement?.asStringOrNull: String?
    get() = (this as? JsonPrimitive)?.asString

/** The first primitive value under [key] among the objects of this array. */
fun JsonArray.firstPrimitiveOrNull(key: String): JsonPrimitive? =
    asSequence().mapNotNull { (it as? JsonObject)?.get(key) as? JsonPrimitive }.firstOrNull()

/** The property [key], whose value is JSON written as a string, parsed by [gson]; null if absent. */
fun JsonObject.getStringifiedPropertyAsElement(gson: Gson, key: String): JsonElement? =
    (get(key) as? JsonPrimitive)?.asString?.let { gson.fromJson(it, JsonElement::class.java) }

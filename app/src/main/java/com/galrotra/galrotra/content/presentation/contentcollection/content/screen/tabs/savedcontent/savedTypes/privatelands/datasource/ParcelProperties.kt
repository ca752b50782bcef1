package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource

import com.google.gson.JsonObject

/** The value of the first property whose key [matches], as text; null when none has a plain value. */
fun JsonObject.firstValueByKeyOrNull(matches: (String) -> Boolean): String? =
    entrySet().firstOrNull { (key, value) -> matches(key) && value.isJsonPrimitive }?.value?.asString

/**
 * Where a saved parcel lies, from its GeoJSON feature's properties: "County, ST", or the one of
 * the two it has; null when it has neither.
 */
fun locationString(geoJson: JsonObject): String? {
    val properties = geoJson.get("properties")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    val county = properties.firstValueByKeyOrNull { it == "county" }?.takeIf { it.isNotBlank() }
    val state = properties.firstValueByKeyOrNull { it == "state" }?.takeIf { it.isNotBlank() }
    return listOfNotNull(county, state).takeIf { it.isNotEmpty() }?.joinToString(", ")
}

package com.galrotra.galrotra.layers.lms

import com.mapbox.bindgen.Value
import galrotra.layermanagementservice.domain.StylesheetSource
import org.json.JSONArray
import org.json.JSONObject

/**
 * The source as the map style takes it: its style-spec properties, those it lacks left out.
 */
fun StylesheetSource.toValueMap(): Value = JSONObject().apply {
    put("type", type)
    minZoom?.let { put("minzoom", it) }
    maxZoom?.let { put("maxzoom", it) }
    tiles?.let { put("tiles", JSONArray(it)) }
    tileSize?.let { put("tileSize", it) }
    promoteId?.let { put("promoteId", it) }
    data?.let { put("data", it) }
}.toValue()

internal fun JSONObject.toValue(): Value = Value.fromJson(toString()).value!!

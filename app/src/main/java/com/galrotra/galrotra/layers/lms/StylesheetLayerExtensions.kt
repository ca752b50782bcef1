package com.galrotra.galrotra.layers.lms

import com.mapbox.bindgen.Value
import galrotra.layermanagementservice.domain.StylesheetLayer
import org.json.JSONObject

/**
 * The layer as the map style takes it: its style-spec properties, those it lacks left out.
 */
fun StylesheetLayer.toValueMap(): Value = JSONObject().apply {
    put("id", stylesheetLayerId)
    put("type", type)
    source?.let { put("source", it) }
    sourceLayer?.let { put("source-layer", it) }
    minZoom?.let { put("minzoom", it) }
    maxZoom?.let { put("maxzoom", it) }
    layout?.let { put("layout", it) }
    paint?.let { put("paint", it) }
    filter?.let { put("filter", it) }
}.toValue()

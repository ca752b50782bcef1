package com.galrotra.map

/**
 * A layer the app adds to the map's style while it runs: its type, its id and the source it draws.
 */
data class RuntimeLayerDefinition(
    val layerType: RuntimeLayerType,
    val layerId: String,
    val sourceId: String,
)

enum class RuntimeLayerType { SYMBOL, CIRCLE, LINE, FILL }

/** The style sources that hold the user's markups, by kind. */
enum class MarkupSourceKey(val sourceId: String) {
    WAYPOINTS_KEY("markups_waypoints"),
    LINES_KEY("markups_lines"),
    AREAS_KEY("markups_areas"),
    TRACKS_KEY("markups_tracks"),
    ROUTES_KEY("markups_routes"),
}

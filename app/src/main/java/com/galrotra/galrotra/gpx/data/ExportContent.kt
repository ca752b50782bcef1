package com.galrotra.galrotra.gpx.data

/** What a GPX export holds: the user's markups and saved routes, by id. */
data class ExportContent(
    val markupIds: List<String> = emptyList(),
    val routeIds: List<String> = emptyList(),
)

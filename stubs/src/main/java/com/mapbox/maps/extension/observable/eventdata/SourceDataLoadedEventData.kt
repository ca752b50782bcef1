package com.mapbox.maps.extension.observable.eventdata

/**
 * Stand-in for the Mapbox Maps SDK's source-data-loaded event data (com.mapbox.maps v10, not
 * served): the source's id and whether its data is loaded.
 */
data class SourceDataLoadedEventData(val id: String, val loaded: Boolean?)

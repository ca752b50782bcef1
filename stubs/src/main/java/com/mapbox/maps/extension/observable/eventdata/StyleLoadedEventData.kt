package com.mapbox.maps.extension.observable.eventdata

/**
 * Stand-in for the Mapbox Maps SDK's style-loaded event (com.mapbox.maps v10, not served): when
 * the loading began and ended.
 */
data class StyleLoadedEventData(val begin: Long, val end: Long?)

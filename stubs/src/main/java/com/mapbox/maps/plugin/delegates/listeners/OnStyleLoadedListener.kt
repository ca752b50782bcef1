package com.mapbox.maps.plugin.delegates.listeners

import com.mapbox.maps.extension.observable.eventdata.StyleLoadedEventData

/**
 * Stand-in for the Mapbox Maps SDK's style-loaded listener (com.mapbox.maps v10, not served).
 */
fun interface OnStyleLoadedListener {
    fun onStyleLoaded(eventData: StyleLoadedEventData)
}

package com.mapbox.maps.extension.observable

import com.mapbox.maps.Event
import com.mapbox.maps.Observer
import com.mapbox.maps.Style
import com.mapbox.maps.extension.observable.eventdata.SourceDataLoadedEventData

/*
 * Stand-ins for the Mapbox Maps SDK's observable extensions (com.mapbox.maps v10, not served).
 */

fun Style.subscribeSourceDataLoaded(observer: Observer) = subscribeSourceDataLoaded(observer)

/** The source-data-loaded event's data: which source, and whether its data is loaded. */
fun Event.getSourceDataLoadedEventData(): SourceDataLoadedEventData {
    val data = data.contents as? Map<*, *> ?: emptyMap<String, Any>()
    return SourceDataLoadedEventData(
        id = (data["id"] as? com.mapbox.bindgen.Value)?.contents as? String ?: "",
        loaded = (data["loaded"] as? com.mapbox.bindgen.Value)?.contents as? Boolean,
    )
}

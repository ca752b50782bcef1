/*
 * Pushes each emitted markup list onto the map's track source. It stops early when the handler's
 * cached style is no longer valid, registers the handler for source-load events, keeps only track
 * markups, and replaces the GeoJSON source's features with ones the handler builds.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.extension.observable.subscribeSourceDataLoaded
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class MyContentTrackCollector(
    private val handler: MyContentTrackHandler
) : FlowCollector<List<Markup>> {
    override suspend fun emit(value: List<Markup>) {
        Timber.tag(handler.debugTag).d("collector attempting update with new list")

        // An invalid style also makes the handler cancel its track job and drop the cache, so
        // nothing below runs until the next style load.
        if (!handler.isStyleValid()) return

        handler.styleCache?.subscribeSourceDataLoaded(handler)
        val trackMarkups = value.filter { it.type == MarkupType.TRACK }
        // Relies on every markup typed TRACK being a Track instance, since the cast throws
        // otherwise.
        val tracks = trackMarkups.map { it as Track }
        Timber.tag(handler.debugTag)
            .d("successfully got style and tracks, list consists of ${tracks.size} tracks")

        try {
            // If the source is missing, getSourceAs yields null and the update is skipped
            // silently.
            handler.styleCache?.let { style ->
                style.getSourceAs<GeoJsonSource>(MyContentTrackHandler.SOURCE_ID_TRACK)
                    ?.featureCollection(handler.createFeatureCollectionTracks(tracks))
                Timber.tag(handler.debugTag)
                    .d("successfully updated track source with new list")
            }
        } catch (e: NullPointerException) {
            Timber.tag(handler.debugTag).e("null pointer error when updating source $e")
        } catch (e: MapboxStyleException) {
            Timber.tag(handler.debugTag).d("mapbox style error when updating source $e")
        }
    }
}

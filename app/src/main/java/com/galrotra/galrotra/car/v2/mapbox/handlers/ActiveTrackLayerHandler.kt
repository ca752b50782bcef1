package com.galrotra.galrotra.car.v2.mapbox.handlers

import androidx.car.app.CarContext

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.eq
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.get
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.literal
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.common.color.RGBAColor
import com.galrotra.galrotra.utils.GeoJsonizer
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.AddLayerSource
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAFoldManager
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAMapFold
import com.galrotra.galrotra.map.mapboxnext.MbMarkupStyleProperties
import com.galrotra.galrotra.map.mapboxnext.createEmpty
import com.galrotra.galrotra.tracks.TrackRepository
import com.galrotra.galrotra.tracks.TrackState

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class ActiveTrackLayerHandler(
    trackRepository: TrackRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val foldManager: AAFoldManager
) : OnStyleLoaded {
    private var styleCache: Style? = null
    /**
     * Each job is cancelled before it is relaunched, so at most one collector of each kind runs
     * from this handler.
     */
    private var trackPointObserverJob: Job? = null
    private var trackStateObserverJob: Job? = null
    private val trackState = trackRepository.trackState
    private val trackPoints = trackRepository.trackpoints
    private val debugTag = getDebugTag(AADebugTags.ACTIVE_TRACK_LAYER_HANDLER)

    fun clearLayer() {
        // Empties the source without removing the layer, so a later trackpoint emission can fill
        // it again. Does nothing if the cached style is invalid.
        checkStyleCache()?.let {
            val source = it.getSourceAs<GeoJsonSource>(ACTIVE_TRACK_SOURCE_ID)
            source?.data("")
        }
    }

    override suspend fun onStyleLoaded(style: Style, carContext: CarContext) {
        // The cache is refreshed on every load, even when setup below is skipped.
        styleCache = style
        // If the style already has the source, layer setup and observers are skipped, so the same
        // style is never given a duplicate layer or extra collectors.
        if (style.getSource(ACTIVE_TRACK_SOURCE_ID) == null) {
            setupLayer(style = style)
            setupObservers()
        }
    }

    private fun updateLineColor(trackState: TrackState) {
        checkStyleCache()?.let {
            Timber.tag(debugTag).d("Updating active track line color, new state $trackState")
            // The filter compares each feature's color_filter property with one key. Paused shows
            // yellow, Stopped shows blue, and any other state shows red, which here means Started.
            val newColicFilterExp = eq(
                get(COLOR_FILTER),
                literal(
                    when (trackState) {
                        is TrackState.Paused -> COLOR_FILTER_YELLOW_KEY
                        is TrackState.Stopped -> COLOR_FILTER_BLUE_KEY
                        else -> COLOR_FILTER_RED_KEY
                    }
                )
            )
            val geoLayer = it.getLayerAs<LineLayer>(ACTIVE_TRACK_LAYER)
            geoLayer?.filter(newColicFilterExp)
        }
    }

    private fun checkStyleCache(): Style? {
        styleCache?.let {
            // A style that is no longer valid is dropped. Returning null makes every caller skip
            // its map update.
            if (it.isValid) return it
        }
        Timber.tag(debugTag).d("Style cache miss, nulling out reference")
        styleCache = null
        return styleCache
    }

    private fun setupLayer(style: Style) {
        try {
            Timber.tag(debugTag).d("Attempting layer setup")
            // The source is added first because the layer created next names it by id.
            style.addSource(GeoJsonSource.createEmpty(ACTIVE_TRACK_SOURCE_ID).build())
            val newLayer = LineLayer(ACTIVE_TRACK_LAYER, ACTIVE_TRACK_SOURCE_ID)
            MbMarkupStyleProperties.dottedLineProperties(newLayer)
            foldManager.safeAddLayerBelowFold(newLayer, AAMapFold.ACTIVE_TRACK, AddLayerSource.ACTIVE_TRACK_HANDLER)
            Timber.tag(debugTag).d("Layer setup successful")
        } catch (e: MapboxStyleException) {
            // The failure is only logged. onStyleLoaded still starts the observers afterwards.
            Timber.tag(debugTag).e("error setting up active track $e")
        }
    }

    // One feature per track state, all with the same geometry; the layer filter picks which one is shown.
    private fun updateLineGeom(trackpoints: List<TrackpointDto>): FeatureCollection {
        // Trackpoints become points with longitude first, as fromLngLat expects. An empty list
        // gives an empty LineString.
        val trackLineString = trackpoints.map {
            Point.fromLngLat(it.longitude, it.latitude)
        }
        val trackFeature = Feature.fromGeometry(
            LineString.fromLngLats(trackLineString),
            JsonObject().apply {
                add("color", GeoJsonizer.toGeoJsonColorArray(RGBAColor.RED))
                add(COLOR_FILTER, JsonPrimitive(COLOR_FILTER_RED_KEY))
            }
        )
        val stoppedLineString = trackpoints.map {
            Point.fromLngLat(it.longitude, it.latitude)
        }
        val stoppedFeature = Feature.fromGeometry(
            LineString.fromLngLats(stoppedLineString),
            JsonObject().apply {
                add("color", GeoJsonizer.toGeoJsonColorArray(RGBAColor.BLUE))
                add(COLOR_FILTER, JsonPrimitive(COLOR_FILTER_BLUE_KEY))
            }
        )
        val pausedLineString = trackpoints.map {
            Point.fromLngLat(it.longitude, it.latitude)
        }
        val pausedFeature = Feature.fromGeometry(
            LineString.fromLngLats(pausedLineString),
            JsonObject().apply {
                add("color", GeoJsonizer.toGeoJsonColorArray(RGBAColor.YELLOW))
                add(COLOR_FILTER, JsonPrimitive(COLOR_FILTER_YELLOW_KEY))
            }
        )
        // All three features stay in the source at once. A state change only swaps the layer
        // filter and never rebuilds the geometry.
        return FeatureCollection.fromFeatures(listOf(trackFeature, stoppedFeature, pausedFeature))
    }

    private fun setTrackPointsObserver() {
        trackPointObserverJob?.cancel()
        // Each emission replaces the whole feature collection, built from the full trackpoint
        // list.
        trackPointObserverJob = scope.launch(mainDispatcher) {
            trackPoints.collect { value ->
                checkStyleCache()?.let {
                    it.getSourceAs<GeoJsonSource>(ACTIVE_TRACK_SOURCE_ID)?.let { geoSource ->
                        Timber.tag(debugTag).d("Updating active track geom")
                        geoSource.featureCollection(updateLineGeom(value))
                    }
                }
            }
        }
    }

    private fun setupObservers() {
        trackStateObserverJob?.cancel()
        // Only the state collector starts here. It starts or cancels the trackpoint collector as
        // the state changes.
        trackStateObserverJob = scope.launch(mainDispatcher) {
            trackState.collect { value ->
                checkStyleCache()?.let { style ->
                    style.getSourceAs<GeoJsonSource>(ACTIVE_TRACK_SOURCE_ID)?.let {
                        when (value) {
                            is TrackState.Empty, is TrackState.Idle, is TrackState.Saved -> {
                                // Cancelling first stops a late trackpoint emission from refilling
                                // the source after it is cleared.
                                trackPointObserverJob?.cancel()
                                clearLayer()
                            }

                            is TrackState.Started, is TrackState.Paused, is TrackState.Stopped -> {
                                // Restarting the trackpoint collector on each of these states
                                // cancels the earlier one, so collectors do not pile up across
                                // Started and Paused changes.
                                setTrackPointsObserver()
                                updateLineColor(value)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val ACTIVE_TRACK_SOURCE_ID = "active_track_source"
        private const val ACTIVE_TRACK_LAYER = "active_track_layer"
        private const val COLOR_FILTER = "color_filter"
        private const val COLOR_FILTER_RED_KEY = "red"
        private const val COLOR_FILTER_BLUE_KEY = "blue"
        private const val COLOR_FILTER_YELLOW_KEY = "yellow"
    }
}

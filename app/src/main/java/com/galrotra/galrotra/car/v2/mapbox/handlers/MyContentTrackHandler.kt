/*
 * Owns the Mapbox source and the three line layers that draw the user's tracks on the car map. On
 * each style load it caches the style, creates the source and layers if they are absent, and
 * restarts two coroutines. The first feeds visible markups through MyContentTrackCollector, which
 * rebuilds the source's features. The second feeds routing sessions through
 * MyContentTrackRoutingCollector, which toggles layer visibility. As an Observer it reports the
 * track source's load to the search repository. The collectors depend on styleCache being set
 * first, and isStyleValid clears it once the style turns invalid.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import androidx.car.app.CarContext
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.Event
import com.mapbox.maps.Observer
import com.mapbox.maps.Style
import com.mapbox.maps.extension.observable.getSourceDataLoadedEventData
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.galrotra.common.utils.executeIfAllNonNullOrNull
import com.galrotra.markups.data.entity.Track
import com.galrotra.galrotra.account.data.DefaultUserRepository
import com.galrotra.galrotra.car.v2.data.CarSearchRepository
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.AddLayerSource
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAFoldManager
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAMapFold
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.map.mapboxnext.MbMarkupStyleProperties
import com.galrotra.galrotra.map.mapboxnext.createEmpty
import com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder.FeatureFromMarkupJson
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Adds track layers to Mapbox map once style is loaded, subscribes to markup repository
 * flows, and collects tracks on each list update, managing track layer rendering.
 */
class MyContentTrackHandler(
    val markupRepository: WrapperMarkupRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val foldManager: AAFoldManager,
    private val navigationRepositoryV2: NavigationRepositoryV2,
    private val carSearchRepository: CarSearchRepository,
    private val featureFromMarkup: FeatureFromMarkupJson,
    private val userRepository: DefaultUserRepository,
) : OnStyleLoaded, Observer {
    /**
     * Set by onStyleLoaded and cleared by isStyleValid when the style is invalid. While it is
     * null, every style operation in this class and its collectors is skipped.
     */
    internal var styleCache: Style? = null

    private var trackCollectionJob: Job? = null
    private var navigationActiveCollectorJob: Job? = null

    internal val debugTag = getDebugTag(AADebugTags.MY_CONTENT_TRACK_HANDLER)

    /**
     * Both jobs are cancelled before relaunching, so a repeated style load leaves one collector of
     * each kind instead of stacking them.
     */
    private fun startCollecting() {
        trackCollectionJob?.cancel()
        trackCollectionJob = null
        navigationActiveCollectorJob?.cancel()
        navigationActiveCollectorJob = null
        trackCollectionJob = scope.launch(mainDispatcher) {
            // A fresh collector is built for each emission and holds no state beyond the handler
            // reference.
            markupRepository.visibleMarkups.collect { list ->
                MyContentTrackCollector(this@MyContentTrackHandler).emit(list)
            }
        }
        navigationActiveCollectorJob = scope.launch(mainDispatcher) {
            navigationRepositoryV2.routingSessionV2.collect { routingSession ->
                MyContentTrackRoutingCollector(this@MyContentTrackHandler).emit(routingSession)
            }
        }
    }

    override suspend fun onStyleLoaded(style: Style, carContext: CarContext) {
        Timber.tag(debugTag).d("onStyleLoaded")
        // The cache must be set before setupTrackLayers and startCollecting, because the
        // collectors read styleCache on their first emission.
        styleCache = style
        setupTrackLayers(style)
        startCollecting()
    }

    override fun notify(event: Event) {
        when (event.type) {
            SOURCE_DATA_LOADED -> {
                val data = event.getSourceDataLoadedEventData()
                // Only the track source counts, and only once Mapbox reports its data as loaded. A
                // loaded value of false or null is ignored.
                if (data.id == SOURCE_ID_TRACK && data.loaded == true) {
                    Timber.tag(debugTag).d("my_content_track_source source data loaded")
                    carSearchRepository.onTracksLoaded(true)
                }
            }
        }
    }

    /**
     * Creates an empty GeoJSON source and three layers on it. Each is guarded by an existence
     * check, so calling this again on the same style adds nothing twice. Each layer draws only
     * features whose style property equals its literal: a feature with style solid goes to the
     * solid layer, while a feature with no style property or another value is drawn by none of
     * them.
     */
    private fun setupTrackLayers(style: Style) {
        if (!style.styleSourceExists(SOURCE_ID_TRACK)) {
            style.addSource(GeoJsonSource.createEmpty(SOURCE_ID_TRACK).build())
        }
        if (!style.styleLayerExists(LAYER_ID_TRACK_SOLID)) {
            val layer = LineLayer(
                layerId = LAYER_ID_TRACK_SOLID,
                sourceId = SOURCE_ID_TRACK
            )
            layer.filter(
                Expression.eq(
                    Expression.get(PROPERTY_NAME_STYLE),
                    Expression.literal(
                        PROPERTY_VALUE_STYLE_TRACK_SOLID
                    )
                )
            )
            MbMarkupStyleProperties.lineProperties(layer)
            // All three layers are placed relative to the TRACK fold through the fold manager, not
            // added directly to the style.
            foldManager.safeAddLayerBelowFold(
                layer,
                AAMapFold.TRACK,
                AddLayerSource.MY_CONTENT_MARKUP_HANDLER
            )
        }
        if (!style.styleLayerExists(LAYER_ID_TRACK_DASH)) {
            val layer = LineLayer(
                layerId = LAYER_ID_TRACK_DASH,
                sourceId = SOURCE_ID_TRACK
            )
            layer.filter(
                Expression.eq(
                    Expression.get(PROPERTY_NAME_STYLE),
                    Expression.literal(
                        PROPERTY_VALUE_STYLE_TRACK_DASH
                    )
                )
            )
            MbMarkupStyleProperties.dashedLineProperties(layer)
            foldManager.safeAddLayerBelowFold(
                layer,
                AAMapFold.TRACK,
                AddLayerSource.MY_CONTENT_MARKUP_HANDLER
            )
        }
        if (!style.styleLayerExists(LAYER_ID_TRACK_DOT)) {
            val layer = LineLayer(
                layerId = LAYER_ID_TRACK_DOT,
                sourceId = SOURCE_ID_TRACK
            )
            layer.filter(
                Expression.eq(
                    Expression.get(PROPERTY_NAME_STYLE),
                    Expression.literal(
                        PROPERTY_VALUE_STYLE_TRACK_DOT
                    )
                )
            )
            MbMarkupStyleProperties.dottedLineProperties(layer)
            foldManager.safeAddLayerBelowFold(
                layer,
                AAMapFold.TRACK,
                AddLayerSource.MY_CONTENT_MARKUP_HANDLER
            )
        }
    }

    /**
     * Without a signed-in user id, the result is an empty collection, which clears every track
     * from the source. Otherwise each track becomes a feature through makeFeature, tracks for
     * which it returns null are dropped, and the rest gain name and uuid properties. For example,
     * three tracks with one null result give two features.
     */
    internal fun createFeatureCollectionTracks(tracks: List<Track>): FeatureCollection {
        val ownerId = userRepository.getCurrentUser()?.userId
        return if (ownerId != null) {
            FeatureCollection.fromFeatures(
                tracks.mapNotNull { track ->
                    featureFromMarkup.makeFeature(ownerId, track)?.apply {
                        addStringProperty(PROPERTY_NAME_NAME, track.name)
                        addStringProperty(PROPERTY_NAME_UUID, track.uuid)
                    }
                }
            )
        } else FeatureCollection.fromFeatures(emptyList())
    }

    /**
     * Checks for style loading via the style cache. If style not properly loaded, track
     * collection job is cancelled and style cache is reset.
     */
    internal fun isStyleValid(): Boolean {
        // Use the style's validity as a proxy for whether the style is available before
        // performing any map style operations
        return if (styleCache?.isValid == true) {
            Timber.tag(debugTag).d("style cache check, cache valid, proceeding")
            true
        } else {
            Timber.tag(debugTag).d("style cache check, cache invalid, cancelling collector")
            // Only the track job is cancelled here. The routing job keeps running, and its
            // visibility updates find every layer null while styleCache is null.
            trackCollectionJob?.cancel()
            trackCollectionJob = null
            styleCache = null
            false
        }
    }

    /**
     * @param visibility A visibility value
     * @return A possibly updated [LineLayer] for convenience.
     */
    internal fun updateTrackLayerVisibility(visibility: Visibility): LineLayer? {
        // With no cached style, or with a layer missing, the lookup gives null for that layer.
        // When the block runs, its value is the dotted layer, because visibility returns the layer
        // it updated.
        val solid = styleCache?.getLayerAs<LineLayer>(LAYER_ID_TRACK_SOLID)
        val dash = styleCache?.getLayerAs<LineLayer>(LAYER_ID_TRACK_DASH)
        val dot = styleCache?.getLayerAs<LineLayer>(LAYER_ID_TRACK_DOT)

        return executeIfAllNonNullOrNull(solid, dash, dot) { solid, dash, dot ->
            Timber.tag(debugTag).d("updating track layer visibility to $visibility")
            solid.visibility(visibility)
            dash.visibility(visibility)
            dot.visibility(visibility)
        }
    }

    companion object {
        /**
         * Internal because MyContentTrackCollector looks up the source by this id, and notify
         * matches the same id.
         */
        internal const val SOURCE_ID_TRACK = "my_content_track_source"
        private const val LAYER_ID_TRACK_SOLID = "my_content_track_layer_solid"
        private const val LAYER_ID_TRACK_DASH = "my_content_track_layer_dash"
        private const val LAYER_ID_TRACK_DOT = "my_content_track_layer_dot"
        /**
         * Feature property read by the layer filters, where the values solid, dash and dot each
         * select one layer.
         */
        private const val PROPERTY_NAME_STYLE = "style"
        private const val PROPERTY_VALUE_STYLE_TRACK_SOLID = "solid"
        private const val PROPERTY_VALUE_STYLE_TRACK_DASH = "dash"
        private const val PROPERTY_VALUE_STYLE_TRACK_DOT = "dot"
        private const val PROPERTY_NAME_NAME = "name"
        private const val PROPERTY_NAME_UUID = "uuid"
        /**
         * Compared against event.type in notify.
         */
        private const val SOURCE_DATA_LOADED = "source-data-loaded"
    }
}

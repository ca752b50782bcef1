/*
 * Draws the user's distance markups on an Android Auto map style as three line layers that share
 * one GeoJSON source. onStyleLoaded caches the style, creates the source and layers if they are
 * missing, then starts two coroutines on the main dispatcher. One rebuilds the source's
 * FeatureCollection each time the visible markups change. The other hides or shows the layers
 * depending on whether a routing session is active. Both read styleCache; when the style turns
 * invalid, the line collector cancels itself and clears the cache until the next style load.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import androidx.annotation.VisibleForTesting
import androidx.car.app.CarContext
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.executeIfAllNonNullOrNull
import com.galrotra.markups.data.entity.Line
import com.galrotra.galrotra.account.data.DefaultUserRepository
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
 * My Content Line Handler, defines a GeoJSON Source and pulls the list of content lines from the
 * markup repository and creates a FeatureCollection to pair with that source.
 */
class MyContentLineHandler(
    val markupRepository: WrapperMarkupRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val foldManager: AAFoldManager,
    private val navigationRepositoryV2: NavigationRepositoryV2,
    private val featureFromMarkup: FeatureFromMarkupJson,
    private val userRepository: DefaultUserRepository
): OnStyleLoaded {
    /**
     * These jobs are held so that a later onStyleLoaded can cancel the earlier collectors before
     * launching new ones.
     */
    private var lineCollectionJob: Job? = null
    private var navigationActiveCollectorJob: Job? = null
    /**
     * Set in onStyleLoaded and cleared by isStyleValid; every source and layer lookup goes through
     * it, so those lookups yield null once it is cleared.
     */
    @VisibleForTesting internal var styleCache: Style? = null
    private val debugTag = getDebugTag(AADebugTags.MY_CONTENT_LINE_HANDLER)

    /**
     * Looks up the three layers by the ids setupLineLayers gives them and hands them to
     * executeIfAllNonNullOrNull with a block that sets the same visibility on each.
     */
    fun updateLineLayerVisibility(visibility: Visibility): LineLayer? {
        val line = styleCache?.getLayerAs<LineLayer>("my_content_line_layer_solid")
        val dot = styleCache?.getLayerAs<LineLayer>("my_content_line_layer_dot")
        val dash = styleCache?.getLayerAs<LineLayer>("my_content_line_layer_dash")
        return executeIfAllNonNullOrNull(
            line,
            dot,
            dash
        ) { lineLayer, dotLayer, dashLayer ->
            Timber.tag(debugTag).d("updating line layer visibility to $visibility")
            lineLayer.visibility(visibility)
            dotLayer.visibility(visibility)
            dashLayer.visibility(visibility)
        }
    }

    /**
     * Cancelling first keeps repeated style loads from stacking collectors that would write to an
     * older style.
     */
    private fun startCollecting() {
        lineCollectionJob?.cancel()
        lineCollectionJob = null
        navigationActiveCollectorJob?.cancel()
        navigationActiveCollectorJob = null

        lineCollectionJob = scope.launch(mainDispatcher) {
            markupRepository.visibleMarkups.collect { markup ->
                Timber.tag(debugTag).d("collector attempting update with new list")
                // if there is no valid style, cancel collection/clean up, do not attempt
                // to process lines
                if (!isStyleValid()) return@collect

                // Only DISTANCE markups are drawn. An empty result still replaces the source, so
                // lines from the previous emission are cleared.
                val lines = markup.filter { it.type == MarkupType.DISTANCE }.map { it as Line }

                Timber.tag(debugTag).d("successfully got style and lines, list consists of ${lines.size} lines")

                try {
                    // Each emission replaces the whole collection rather than diffing it; if the
                    // source is missing, getSourceAs gives null and nothing changes.
                    styleCache?.let { style ->
                        val dataSource = style.getSourceAs<GeoJsonSource>("my_content_line_source")
                        dataSource?.featureCollection(createFeatureCollectionLines(lines))
                        Timber.tag(debugTag).d("successfully updated source with new list")
                    }
                } catch (e: NullPointerException) {
                    Timber.tag(debugTag).e("null pointer error when updating source $e")
                } catch (e: MapboxStyleException) {
                    Timber.tag(debugTag).d("mapbox style error when updating source $e")
                }
            }
        }

        // Any non-null session hides all three layers and null shows them; if the layers or the
        // cached style are missing, the update has no effect.
        navigationActiveCollectorJob =  scope.launch(mainDispatcher) {
            // hide content lines while a routing session is active
            navigationRepositoryV2.routingSessionV2.collect { routingSession ->
                if(routingSession != null) {
                    updateLineLayerVisibility(Visibility.NONE)
                } else {
                    updateLineLayerVisibility(Visibility.VISIBLE)
                }
            }
        }
    }

    /**
     * The style is cached before setup and collection because the collectors read styleCache.
     * Setup runs before collecting so the source and layers exist when the first emission arrives.
     */
    override suspend fun onStyleLoaded(style: Style, carContext: CarContext) {
        Timber.tag(debugTag).d("onStyleLoaded")
        styleCache = style
        setupLineLayers(style)
        startCollecting()
    }

    /**
     * Each piece is added only if absent, so calling this again on a style that already has them
     * adds no duplicates.
     */
    private fun setupLineLayers(style: Style) {
        if (!style.styleSourceExists("my_content_line_source")) {
            style.addSource(GeoJsonSource.createEmpty("my_content_line_source").build())
        }

        if (!style.styleLayerExists("my_content_line_layer_solid")) {
            val solidLine = LineLayer(
                "my_content_line_layer_solid",
                "my_content_line_source")

            // The three filters split features by their "style" property. For example, a feature
            // with style "dash" is drawn only by the dash layer, and a feature with any other
            // value or none is drawn by no layer.
            solidLine.filter(Expression.eq(
                Expression.get("style"),
                Expression.literal("solid")
            ))
            MbMarkupStyleProperties.lineProperties(solidLine)

            // The foldManager places the layer below the LINE fold instead of adding it to the
            // style directly.
            foldManager.safeAddLayerBelowFold(
                solidLine,
                AAMapFold.LINE,
                AddLayerSource.MY_CONTENT_MARKUP_HANDLER
            )
        }
        if (!style.styleLayerExists("my_content_line_layer_dash")) {
            val dashedLine = LineLayer(
                "my_content_line_layer_dash",
                "my_content_line_source")

            dashedLine.filter(Expression.eq(
                Expression.get("style"),
                Expression.literal("dash")
            ))
            MbMarkupStyleProperties.dashedLineProperties(dashedLine)

            foldManager.safeAddLayerBelowFold(
                dashedLine,
                AAMapFold.LINE,
                AddLayerSource.MY_CONTENT_MARKUP_HANDLER
            )
        }
        if (!style.styleLayerExists("my_content_line_layer_dot")) {
            val dottedLine = LineLayer(
                "my_content_line_layer_dot",
                "my_content_line_source")

            dottedLine.filter(Expression.eq(
                Expression.get("style"),
                Expression.literal("dot")
            ))

            MbMarkupStyleProperties.dottedLineProperties(dottedLine)

            foldManager.safeAddLayerBelowFold(
                dottedLine,
                AAMapFold.LINE,
                AddLayerSource.MY_CONTENT_MARKUP_HANDLER
            )
        }
    }

    @VisibleForTesting
    internal fun createFeatureCollectionLines(lines: List<Line>): FeatureCollection {
        // With no current user the result is empty, which clears any drawn lines when it is set on
        // the source.
        val userId = userRepository.getCurrentUser()?.userId ?: return FeatureCollection.fromFeatures(emptyList())

        val features = arrayListOf<Feature>()
        // Lines for which makeFeature returns null are skipped; for example, three lines with one
        // null feature give a collection of two.
        lines.forEach { aLine ->
            val feature = featureFromMarkup.makeFeature(userId, aLine)
            feature?.let {
                features.add(feature)
            }
        }
        return FeatureCollection.fromFeatures(features)
    }

    /**
     * Checks if style cache is valid
     * @return true if valid; otherwise clears the style cache and cancels the line collector
     */
    private fun isStyleValid(): Boolean {
        // A null cache and a style whose isValid is false both count as invalid.
        if (styleCache?.isValid == true) {
            Timber.tag(debugTag).d("style cache check, cache valid, proceeding")
            return true
        } else{
            Timber.tag(debugTag).d("style cache check, cache invalid, cancelling collector")
            // Only the line collector is cancelled here; the routing collector keeps running, and
            // its visibility updates find no cached style. Because this runs inside that
            // collector, the return false also skips the current emission. Collection restarts
            // only on the next onStyleLoaded.
            lineCollectionJob?.cancel()
            lineCollectionJob = null
            styleCache = null
        }

        return false
    }

    companion object
}

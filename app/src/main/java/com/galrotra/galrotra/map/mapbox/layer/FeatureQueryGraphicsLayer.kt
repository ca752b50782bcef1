/*
 * Draws feature-query markers and highlights on a Mapbox style, and queries rendered features
 * around a point or across the viewport. A tap query matches visible style layers against the
 * layer models that are shown and collects features inside each model's tolerance box. It then
 * either picks one line to snap to or adds highlight layers and reports the distinct layer infos.
 * The viewport path runs getRenderedTrailsQueryConfig, getFeatures, sortAndLimitFeatures and
 * getListOfRenderedTrails in that order. All style access goes through mapboxGetter, so a null map
 * or style turns these calls into no-ops.
 */
package com.galrotra.galrotra.map.mapbox.layer

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.util.TypedValue
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.turf.TurfJoins
import com.galrotra.galrotra.featurequery.LayerInfo
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.RenderedTrailsQueryConfig
import com.galrotra.galrotra.utils.ONXPointF
import com.galrotra.galrotra.utils.getQueryPoint
import com.galrotra.galrotra.utils.toOnxPoint
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Helper class to handle drawing of feature query components.
 */
class FeatureQueryGraphicsLayer(
    val context: Context,
    private val mapboxGetter: () -> MapboxMap?
) {

    /**
     * Each source id and its layer id share the same string, so a layer built with its own id as
     * source id reads from the matching source.
     */
    private companion object {
        const val FEATURE_QUERY_POINT_SOURCE = "featureQueryPoint"
        const val FEATURE_QUERY_HIGHLIGHT_SOURCE = "featureQueryHighlightSearch"
        const val FEATURE_QUERY_POINT_LAYER = "featureQueryPoint"
        const val FEATURE_QUERY_HIGHLIGHT_LAYER = "featureQueryHighlightSearch"
        /**
         * Runtime highlight layer ids are this prefix, the feature id, and then "_symbol", "_line"
         * or "_fill"; getHighlightLayers finds them by the prefix text.
         */
        const val HIGHLIGHT_LAYER_PREFIX = "highlight@runtime:"

        /**
         * Used as the text size of the "+" marker, not as an icon size.
         */
        const val POINT_SIZE = 16f
        /**
         * Passed as the line width of the search highlight layer.
         */
        const val FEATURE_QUERY_HIGHLIGHT_LINE_MULTIPLIER = 4f
    }

    /**
     * Declaration order is the snapping priority: queryRenderedGeometries sorts by ordinal, so an
     * earlier entry beats a later one when both are found.
     */
    enum class SnappingFeatures(val featureName: String) {
        MRT("Motorized Roads & Trails"),
        RTA("Road & Trail Access"),
        ROADS("Roads"),
        TRAILS("Trails"),
        ROUTES("Routes"),
        UNUSED("UNUSED");

        companion object {
            /**
             * Matching is an exact, case-sensitive comparison with the feature's layerInfo
             * displayName; a null query, null layerInfo or any other name gives UNUSED.
             */
            fun fromFeature(query: FeatureQuery?) = values().find { query?.layerInfo?.displayName == it.featureName } ?: UNUSED
        }
    }

    /**
     * Holds the viewport query started by getRenderedTrails so the next call can dispose it before
     * starting another.
     */
    private var renderedTrailsDisposable: Disposable? = null

    /**
     * Gets the config containing the ids of all rendered trails layers on the map, the centre of the screen
     * and the map center point.
     * The centre of the screen is used to create a queryPoint.
     */
    fun getRenderedTrailsQueryConfig(mapboxMap: MapboxMap): RenderedTrailsQueryConfig {
        // Projecting the bottom-right corner of the visible region gives the screen size in
        // pixels, so halving it gives the centre, e.g. 1080x1920 gives (540, 960).
        val nearRight = mapboxMap.projection.toScreenLocation(mapboxMap.projection.visibleRegion.nearRight)
        val centreX = nearRight.x / 2f
        val centreY = nearRight.y / 2f
        val queryPoint = ONXPointF(centreX, centreY)
        // A style layer is kept when its id contains any configured rendered-trails value,
        // ignoring case; a null style gives an empty array.
        val layerIDs = mapboxMap.style?.layers.orEmpty().filter { layer ->
            VariantConfigContract.config.renderedTrails.any { layer.id.contains(it.value, true) }
        }.map { it.id }.toTypedArray()
        // The camera target becomes the centre point used to rank features by distance; altitude
        // is cut to a whole number by toLong.
        val mapCenterPoint = mapboxMap.cameraPosition.target.run {
            ONXGeometry.ONXPoint(
                latitude,
                longitude,
                altitude.toLong()
            )
        }
        // The bounding boxes that getFeatures reads come from this config object.
        return RenderedTrailsQueryConfig(centreX, centreY, queryPoint, layerIDs, mapCenterPoint)
    }

    /**
     * Helper method to get the FeatureQueryPointSource.
     */
    private fun getPointSource(): GeoJsonSource? {
        // Returns null when the map, its style or the source is missing, which
        // addFeatureQueryLayer uses to decide whether to add it.
        return mapboxGetter()?.style?.getSourceAs(FEATURE_QUERY_POINT_SOURCE)
    }

    /**
     * Helper method to create the GeoJsonSource for the point source.
     */
    private fun getPointGeoJsonSource(): GeoJsonSource {
        val options = GeoJsonOptions()
        // A buffer of 0 and a max zoom of 12 apply only to the tap-point source, not to the search
        // highlight source.
        options.withBuffer(0)
        options.withMaxZoom(12)
        return GeoJsonSource(FEATURE_QUERY_POINT_SOURCE, options)
    }

    /**
     * Helper method to get the FeatureQueryPointLayer.
     */
    private fun getPointLayer(): SymbolLayer? {
        return mapboxGetter()?.style?.getLayerAs(FEATURE_QUERY_POINT_LAYER)
    }

    /**
     * Helper method to get the FeatureQueryHighlightSearchSource.
     */
    private fun getHighlightSearchSource(): GeoJsonSource? {
        return mapboxGetter()?.style?.getSourceAs(FEATURE_QUERY_HIGHLIGHT_SOURCE)
    }

    /**
     * Helper method to get the FeatureQueryHighlightSearchLayer.
     */
    private fun getHighlightSearchLayer(): LineLayer? {
        return mapboxGetter()?.style?.getLayerAs(FEATURE_QUERY_HIGHLIGHT_LAYER)
    }

    /**
     * Helper method to get all the FeatureQueryHighlight layers.
     */
    private fun getHighlightLayers(): List<Layer>? {
        // Matches on the prefix text without its colon; any style layer whose id contains this
        // text is removed by clearFeatureQuery.
        return mapboxGetter()?.style?.layers?.filterTo(ArrayList()) { it.id.contains("highlight@runtime") }
    }

    /**
     * Returns the styling properties for the point symbol layer.
     */
    private fun getPointSymbolStyleProperties() = arrayOf(
        PropertyFactory.textColor(Color.GREEN),
        PropertyFactory.textSize(POINT_SIZE),
        PropertyFactory.textFont(arrayOf("Open Sans SemiBold")),
        PropertyFactory.textField("+"),
        PropertyFactory.textJustify("center"),
        PropertyFactory.textIgnorePlacement(true),
        PropertyFactory.textAllowOverlap(true),
        PropertyFactory.visibility(Property.NONE)
    )

    /**
     * Returns the styling properties for the scaled-up symbol highlight layer.
     */
    private fun getScaleSymbolStyleProperties() = arrayOf(
        PropertyFactory.iconSize(1.5f),
        PropertyFactory.iconImage(Expression.concat(Expression.get("icon"), Expression.literal("_large"))),
        PropertyFactory.iconAllowOverlap(true),
        PropertyFactory.iconIgnorePlacement(true)
    )

    /**
     * Returns the styling properties for the highlight line symbol layer.
     */
    private fun getHighlightLineStyleProperties(lineWidth: Float, lineColor: Int) = arrayOf(
        PropertyFactory.lineWidth(lineWidth),
        PropertyFactory.lineColor(lineColor),
        PropertyFactory.lineJoin(Property.LINE_JOIN_MITER),
        PropertyFactory.visibility(Property.VISIBLE)
    )

    /**
     * Returns the styling properties for the highlight fill layer.
     */
    private fun getHighlightFillStyleProperties(opacity: Float) = arrayOf(
        PropertyFactory.fillColor(Color.GREEN),
        PropertyFactory.fillOpacity(opacity),
        PropertyFactory.visibility(Property.VISIBLE)
    )

    /**
     * Adds our feature query layers to the map.
     */
    fun addFeatureQueryLayer() {
        // Each add is guarded by an existence check, so calling this again on the same style adds
        // nothing twice.
        if (getPointSource() == null) {
            mapboxGetter()?.style?.addSource(getPointGeoJsonSource())
        }

        if (getHighlightSearchSource() == null) {
            mapboxGetter()?.style?.addSource(GeoJsonSource(FEATURE_QUERY_HIGHLIGHT_SOURCE))
        }

        if (getPointLayer() == null) {
            // The layer reads from the source with the same id string.
            val layer = SymbolLayer(FEATURE_QUERY_POINT_LAYER, FEATURE_QUERY_POINT_LAYER)
            layer.setProperties(*getPointSymbolStyleProperties())
            // Both query layers are placed below the layer named "featureQuery-fold".
            mapboxGetter()?.style?.addLayerBelow(layer, "featureQuery-fold")
        }

        if (getHighlightSearchLayer() == null) {
            val highlightLayer = LineLayer(FEATURE_QUERY_HIGHLIGHT_LAYER, FEATURE_QUERY_HIGHLIGHT_LAYER)
            highlightLayer.setProperties(*getHighlightLineStyleProperties(FEATURE_QUERY_HIGHLIGHT_LINE_MULTIPLIER, Color.GREEN))
            mapboxGetter()?.style?.addLayerBelow(highlightLayer, "featureQuery-fold")
        }
    }

    /**
     * Clears our feature query layers.
     */
    fun clearFeatureQuery() {
        // The point and search layers are only hidden so later highlights can reuse them; the
        // per-feature highlight layers are removed outright.
        getPointLayer()?.setProperties(PropertyFactory.visibility(Property.NONE))
        getHighlightSearchLayer()?.setProperties(PropertyFactory.visibility(Property.NONE))
        getHighlightLayers()?.forEach { mapboxGetter()?.style?.removeLayer(it.id) }
    }

    /**
     * @return true if the feature query layer is visible.
     */
    fun isFeatureQueryVisible(): Boolean {
        // Reflects only the point marker; the result is false when the layer is absent or the map
        // is null.
        return getPointLayer()?.visibility?.value == Property.VISIBLE
    }

    /**
     * Creates a GeoJSON point Feature from the ONXPoint and updates the map to display it.
     */
    fun highlightONXPoint(point: ONXGeometry.ONXPoint) {
        // Visibility is set before the data, and both calls do nothing when the layer or source
        // has not been added.
        getPointLayer()?.setProperties(PropertyFactory.visibility(Property.VISIBLE))
        val feature = JsonObject().apply {
            addProperty("type", "Feature")
            add("geometry", JsonObject().apply {
                addProperty("type", "Point")
                add("coordinates", JsonArray().apply {
                    // GeoJSON positions list longitude before latitude.
                    add(point.longitude)
                    add(point.latitude)
                })
            })
            add("properties", JsonObject())
        }
        // Replacing the whole GeoJSON means only one tap point is shown at a time.
        getPointSource()?.setGeoJson(feature.toString())
    }

    /**
     * Creates a GeoJSON polygon Feature from the points of the geometry and updates the map to display it.
     */
    fun highlightGeometry(geometry: ONXGeometry) {
        // Only line strings and polygons are drawn; any other geometry leaves the search highlight
        // as it was.
        when (geometry) {
            is ONXGeometry.ONXLineString -> geometry.points
            is ONXGeometry.ONXPolygon -> geometry.points
            else -> null
        }?.let { points ->
            getHighlightSearchLayer()?.setProperties(PropertyFactory.visibility(Property.VISIBLE))
            val feature = JsonObject().apply {
                addProperty("type", "Feature")
                add("geometry", JsonObject().apply {
                    // Points of a line string are written as the single ring of a Polygon; the
                    // source is drawn by the LineLayer, so it shows as an outline.
                    addProperty("type", "Polygon")
                    add("coordinates", JsonArray().apply {
                        add(JsonArray().apply {
                            points.forEach { point ->
                                add(JsonArray().apply {
                                    add(point.longitude)
                                    add(point.latitude)
                                })
                            }
                        })
                    })
                })
                add("properties", JsonObject())
            }
            getHighlightSearchSource()?.setGeoJson(feature.toString())
        }
    }

    /**
     * Finds line features near the point and passes the geometry to snap to; the listener gets an
     * empty list on error, and is never called when the map is null.
     */
    fun queryRenderedGeometries(onxPoint: ONXGeometry.ONXPoint, listener: (List<ONXGeometry.ONXPoint>) -> Unit) {
        val mapboxMap = mapboxGetter() ?: return
        val latLng = LatLng(onxPoint.latitude, onxPoint.longitude)
        val point = mapboxMap.projection.toScreenLocation(latLng)
        // Visibility is read once, before the async work starts, so a layer shown or hidden during
        // the query is judged by its earlier state.
        val visibleLayers = mapboxGetter()?.style?.layers?.filter { it.visibility.value == Property.VISIBLE } ?: listOf()
        // Filled only in onNext and read in onComplete, both on the main thread after observeOn,
        // so no other thread touches it.
        val foundFeatures = ArrayList<FeatureQuery>()

        // Layer models are gathered on the io scheduler; only models the pair says to display and
        // that have a stylesheet layer id go on.
        Observable.create<LayerModel> { emitter ->
            MyLayersCollectionLayerPair.myLayersCollectionLayerPairs
                .map { layerPair -> layerPair.allLayers.filter { layerPair.shouldDisplayLayer(it) && !it.stylesheetLayerId.isNullOrEmpty() } }
                .flatten().forEach {
                    emitter.onNext(it)
                }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { layerModel ->
                    // Convert the query tolerance from dp to pixels
                    val queryToleranceInPixels =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (layerModel.queryTolerance ?: 0).toFloat(), context.resources.displayMetrics)

                    // Create a bounding box around the screen
                    // point that is as wide as the given tolerance.
                    val rect = RectF(
                        point.x - queryToleranceInPixels, point.y - queryToleranceInPixels,
                        point.x + queryToleranceInPixels, point.y + queryToleranceInPixels
                    )

                    visibleLayers.filter { it.id.contains(layerModel.stylesheetLayerId!!) }.forEach { layer ->
                        mapboxMap.queryRenderedFeatures(rect, layer.id)
                            .filter { it.geometry() is LineString || it.geometry() is MultiLineString }
                            .map { FeatureQuery(layer, it, false, layerModel) }
                            .also {
                                // The upstream filter dropped models with a null or empty
                                // stylesheet id, so the !! above holds. Only LineString and
                                // MultiLineString features are kept, because only lines can be
                                // snapped to.
                                foundFeatures.addAll(it)
                            }
                    }
                },
                onError = {
                    Timber.e(it)
                    listener.invoke(listOf())
                },
                onComplete = {
                    try {
                        // Features with no coordinates or no known snapping name are dropped, then
                        // the lowest ordinal wins, e.g. a Roads feature (ordinal 2) beats a Trails
                        // feature (ordinal 3).
                        val queryEvent = foundFeatures.asSequence()
                            .filter { it.coordinates.isNotEmpty() && SnappingFeatures.fromFeature(it) != SnappingFeatures.UNUSED }
                            .sortedBy { SnappingFeatures.fromFeature(it).ordinal }.firstOrNull()

                        // When nothing qualifies, the listener still gets an empty list.
                        val snappedGeometry = queryEvent?.getCoordinatesForSnapping(onxPoint) ?: listOf()
                        listener.invoke(snappedGeometry)
                    } catch (e: Exception) {
                        Timber.e(e)
                        // Any failure in picking or snapping is logged and reported as an empty
                        // result, not rethrown.
                        listener.invoke(listOf())
                    }
                }
            )
    }

    /**
     * Collects features under the point from all displayed layer models, highlights each one and
     * reports their distinct layer infos; the listener gets an empty list on error.
     */
    fun queryRenderedFeatures(onxPoint: ONXGeometry.ONXPoint, listener: (List<LayerInfo>) -> Unit) {
        val mapboxMap = mapboxGetter() ?: return
        val latLng = LatLng(onxPoint.latitude, onxPoint.longitude)
        val point = mapboxMap.projection.toScreenLocation(latLng)
        // A Turf point is kept beside the screen point because polygons are tested in map
        // coordinates, not pixels.
        val turfPoint = Point.fromLngLat(onxPoint.longitude, onxPoint.latitude)
        val visibleLayers = mapboxGetter()?.style?.layers?.filter { it.visibility.value == Property.VISIBLE } ?: listOf()
        // Keyed by the layer model's id; mutableMapOf keeps insertion order, so the flattened
        // result follows the order the models were emitted.
        val foundFeaturesMap = mutableMapOf<Int, MutableList<FeatureQuery>>()
        // Models with the largest query tolerance come first and ties go by ascending drawOrder;
        // that order decides which layer infos come first after distinct.
        Observable.create<LayerModel> { emitter ->
            MyLayersCollectionLayerPair.myLayersCollectionLayerPairs
                .map { layerPair -> layerPair.allLayers.filter { layerPair.shouldDisplayLayer(it) && !it.stylesheetLayerId.isNullOrEmpty() } }
                .flatten().sortedWith(compareByDescending<LayerModel> { it.queryTolerance }
                    .thenBy { it.drawOrder })
                .forEach {
                    // A null queryTolerance becomes 0 below, giving a zero-size box at the point;
                    // e.g. 10 dp at density 2.0 becomes 20 px, a 40 by 40 px box.
                    emitter.onNext(it)
                }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { layerModel ->
                    // Convert the query tolerance from dp to pixels
                    val queryToleranceInPixels =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (layerModel.queryTolerance ?: 0).toFloat(), context.resources.displayMetrics)

                    // Create a bounding box around the screen
                    // point that is as wide as the given tolerance.
                    val rect = RectF(
                        point.x - queryToleranceInPixels, point.y - queryToleranceInPixels,
                        point.x + queryToleranceInPixels, point.y + queryToleranceInPixels
                    )

                    visibleLayers.filter { it.id.contains(layerModel.stylesheetLayerId!!) }.forEach { layer ->
                        mapboxMap.queryRenderedFeatures(rect, layer.id)
                            .filter { feature ->
                                when (val geometry = feature.geometry()) {
                                    is Polygon -> TurfJoins.inside(turfPoint, geometry)
                                    is MultiPolygon -> TurfJoins.inside(turfPoint, geometry)
                                    else -> true
                                }
                            }
                            .map { FeatureQuery(layer, it, true, layerModel) }
                            .also {
                                // Polygons and multipolygons count only if the point lies inside
                                // them, since a box hit alone could be a nearby polygon; other
                                // geometries count whenever the box hits them.
                                foundFeaturesMap.getOrPut(layerModel.layerId) { mutableListOf() }.addAll(it)
                            }
                    }
                },
                onError = {
                    Timber.e(it)
                    listener.invoke(listOf())
                },
                onComplete = {
                    try {
                        // All highlights are drawn before the listener runs, so the map already
                        // shows them when the results arrive.
                        val foundFeatures = foundFeaturesMap.values.flatten()
                        foundFeatures.forEach {
                            // Method references are bound to explicit function types so they can
                            // be handed to maybeHighlightFeature as the scale, outline, and
                            // outline-plus-fill callbacks.
                            val onScaleFeature: (id: String, sourceId: String, sourceLayer: String) -> Unit = ::onScaleFeature
                            val onOutlineFeature: (id: String, sourceId: String, sourceLayer: String, lineWidth: Float, lineColor: Int) -> Unit = ::onOutlineFeature
                            val onOutlineAndFillFeature: (
                                id: String, sourceId: String, sourceLayer: String, opacity: Float, lineWidth: Float, lineColor: Int)
                                -> Unit =
                                ::onOutlineAndFillFeature
                            // The value handed on is this base divided by the feature count, e.g.
                            // with 2 features 1/17/2 ≈ 0.029, so more matches give each a smaller
                            // value.
                            val index = 1.0f / 17.0f
                            it.maybeHighlightFeature(onScaleFeature, onOutlineFeature, onOutlineAndFillFeature, index / foundFeatures.size)
                        }
                        // Features without layer info are skipped and repeats are removed, keeping
                        // the first occurrence.
                        listener.invoke(foundFeatures.mapNotNull { it.layerInfo }.distinct())
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener.invoke(listOf())
                    }
                }
            )
    }

    /**
     * Returns the rendered features of the first query box that holds at least [minFeatures] features
     * or covers the full screen, sorted by distance to the center point and limited to [minFeatures].
     */
    fun getFeatures(mapboxMap: MapboxMap, renderedTrailsQueryConfig: RenderedTrailsQueryConfig, minFeatures: Int, fullScreenOnly: Boolean): Single<List<Feature>> {
        // With fullScreenOnly, only full-screen boxes are tried; otherwise every box is tried in
        // the config's order.
        return renderedTrailsQueryConfig.renderedTrailsQueryBBoxes.run {
            if (fullScreenOnly) {
                filter { it.isFullScreen }
            } else {
                this
            }
        }.run {
            // The main thread runs the style queries, then work moves to the computation scheduler
            // for filtering and sorting.
            Observable.fromIterable(this)
                .map { renderedTrailsQueryBBox ->
                    Pair(
                        mapboxMap.queryRenderedFeatures(
                            renderedTrailsQueryBBox.rectF, *renderedTrailsQueryConfig.layerIDs
                        ),
                        renderedTrailsQueryBBox.isFullScreen
                    )
                }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.computation())
                .filter { it.first.size >= minFeatures || it.second }
                .map {
                    // The first box with at least minFeatures features, or any full-screen box, is
                    // used; e.g. with minFeatures 5, a 3-feature smaller box is skipped, and a
                    // full-screen box is taken even with 2.
                    sortAndLimitFeatures(it.first, renderedTrailsQueryConfig, minFeatures)
                }
                .first(listOf())
        }
    }

    /**
     * returns a list of sorted [Feature]s, closest to [RenderedTrailsQueryConfig.centerPoint] first, limited to [maxFeatures].
     */
    fun sortAndLimitFeatures(features: List<Feature>, renderedTrailsQueryConfig: RenderedTrailsQueryConfig, maxFeatures: Int) = features.sortedBy {
        // Features whose geometry has no query point, or a null centre point, get Double.MAX_VALUE
        // and sort last; sortedBy is stable, so they keep their order among themselves.
        val queryPoint = it.geometry()?.let { geometry ->
            if (geometry is CoordinateContainer<*>) {
                geometry.getQueryPoint()
            } else {
                null
            }
        }
        val centerPoint = renderedTrailsQueryConfig.centerPoint
        if (centerPoint == null || queryPoint == null) {
            Double.MAX_VALUE
        } else {
            centerPoint.distanceTo(queryPoint)
        }
    }.take(maxFeatures)

    /**
     * Returns JsonObject list of rendered trails
     */
    fun getListOfRenderedTrails(features: List<Feature>): Single<List<JsonObject>> {
        // Features lacking properties or geometry are filtered out first, so the requireNotNull
        // calls below do not throw.
        val gson = Gson()
        val listOfRenderedTrails = Observable.fromIterable(features).filter { it.properties() != null && it.geometry() != null }.map { feature ->
            val properties = requireNotNull(feature.properties())
            val geometry = requireNotNull(feature.geometry())
            properties.also {
                // presentation may arrive as a JSON string holding an object, or as an object.
                // Both become a JsonObject. Any other form, or a parse that fails or yields null,
                // becomes an empty object.
                val presentation = properties["presentation"]
                // Removing and re-adding replaces the key, so the output always has a
                // "presentation" object, even when the input had none.
                it.remove("presentation")
                it.add(
                    "presentation",
                    when {
                        presentation != null && presentation.isJsonPrimitive -> {
                            // A primitive is read as a string and parsed; runCatching turns a
                            // parse error into null, which then falls back to an empty object.
                            runCatching { gson.fromJson(presentation.asString, JsonObject::class.java) }.getOrNull()
                        }
                        presentation != null && presentation.isJsonObject -> {
                            presentation.asJsonObject
                        }
                        else -> null
                    } ?: JsonObject()
                )
                // Gson stores JsonNull for a null value, so "queryPoint" is present but null for
                // geometries that are not coordinate containers or have no query point.
                it.add(
                    "queryPoint",
                    (geometry as? CoordinateContainer<*>)?.getQueryPoint()?.toJsonArray()
                )
                // A "bbox" entry is added only when the geometry carries its own bounding box.
                geometry.bbox()?.let { bbox ->
                    it.add("bbox", JsonObject().apply {
                        add("southwest", bbox.southwest().toOnxPoint().toJsonArray())
                        add("northeast", bbox.northeast().toOnxPoint().toJsonArray())
                    })
                }
            }
        }.toList().subscribeOn(Schedulers.computation())

        // Nothing runs until subscribed; getRenderedTrails subscribes through flatMap.
        return listOfRenderedTrails
    }

    /**
     * Fetches rendered trails that are currently displayed in the viewport and passes them to [listener].
     */
    fun getRenderedTrails(maxFeatures: Int, fullScreenOnly: Boolean, listener: (List<JsonObject>) -> Unit) {
        // Does nothing when there is no map; the config is read on the calling thread before any
        // async work starts.
        val mapboxMap = mapboxGetter() ?: return
        val renderedTrailsQueryConfig = getRenderedTrailsQueryConfig(mapboxMap)
        // Disposing the earlier query first means a slower earlier result cannot reach the
        // listener after a newer call.
        renderedTrailsDisposable?.dispose()
        // Results pass to the listener on the main thread; only success is handled, with no error
        // callback.
        renderedTrailsDisposable = getFeatures(mapboxMap, renderedTrailsQueryConfig, maxFeatures, fullScreenOnly)
            .flatMap { getListOfRenderedTrails(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { listener(it) })
    }

    /**
     * Adds a symbol layer that redraws one feature from a source layer with its enlarged icon,
     * placed below "featureQuery-fold".
     */
    private fun onScaleFeature(id: String, sourceId: String, sourceLayer: String) {
        // Any earlier layer with this id is removed first, because Mapbox rejects adding a layer
        // whose id already exists in the style.
        mapboxGetter()?.style?.removeLayer("$HIGHLIGHT_LAYER_PREFIX${id}_symbol")
        mapboxGetter()?.let { mapboxMap ->
            SymbolLayer("$HIGHLIGHT_LAYER_PREFIX${id}_symbol", sourceId).also { symbolLayer ->
                symbolLayer.sourceLayer = sourceLayer
                // The filter keeps only features whose "id" property equals the given id, so one
                // feature is highlighted, not the whole source layer.
                symbolLayer.withFilter(Expression.eq(Expression.get("id"), id))
                symbolLayer.setProperties(*getScaleSymbolStyleProperties())
                mapboxMap.style?.addLayerBelow(symbolLayer, "featureQuery-fold")
            }
        }
    }

    /**
     * Outlines one feature with the given width and colour; like onScaleFeature, it removes any
     * layer with the same id before adding the new one.
     */
    private fun onOutlineFeature(id: String, sourceId: String, sourceLayer: String, lineWidth: Float, lineColor: Int) {
        mapboxGetter()?.style?.removeLayer("$HIGHLIGHT_LAYER_PREFIX${id}_line")
        mapboxGetter()?.let { mapboxMap ->
            LineLayer("$HIGHLIGHT_LAYER_PREFIX${id}_line", sourceId).also { lineLayer ->
                lineLayer.sourceLayer = sourceLayer
                lineLayer.withFilter(Expression.eq(Expression.get("id"), id))
                lineLayer.setProperties(*getHighlightLineStyleProperties(lineWidth, lineColor))
                mapboxMap.style?.addLayerBelow(lineLayer, "featureQuery-fold")
            }
        }
    }

    /**
     * Draws both an outline and a fill for one feature; the "_line" layer has the same id as in
     * onOutlineFeature, so either call replaces the other's outline.
     */
    private fun onOutlineAndFillFeature(id: String, sourceId: String, sourceLayer: String, fillOpacity: Float, lineWidth: Float, lineColor: Int) {
        mapboxGetter()?.style?.removeLayer("$HIGHLIGHT_LAYER_PREFIX${id}_line")
        mapboxGetter()?.let { mapboxMap ->
            LineLayer("$HIGHLIGHT_LAYER_PREFIX${id}_line", sourceId).also { lineLayer ->
                lineLayer.sourceLayer = sourceLayer
                lineLayer.withFilter(Expression.eq(Expression.get("id"), id))
                lineLayer.setProperties(*getHighlightLineStyleProperties(lineWidth, lineColor))
                mapboxMap.style?.addLayerBelow(lineLayer, "featureQuery-fold")
            }
        }
        // The fill layer is added after the line layer and is also placed below
        // "featureQuery-fold".
        mapboxGetter()?.style?.removeLayer("$HIGHLIGHT_LAYER_PREFIX${id}_fill")
        mapboxGetter()?.let { mapboxMap ->
            FillLayer("$HIGHLIGHT_LAYER_PREFIX${id}_fill", sourceId).also { fillLayer ->
                fillLayer.sourceLayer = sourceLayer
                fillLayer.withFilter(Expression.eq(Expression.get("id"), id))
                // The fill is always green; only its opacity comes from the caller.
                fillLayer.setProperties(*getHighlightFillStyleProperties(fillOpacity))
                mapboxMap.style?.addLayerBelow(fillLayer, "featureQuery-fold")
            }
        }
    }
}

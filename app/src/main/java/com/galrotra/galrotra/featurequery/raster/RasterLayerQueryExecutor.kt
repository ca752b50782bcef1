/*
 * Sends identify requests to raster map services for a tapped point and turns the answers into
 * per-layer attribute lists plus any returned geometries. doOkHttpFeatureQuery groups the in-scale
 * layer models by service url through createHostMap, builds one RasterQueryItem per host, and
 * fires all requests through a lazily built Retrofit API whose OkHttp client is injected in init.
 * Single.zip waits for every response, maps each result back to its layer model through the
 * answering host's serviceId map, filters and orders its attributes, and keys the outcome by
 * display order. The callback gets that pair, or two empty lists when there is nothing to query or
 * any request fails.
 */
package com.galrotra.galrotra.featurequery.raster

import android.app.Application
import com.google.gson.GsonBuilder
import com.galrotra.galrotra.featurequery.FeatureQueryResponse
import com.galrotra.galrotra.featurequery.FeatureQueryResponseDeserializer
import com.galrotra.galrotra.featurequery.LayerAttribute
import com.galrotra.galrotra.featurequery.LayerInfo
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.retrofit.FeatureQueryAPI
import com.galrotra.galrotra.utils.getApiComponent
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class RasterLayerQueryExecutor(
    application: Application
) {
    /**
     * Set by the api component in init; featureQueryRetrofit reads it on first use, so injection
     * has to happen before any query runs.
     */
    @Inject
    lateinit var featureQueryOkHttpClient: OkHttpClient

    init {
        application.getApiComponent().inject(this)
    }

    /**
     * The custom deserializer handles each FeatureQueryResponseResult; the Retrofit converter
     * below uses this instance.
     */
    private val gson by lazy {
        GsonBuilder().run {
            registerTypeAdapter(
                FeatureQueryResponse.FeatureQueryResponseResult::class.java,
                FeatureQueryResponseDeserializer()
            )
            create()
        }
    }

    /**
     * Built once on the first query and shared by all later calls.
     */
    private val featureQueryRetrofit by lazy {
        Retrofit.Builder()
            .client(featureQueryOkHttpClient)
            .baseUrl("http://www.example.com") // Placeholder. Url choice is done at api function! C.f. FeatureQueryAPI:featureQuery
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private val queryAPI by lazy {
        featureQueryRetrofit.create(FeatureQueryAPI::class.java)
    }

    fun doOkHttpFeatureQuery(
        tappedPoint: ONXGeometry.ONXPoint,
        layerModels: List<LayerModel>,
        extent: ONXGeometry.ONXEnvelope,
        scale: Double,
        width: Int,
        height: Int,
        onFinished: ((Pair<List<LayerInfo>, List<ONXGeometry>>) -> Unit)
    ) {
        val hosts =
            createHostMap(layerModels, scale) // Contains all the necessary info to handle the queries
        if (hosts.isEmpty()) {
            onFinished(Pair(emptyList(), emptyList()))
            return
        }
        val queryItems = mutableListOf<RasterQueryItem>()
        // toleranceMap is new for each host and gets exactly one key, so each host yields one
        // query item whose serviceIds all share the first layer's tolerance, or 0 when that is
        // null.
        hosts.forEach { (url, host) ->
            // Create query for each host, using the tolerance of its first layer
            val toleranceMap = mutableMapOf<Int, MutableList<Int>>()
            val tolerance =
                host.layers.values.firstOrNull()?.layerModel?.queryTolerance ?: 0 // Get tolerance
            val serviceIds = toleranceMap.getOrPut(tolerance) { mutableListOf() }
            serviceIds.addAll(host.layers.keys)
            toleranceMap.forEach { (tolerance, serviceIds) ->
                queryItems.add(
                    RasterQueryItem(
                        url = url,
                        host = host,
                        tolerance = tolerance,
                        serviceIds = serviceIds
                    )
                )
            }
        }
        if (queryItems.isEmpty()) {
            onFinished(Pair(emptyList(), emptyList()))
            return
        }

        val mercator =
            tappedPoint.toMercator() // The query uses mercator coordinates
        val bounds =
            extent.toMercator() // The query uses mercator coordinates

        // Convert all queries to rx calls outputs to single responses, then execute all queries at once
        val flatMappedCalls = queryItems.map { item ->
            val fullUrl = "${item.url}/identify"
            // For serviceIds 3 and 5 the layers parameter reads "visible:3,5"; centre and bounds
            // are the mercator values computed above, and imageSize sends width, height and 192.
            queryAPI.featureQuery(
                url = fullUrl,
                layers = "visible:${
                    item.serviceIds.joinToString(
                        separator = ","
                    )
                }",
                tolerance = item.tolerance,
                center = "${mercator.x},${mercator.y}",
                bounds = "${bounds.xMin},${bounds.yMin},${bounds.xMax},${bounds.yMax}",
                imageSize = "$width, $height, 192",
                serverUser = item.host.username ?: "",
                serverPassword = item.host.password ?: ""
            )
        }
        // Combine results from all callbacks together
        val flowable = Single.zip(flatMappedCalls) { values ->
            val sortedLayers = sortedMapOf<Int, LayerInfo>()
            val geometries = mutableListOf<ONXGeometry>()
            // zip hands values back in the order of flatMappedCalls, so index matches queryItems;
            // values that are not a FeatureQueryResponse are dropped.
            val responses = values.mapIndexed { index, value ->
                (value as? FeatureQueryResponse)?.let { queryItems[index] to it }
            }.filterNotNull()
            responses.forEach { (item, response) ->
                // each body contains an array of results
                val bodyResults = response.results
                // value results is an array of layers for the current body result
                bodyResults.forEach { result ->
                    // Find the layer model matching the serviceId
                    val layerId = result.layerId
                    // The match is by serviceId within the host that answered this query.
                    val layerModel = item.host.layers[layerId]?.layerModel ?: return@forEach
                    // createHostMap stored this layer under its url, so this lookup finds the same
                    // host that answered.
                    val hostLayer = hosts[layerModel.url!!]
                    val displayOrder =
                        hostLayer?.layers?.get(layerModel.serviceId)?.displayOrder ?: 0
                    val attributes = mutableListOf<LayerAttribute>()
                    val attribMap = result.attributes
                    // attributesFilter names keys to drop; attributesOrder names keys to show
                    // first, in that order. Both are split on commas only.
                    val blacklistedAttribs = layerModel.attributesFilter?.split(',')
                    val includedAttribKeys = layerModel.attributesOrder?.split(',')
                    fun addAttribute(key: String, value: Any?) {
                        // Val can be an object and not a string, so make sure we use toString()
                        if (value?.toString()?.trim(' ')?.isNotEmpty() != true) return
                        attributes += LayerAttribute(key, value.toString())
                    }
                    // Add ordered attributes first
                    includedAttribKeys
                        ?.filter { blacklistedAttribs?.contains(it) != true }
                        ?.forEach { name -> addAttribute(name, attribMap[name]) }
                    // Add remaining unordered attributes at the end
                    attribMap.forEach { (k, v) ->
                        if (blacklistedAttribs?.contains(k) == true) return@forEach
                        // Keys already handled by the ordered pass are skipped here, even when
                        // their value was blank.
                        if (includedAttribKeys?.contains(k) == true) return@forEach
                        addAttribute(k, v)
                    }
                    // A layer left with no attributes takes no display slot and adds no geometry.
                    if (attributes.isEmpty()) return@forEach
                    // Append the attributes already in that display order slot to the current ones
                    sortedLayers[displayOrder]?.run {
                        // When two layers share a displayOrder, the earlier layer's attributes
                        // follow the current ones.
                        attributes += this.attributes
                    }
                    val layerInfo = LayerInfo(
                        layerId = layerModel.name,
                        attributes = attributes,
                        name = layerModel.name,
                        thumbnailUrl = layerModel.thumbnailUrl,
                        image = null,
                        isMvtLayer = false,
                        isHighlightedLayer = false,
                    )

                    // Replaces the earlier entry in this slot, so the merged list carries the
                    // current layer's name and thumbnail.
                    sortedLayers[displayOrder] = layerInfo
                    // Add geometry if it exists
                    result.geometry?.run { geometries += this }
                }
            }
            // Geometries keep the order in which results were processed, not the display order.
            Pair(sortedLayers.values.toList(), geometries)
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
        // onFinished runs on a computation scheduler thread in both the success and error
        // branches.
        flowable.subscribeBy(
            onSuccess = { onFinished(it) },
            onError = {
                Timber.e(it)
                onFinished(Pair(emptyList(), emptyList()))
            }
        )
    }

    /**
     * Groups layer models by service url, keeping only those with a url, a non-negative serviceId
     * and a scale inside minScale..maxScale inclusive. The credentials of the first layer seen for
     * a url are used for that whole host.
     */
    private fun createHostMap(
        layerModels: List<LayerModel>,
        scale: Double
    ): Map<String, IdentifyHost> {
        if (layerModels.isEmpty()) return mapOf()
        val hosts = mutableMapOf<String, IdentifyHost>()
        layerModels.forEach { layerModel ->
            val url = layerModel.url ?: return@forEach
            val serviceId = layerModel.serviceId
            if (serviceId < 0) return@forEach
            val isInScale = scale >= layerModel.minScale && scale <= layerModel.maxScale ||
                    layerModel.minScale == layerModel.maxScale // Equal scales skip the scale check
            if (!isInScale) return@forEach
            val host = hosts.getOrPut(url) {
                IdentifyHost(username = layerModel.username, password = layerModel.password)
            }
            // indexOf finds the first equal element, so equal duplicate models share one index.
            val index = layerModels.indexOf(layerModel)
            val count = layerModels.count()
            // Earlier models rank higher: with three models, index 0 gets 3 and index 2 gets 1.
            val displayOrder = count - index
            // A second layer with the same serviceId on the same url overwrites the first.
            host.layers[serviceId] = HostLayer(layerModel = layerModel, displayOrder = displayOrder)
        }
        return hosts
    }

    /**
     * One identify request: the host's url and credentials, one tolerance, and the serviceIds sent
     * in the layers parameter.
     */
    private data class RasterQueryItem(
        val url: String,
        val host: IdentifyHost,
        val tolerance: Int,
        val serviceIds: List<Int>
    )

    /**
     * Credentials and the layers of one service url, keyed by serviceId; the map is filled by
     * createHostMap.
     */
    data class IdentifyHost(
        val username: String?,
        val password: String?,
        val layers: MutableMap<Int, HostLayer> = mutableMapOf()
    )

    /**
     * Pairs a layer model with its rank, used as the key in the sorted result.
     */
    data class HostLayer(
        val layerModel: LayerModel,
        val displayOrder: Int
    )
}

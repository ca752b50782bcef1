/*
 * Holds one layer entry of an API response as parsed by Gson. Gson fills the private fields by
 * their serialized names and keeps the initializer value wherever a key is absent, and getters
 * expose each field read-only. After download, doPostDownloadSave copies part of the entry into
 * three saved records: the collection it belongs to, the layer itself, and a join linking the two.
 */
package com.galrotra.galrotra.layers.offroad.apiresponses

import com.google.gson.annotations.SerializedName
import com.galrotra.common.map.LayerType
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.LayerCollectionJoin
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.utils.constants.CollectionType

class APILayerResponse {

    @SerializedName("type")
    private var layerType: LayerType = LayerType.DYNAMIC

    /**
     * When the key is absent this stays 0, and doPostDownloadSave copies that 0 into the saved
     * layer.
     */
    @SerializedName("id")
    private var layerId: Int = 0

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("url")
    private var url: String? = null

    /**
     * Of the three transparency values, only default_transparency is persisted; the min and max
     * bounds are kept only for the getters.
     */
    @SerializedName("min_transparency")
    private var minTransparency: Double = 0.0

    @SerializedName("max_transparency")
    private var maxTransparency: Double = 0.0

    @SerializedName("default_transparency")
    private var defaultTransparency: Double = 0.0

    @SerializedName("stylesheet_layer_id")
    private var stylesheetLayerId: String? = null

    @SerializedName("attributes_order")
    private var attributesOrder: String? = null

    @SerializedName("attributes_filter")
    private var attributesFilter: String? = null

    @SerializedName("has_access")
    private var hasAccess: Boolean = false

    @SerializedName("query_tolerance")
    private var queryTolerance: Int = 0

    /**
     * Both scale bounds are stored unchanged on the layer, and a missing key yields 0.0.
     */
    @SerializedName("min_scale")
    private var minScale: Double = 0.0

    @SerializedName("max_scale")
    private var maxScale: Double = 0.0

    @SerializedName("thumbnail_url")
    private var thumbnailUrl: String? = null

    @SerializedName("preview_url")
    private var previewUrl: String? = null

    @SerializedName("show_by_default")
    private var showByDefault: Boolean = false

    /**
     * Unlike the other flags, this one is true when the response omits it, and doPostDownloadSave
     * does not write it.
     */
    @SerializedName("allow_cache")
    private var allowCache: Boolean = true

    fun getLayerType(): LayerType {
        return layerType
    }

    fun getLayerId(): Int {
        return layerId
    }

    fun getDescription(): String? {
        return description
    }

    fun getName(): String? {
        return name
    }

    fun getUrl(): String? {
        return url
    }

    fun getMinTransparency(): Double {
        return minTransparency
    }

    fun getMaxTransparency(): Double {
        return maxTransparency
    }

    fun getDefaultTransparency(): Double {
        return defaultTransparency
    }

    fun getStylesheetLayerId(): String? {
        return stylesheetLayerId
    }

    fun getAttributesOrder(): String? {
        return attributesOrder
    }

    fun getAttributesFilter(): String? {
        return attributesFilter
    }

    fun isHasAccess(): Boolean {
        return hasAccess
    }

    fun getQueryTolerance(): Int {
        return queryTolerance
    }

    fun getMinScale(): Double {
        return minScale
    }

    fun getMaxScale(): Double {
        return maxScale
    }

    fun getThumbnailUrl(): String? {
        return thumbnailUrl
    }

    fun getPreviewUrl(): String? {
        return previewUrl
    }

    fun isShowByDefault(): Boolean {
        return showByDefault
    }

    fun isAllowCache(): Boolean {
        return allowCache
    }

    /**
     * Stores this downloaded layer in the layer library, in [collection] (stored too); the
     * collection's place in the response, [collectionIndex], doesn't change what is stored.
     */
    fun doPostDownloadSave(collection: APICollectionResponse, collectionIndex: Int) {
        // Each call saves the collection again, so a collection that holds several layers is
        // written once per layer. A null type string stays null instead of going through
        // CollectionType.fromString.
        CollectionModel().apply {
            uniqueCode = collection.uniqueCode
            name = collection.name
            type = collection.type?.let { CollectionType.fromString(it) }
        }.save()
        // Copies the fields the layer library keeps and leaves out layerType, description,
        // previewUrl and the transparency bounds. The response's default transparency becomes the
        // stored transparency.
        LayerModel().apply {
            layerId = this@APILayerResponse.layerId
            name = this@APILayerResponse.name
            thumbnailUrl = this@APILayerResponse.thumbnailUrl
            isHasAccess = hasAccess
            stylesheetLayerId = this@APILayerResponse.stylesheetLayerId
            queryTolerance = this@APILayerResponse.queryTolerance
            url = this@APILayerResponse.url
            attributesFilter = this@APILayerResponse.attributesFilter
            attributesOrder = this@APILayerResponse.attributesOrder
            minScale = this@APILayerResponse.minScale
            maxScale = this@APILayerResponse.maxScale
            isShowByDefault = showByDefault
            transparency = defaultTransparency
        }.save()
        // Saved after both records it refers to, using the same collection uniqueCode that was
        // written into the CollectionModel above.
        LayerCollectionJoin().apply {
            layer_layerId = layerId
            collection_uniqueCode = collection.uniqueCode
        }.save()
    }
}

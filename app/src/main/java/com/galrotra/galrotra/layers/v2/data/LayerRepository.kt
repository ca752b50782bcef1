package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair

/**
 * Repository abstraction over `LayerModel` entities.
 */
interface LayerRepository {
    /**
     * Returns the `LayerModel` with `layerId == [id]`, or `null`.
     */
    suspend fun fetchLayerById(id: Int): LayerModel?

    /**
     * Returns the `LayerModel` with `stylesheetId == [uniqueCode]`, or `null`.
     */
    suspend fun fetchLayerByStylesheetId(uniqueCode: String): LayerModel?

    /**
     * Returns the `LayerModel`s of the layer group [uniqueCode].
     */
    suspend fun fetchLayersByLayerGroupCode(uniqueCode: String): List<LayerModel>

    /**
     * Returns the `LayerModel`s of the collection [uniqueCode].
     */
    suspend fun fetchLayersByCollectionCode(uniqueCode: String): List<LayerModel>

    /**
     * Returns the default `LayerModel`s of the collection [uniqueCode].
     */
    suspend fun fetchDefaultLayersByCollectionCode(uniqueCode: String): List<LayerModel>

    /**
     * Returns `LayerModel`s with `layerId IN [layerIds]`.
     */
    suspend fun fetchLayers(layerIds: List<Int>): List<LayerModel>

    /**
     * Cascading delete-by-id: removes the `LayerModel`s with `layerId IN [ids]`.
     */
    suspend fun cascadeDeleteLayersByIds(ids: List<Int>)

    /**
     * Returns the names of the sub-layers that are on for the given pairs.
     */
    suspend fun fetchOnSublayerNamesByMyLayerPairs(
        myLayerPairs: List<MyLayersCollectionLayerPair>,
        collectionCode: String?
    ): List<String>

    /**
     * Single-pair form of [fetchOnSublayerNamesByMyLayerPairs].
     */
    suspend fun fetchOnSublayerNamesByMyLayerPair(
        myLayerPair: MyLayersCollectionLayerPair,
        collectionCode: String?
    ): List<String>

}

package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.layers.data.ILayer
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair

/**
 * The layer library and the user's My Layers in one repository: the collection, group, layer and
 * pair repositories, and what the layer screens do with them.
 */
interface LayersRepository : CollectionRepository, LayerGroupRepository, LayerRepository, MyLayerPairRepository {
    suspend fun fetchILayersByCollectionCode(uniqueCode: String): List<ILayer>
    suspend fun fetchMyLayersCollectionLayerPairById(id: Int): MyLayersCollectionLayerPair?
    suspend fun fetchMyLayersCollectionLayerPairs(): List<MyLayersCollectionLayerPair>
    suspend fun fetchMyLayersCollectionLayerPairsByCollectionCode(uniqueCode: String): List<MyLayersCollectionLayerPair>
    suspend fun fetchMyOnSublayerNamesByLayerPairs(myLayerPairs: List<MyLayersCollectionLayerPair>, collectionCode: String): List<String>
    suspend fun fetchMyOnSublayerNamesByLayerPair(myLayerPair: MyLayersCollectionLayerPair, collectionCode: String): List<String>

    /** Downloads the collections' layers from the server and stores them; offline it does nothing. */
    suspend fun syncLayersByCollectionFromApi(uniqueCodes: Array<String>)

    /** Publishes the pairs that are on to the map. */
    suspend fun syncDrawablePairs()
    suspend fun toggleSublayer(myLayerPairId: Int, layerId: Int)
    suspend fun updateMyLayerPairIsOn(myLayerPairId: Int, isOn: Boolean)
}

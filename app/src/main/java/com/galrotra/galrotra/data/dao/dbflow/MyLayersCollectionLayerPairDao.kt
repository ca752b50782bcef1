package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair

/** The layers (and groups) the user put in My Layers, each as a pair with its collection. */
interface MyLayersCollectionLayerPairDao {
    suspend fun fetchMyLayersCollectionLayerPairById(id: Int): Result<MyLayersCollectionLayerPair?>
    suspend fun fetchMyLayersCollectionLayerPairs(): Result<List<MyLayersCollectionLayerPair>>
    suspend fun saveMyLayerPair(myLayerPair: MyLayersCollectionLayerPair): Result<Unit>
    suspend fun saveMyLayerPairs(myLayerPairs: List<MyLayersCollectionLayerPair>): Result<Unit>
    suspend fun fetchMyLayersCollectionLayerPairsByCollectionCode(uniqueCode: String): Result<List<MyLayersCollectionLayerPair>>
    suspend fun deleteMyLayersCollectionLayerPairsByCollectionCode(uniqueCode: String): Result<Unit>
}

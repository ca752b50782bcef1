package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.layers.data.ILayer
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair

/**
 * Repository abstraction over the user's `MyLayersCollectionLayerPair` entries.
 */
interface MyLayerPairRepository {
    /** Returns every entry that is on. */
    suspend fun fetchAllOnMyLayersCollectionLayerPair(): List<MyLayersCollectionLayerPair>

    /** Returns the entry of the layer [layerId], or `null`. */
    suspend fun fetchMyLayersCollectionLayerPairByLayerId(layerId: Int): MyLayersCollectionLayerPair?

    /** Switches the entries with the ids [ids] on or off. */
    suspend fun updateMyLayerPairsIsOn(ids: List<Int>, isOn: Boolean)

    /** Saves an entry for each of [iLayers] in the collection [uniqueCode]. */
    suspend fun saveMyLayersCollectionLayerPairs(uniqueCode: String, iLayers: List<ILayer>)

    /** Switches off and deletes the entries of the collection [uniqueCode]. */
    suspend fun turnOffAndDeleteMyLayerPairsByCollectionCode(uniqueCode: String)

    /** Deletes every entry, as at sign-out. */
    suspend fun reset()
}

package com.galrotra.galrotra.layers

import android.content.Context
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.dao.dbflow.CollectionModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.LayerGroupModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.LayerModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.MyLayersCollectionLayerPairDaoImpl
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.v2.data.CollectionDownloadingLayersRepositoryImpl
import com.galrotra.galrotra.layers.v2.data.LayersRepositoryImpl
import com.galrotra.galrotra.utils.getContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient

/**
 * My Layers as the purchase screen fills it: a bought state's collection goes in with its layers
 * and groups, and the collections the user holds in My Layers or waits for are those a layer
 * download may update. It works on the layer library's local store only.
 */
object MyLayersManager {

    private fun layers(context: Context) = LayersRepositoryImpl(
        ConnectivityRepository(), CollectionModelDaoImpl(), LayerModelDaoImpl(), LayerGroupModelDaoImpl(),
        MyLayersCollectionLayerPairDaoImpl(), XgpsApiModule.provideXgpsAPIV2(OkHttpClient(), context), Dispatchers.IO,
    )

    /** Puts collections into My Layers: an entry for each of their layers and groups. */
    class Adder {
        /** A collection already in My Layers keeps its entries as they are. */
        fun bulkAddCollections(collections: List<CollectionModel>) = runBlocking {
            val layers = layers(getContext())
            collections.filter { layers.fetchMyLayersCollectionLayerPairsByCollectionCode(it.uniqueCode).isEmpty() }
                .forEach { layers.saveMyLayersCollectionLayerPairs(it.uniqueCode, layers.fetchILayersByCollectionCode(it.uniqueCode)) }
        }
    }

    /** The collections in My Layers and those whose layers are still downloading. */
    fun getCollectionsToMaybeUpdate(context: Context): List<CollectionModel> = runBlocking {
        val layers = layers(context)
        val inMyLayers = layers.fetchMyLayersCollectionLayerPairs().mapNotNull { it.collectionUniqueCode }
        val downloading = CollectionDownloadingLayersRepositoryImpl(Dispatchers.IO).fetchAllCollectionDownloadingLayers()
            .filter { !it.isDownloaded }.map { it.collection_uniqueCode }
        layers.fetchCollections((inMyLayers + downloading).distinct())
    }
}

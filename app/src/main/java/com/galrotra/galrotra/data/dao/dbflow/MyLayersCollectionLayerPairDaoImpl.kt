/*
 * Reads, saves and deletes the My Layers pairs in DBFlow, each operation running inside read so
 * that its outcome becomes the Result. Lookups go by the pair's id or by the collection code it
 * was stored under. A single pair is saved through the model itself and a list through the model
 * adapter.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

/** [MyLayersCollectionLayerPairDao] on the app's DBFlow database. */
class MyLayersCollectionLayerPairDaoImpl : MyLayersCollectionLayerPairDao {
    override suspend fun fetchMyLayersCollectionLayerPairById(id: Int): Result<MyLayersCollectionLayerPair?> = read {
        SQLite.select().from(MyLayersCollectionLayerPair::class.java)
            .where(MyLayersCollectionLayerPair_Table.id.eq(id)).querySingle()
    }

    override suspend fun fetchMyLayersCollectionLayerPairs(): Result<List<MyLayersCollectionLayerPair>> =
        read { SQLite.select().from(MyLayersCollectionLayerPair::class.java).queryList() }

    override suspend fun saveMyLayerPair(myLayerPair: MyLayersCollectionLayerPair): Result<Unit> =
        read { myLayerPair.save(); Unit }

    override suspend fun saveMyLayerPairs(myLayerPairs: List<MyLayersCollectionLayerPair>): Result<Unit> =
        read { FlowManager.getModelAdapter(MyLayersCollectionLayerPair::class.java).saveAll(myLayerPairs) }

    override suspend fun fetchMyLayersCollectionLayerPairsByCollectionCode(uniqueCode: String): Result<List<MyLayersCollectionLayerPair>> = read {
        SQLite.select().from(MyLayersCollectionLayerPair::class.java)
            .where(MyLayersCollectionLayerPair_Table.collection_uniqueCode.eq(uniqueCode)).queryList()
    }

    override suspend fun deleteMyLayersCollectionLayerPairsByCollectionCode(uniqueCode: String): Result<Unit> = read {
        // Removes all of the collection's pairs in one statement; a code with no pairs deletes no
        // rows.
        SQLite.delete().from(MyLayersCollectionLayerPair::class.java)
            .where(MyLayersCollectionLayerPair_Table.collection_uniqueCode.eq(uniqueCode)).execute()
    }
}

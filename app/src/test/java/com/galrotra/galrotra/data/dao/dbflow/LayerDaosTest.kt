/*
 * Tests the DBFlow DAO implementations for layer collections, layers, layer groups, My Layers
 * pairs and layer search. Before each test two state collections are stored: mt with layers 1 and
 * 2, and wy with layer 3, each with its info row, downloading-layers row, one layer group and a My
 * Layers pair for its first layer. One test reads this data through the DAOs. The other runs the
 * cascade deletes in sequence, polling the row count on the main looper after each one rather than
 * assuming the rows are gone when the call returns.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers
import com.galrotra.galrotra.layers.data.CollectionInfo
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.LayerCollectionJoin
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin
import com.galrotra.galrotra.layers.data.LayerGroupModel
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.utils.constants.CollectionType
import com.galrotra.testing.awaitOnMainLooper
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The layer collections, layers and groups in the older local database, through their DAOs. */
@RunWith(RobolectricTestRunner::class)
class LayerDaosTest {
    private val collections = CollectionModelDaoImpl()
    private val layers = LayerModelDaoImpl()
    private val groups = LayerGroupModelDaoImpl()
    private val pairs = MyLayersCollectionLayerPairDaoImpl()

    @Before
    fun storeTwoStateCollections() = runBlocking {
        // Each triple is a collection code, its layer ids and its group code; the group is joined
        // both to the collection and to each of its layers.
        for ((code, layerIds, group) in listOf(Triple("mt", listOf(1, 2), "mt_units"), Triple("wy", listOf(3), "wy_units"))) {
            CollectionModel().apply { uniqueCode = code; name = code.uppercase(); type = CollectionType.STATE }.save()
            CollectionInfo().apply { collection_uniqueCode = code }.save()
            CollectionDownloadingLayers().apply { collection_uniqueCode = code }.save()
            layerIds.forEach { id ->
                LayerModel().apply { layerId = id; name = "Layer $id"; isShowByDefault = id == 1 }.save()
                LayerCollectionJoin().apply { layer_layerId = id; collection_uniqueCode = code }.save()
                LayerGroupLayerJoin().apply { group_uniqueCode = group; layer_layerId = id }.save()
            }
            LayerGroupModel().apply { uniqueCode = group; name = "$code units"; isShowByDefault = true }.save()
            LayerGroupCollectionJoin().apply { layerGroup_uniqueCode = group; collection_uniqueCode = code }.save()
            // Only each collection's first layer goes into My Layers, layer 1 for mt and layer 3
            // for wy; layer 2 stays out.
            pairs.saveMyLayerPair(MyLayersCollectionLayerPair().apply { collectionUniqueCode = code; layerLayerId = layerIds.first(); isOn = true })
        }
    }

    /**
     * Counts every row of a table; used to poll until a cascade delete has taken effect.
     */
    private fun count(table: Class<*>) = SQLite.selectCountOf().from(table).count()

    @Test
    fun fetchesLayersAndGroupsByCollectionAndGroup() = runBlocking {
        // The name was stored as the code uppercased, so mt reads back as MT.
        assertEquals("MT", collections.fetchCollectionByCode("mt").getOrThrow()!!.name)
        assertEquals(listOf("mt", "wy"), collections.fetchCollectionsByType(CollectionType.STATE).getOrThrow().map { it.uniqueCode })
        assertEquals(listOf(1, 2), collections.fetchSortableLayersByCollectionCodeForLayers("mt").getOrThrow().map { it.layerId })
        assertEquals(listOf(1, 2), layers.fetchLayersByCollectionCode("mt").getOrThrow().map { it.layerId })
        // Layer 1 is the only one with isShowByDefault set.
        assertEquals(listOf(1), layers.fetchDefaultLayersByCollectionCode("mt").getOrThrow().map { it.layerId })
        assertEquals(listOf(3), layers.fetchLayersByLayerGroupCode("wy_units").getOrThrow().map { it.layerId })
        assertEquals(listOf("mt units"), groups.fetchLayerGroupsByCollectionCode("mt").getOrThrow().map { it.name })
        // No layer 9 exists; the result is a success holding null, not a failure.
        assertNull(layers.fetchLayerById(9).getOrThrow())
        assertEquals(2, pairs.fetchMyLayersCollectionLayerPairs().getOrThrow().size)

        // Only layers in My Layers are found, by every term
        assertEquals(listOf("Layer 1" to "MT"), LayerSearchDaoImpl().fetchDisplays(listOf("layer", "1")).map { it.displayName to it.collectionName })
        // Layer 2 matches both terms by name but has no My Layers pair, so the search finds
        // nothing; for layer 1 the collection name comes from mt.
        assertEquals(emptyList<String>(), LayerSearchDaoImpl().fetchDisplays(listOf("layer", "2")).map { it.displayName })
    }

    @Test
    fun cascadeDeletesRemoveWhatBelongsToTheDeletedRows() = runBlocking {
        // Deleting layer 1 also removes its My Layers pair, so only wy's pair is left.
        layers.cascadeDeleteByIds(listOf(1))
        // Polls every 10 ms on the main looper until the three stored layers drop to two.
        awaitOnMainLooper { while (count(LayerModel::class.java) > 2) delay(10) }
        assertEquals(listOf(2), layers.fetchLayersByCollectionCode("mt").getOrThrow().map { it.layerId })
        assertEquals(listOf("wy"), pairs.fetchMyLayersCollectionLayerPairs().getOrThrow().map { it.collectionUniqueCode })

        groups.cascadeDeleteByCodes(listOf("wy_units"))
        // wy_units was one of two groups; the loop waits until one is left.
        awaitOnMainLooper { while (count(LayerGroupModel::class.java) > 1) delay(10) }
        assertEquals(emptyList<LayerGroupModel>(), groups.fetchLayerGroupsByCollectionCode("wy").getOrThrow())

        // Neither layers nor groups are named here, yet the collections' joins, info and
        // downloading rows must all be gone once both collections are deleted.
        collections.cascadeDeleteByCodes(listOf("mt", "wy"))
        awaitOnMainLooper { while (count(CollectionModel::class.java) > 0) delay(10) }
        for (table in listOf(LayerCollectionJoin::class.java, LayerGroupCollectionJoin::class.java, CollectionDownloadingLayers::class.java, CollectionInfo::class.java)) {
            assertEquals(table.simpleName, 0L, count(table))
        }
    }
}

/*
 * Saves collections, layers, a layer group with its join rows, and two My Layers entries through
 * DBFlow models. It then reads the entries back and checks how each resolves its layer or group.
 * Saving assigns ids, and saving an entry again rewrites it rather than adding a row.
 */
package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.utils.constants.CollectionType
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The layer library and My Layers as the app stores them (DBFlow's tables on the app's main
 * database, which the app opens at its start).
 */
@RunWith(RobolectricTestRunner::class)
class LayerLibraryModelsTest {

    /**
     * A layer the user has access to, with service id 300; only the name and the optional
     * stylesheet layer id vary.
     */
    private fun layer(id: Int, name: String, stylesheetLayerId: String? = null) = LayerModel().apply {
        layerId = id
        this.name = name
        this.stylesheetLayerId = stylesheetLayerId
        isHasAccess = true
        serviceId = 300
    }

    @Test
    fun theUsersLayersReadBackWithTheirLayerOrGroupAndTheGroupsLayers() {
        CollectionModel().apply { uniqueCode = "mt"; name = "Montana"; type = CollectionType.STATE }.save()
        CollectionModel().apply { uniqueCode = "us"; name = "National"; type = CollectionType.NATIONAL }.save()
        layer(1, "Roads").save()
        layer(2, "Private land", "private_land$").save()
        layer(3, "Owner names").save()
        LayerGroupModel().apply { uniqueCode = "mt_private"; name = "Private"; isUserControllable = true }.save()
        // Join rows put layers 2 and 3 into the group in this order, which the group's layers keep
        // on reading.
        listOf(2, 3).forEach { id -> LayerGroupLayerJoin().apply { group_uniqueCode = "mt_private"; layer_layerId = id }.save() }

        // An entry naming a single layer, switched on.
        val roads = MyLayersCollectionLayerPair().apply { collectionUniqueCode = "us"; layerLayerId = 1; isOn = true }
        roads.save()
        // An entry naming a Montana group, with layer 2 of the group's two layers on.
        val privateLand = MyLayersCollectionLayerPair().apply {
            collectionUniqueCode = "mt"; layerGroupUniqueCode = "mt_private"; onLayers = mutableSetOf(2)
        }
        privateLand.save()

        // Each entry gets its own id from the store.
        assertTrue(roads.id > 0 && privateLand.id > roads.id)
        // Reads every stored entry back and keys each by the id its save assigned.
        val pairs = MyLayersCollectionLayerPair.myLayersCollectionLayerPairs.associateBy { it.id }
        assertEquals("Roads", pairs.getValue(roads.id).layer?.name)
        // An entry that names a layer resolves no group.
        assertNull(pairs.getValue(roads.id).layerGroup)
        val group = pairs.getValue(privateLand.id).layerGroup!!
        assertEquals(listOf("Private land", "Owner names"), group.layers.map { it.name })
        // The set of on layers survives the round trip.
        assertEquals(setOf(2), pairs.getValue(privateLand.id).onLayers)

        // Switching an entry on saves over it.
        privateLand.isOn = true
        privateLand.save()
        // There are still two entries, so the second save updated the same row.
        assertEquals(listOf(true, true), MyLayersCollectionLayerPair.myLayersCollectionLayerPairs.map { it.isOn })

        // The states, as the purchase screen asks for them.
        val states = SQLite.select().from(CollectionModel::class.java)
            .where(CollectionModel_Table.type.eq(CollectionType.STATE)).queryList()
        // Only Montana has the STATE type; National is filtered out.
        assertEquals(listOf("Montana"), states.map { it.name })
    }
}

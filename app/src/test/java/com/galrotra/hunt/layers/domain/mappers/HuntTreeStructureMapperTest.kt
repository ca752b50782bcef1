/*
 * Checks HuntTreeStructureMapper on a hand-built map from layer ids to tags: the tags after a
 * collection tag form the path below that collection, and a layer tagged only root_layers becomes
 * a leaf at the top.
 */
package com.galrotra.hunt.layers.domain.mappers

import galrotra.layermanagementservice.domain.Tag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hunt layers' tree: collections hold their tags' layers by the tags' paths, root layers sit at the top. */
@RunWith(RobolectricTestRunner::class)
class HuntTreeStructureMapperTest {

    /**
     * Every tag is an on collection tag with no metadata, so here only the ids steer the mapper.
     */
    private fun tag(id: String) = Tag(id, "collection", null, true)

    @Test
    fun layersGoUnderTheirCollectionsByTagPathAndRootLayersAtTheTop() {
        val tree = HuntTreeStructureMapper()(
            collectionTags = listOf("species", "units"),
            userLayersByTags = mapOf(
                "elk-range" to listOf(tag("species"), tag("elk")),
                "deer-range" to listOf(tag("species"), tag("deer")),
                "gmu" to listOf(tag("units")),
                "private-land" to listOf(tag("root_layers")),
            ),
        )

        // The root layer sits beside the two collections at the top; a leaf is a key whose value
        // is null.
        assertEquals(setOf("private-land", "species", "units"), tree.children.keys)
        assertEquals(null, tree.children["private-land"])
        val species = tree.children["species"]!!
        // elk-range lands on the path species, then elk, then elk-range.
        assertEquals(mapOf("elk-range" to null), species.children["elk"]!!.children)
        assertEquals(mapOf("deer-range" to null), species.children["deer"]!!.children)
        assertEquals(mapOf("gmu" to null), tree.children["units"]!!.children)
    }
}

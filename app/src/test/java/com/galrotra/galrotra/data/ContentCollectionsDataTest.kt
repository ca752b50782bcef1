/*
 * Exercises the top-level data functions for content collections and markups against the local
 * DBFlow database under Robolectric. Small builders make collection rows, collection–markup join
 * rows and waypoint markups. Each test seeds rows, calls the functions under test, then reads the
 * tables back through SQLite queries to see what is left. The first test runs reads, replaces and
 * deletes in sequence, so each assertion depends on the rows the step before it left. The second
 * checks that an update keeps the stored geometry and that a delete removes a markup's photo,
 * operation and geometry rows.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.geometry.MarkupGeometryModel
import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin
import com.google.gson.JsonParser
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The content collections and the markups' rows in the older local database. */
@RunWith(RobolectricTestRunner::class)
class ContentCollectionsDataTest {
    /**
     * deletedAt defaults to null, a live collection; collection c below gets Date(1) so that it
     * counts as deleted.
     */
    private fun collection(uuid: String, createdBy: String, deletedAt: Date? = null) =
        ContentCollectionModel().apply { this.uuid = uuid; created_by = createdBy; deleted_at = deletedAt }

    /**
     * removedAt null means the markup is still in the collection; a date marks it as taken out,
     * which the shared-collection read must skip.
     */
    private fun join(collection: String, markup: String, removedAt: Date? = null) =
        ContentCollectionMarkupJoin().apply { contentCollectionUUID = collection; markupUUID = markup; this.removedAt = removedAt }

    /**
     * Reduces every join row to a (collection, markup) pair in a set, so assertions ignore row
     * order and the other columns.
     */
    private fun joins() = SQLite.select().from(ContentCollectionMarkupJoin::class.java).queryList()
        .map { it.contentCollectionUUID to it.markupUUID }.toSet()

    /**
     * Only the uuid, passed in two positions, and the GeoJSON vary; every other argument is the
     * same for each waypoint. The GeoJSON string is parsed into a JsonObject before the model is
     * built.
     */
    private fun waypoint(uuid: String, geoJson: String) = MarkupModel(
        uuid, "viewer", false, uuid, true, null, Date(0), Date(0), JsonParser.parseString(geoJson).asJsonObject,
        44.6, 44.6, -110.5, -110.5, true, false, false, MarkupType.WAYPOINT,
    )

    private fun count(table: Class<*>) = SQLite.selectCountOf().from(table).count()

    @Test
    fun collectionsAndTheirMarkupsAreFoundReplacedAndDeletedByUuid() = runBlocking {
        // a is a friend's live collection, b is the viewer's own and c is a friend's deleted one,
        // so only a can pass every filter of the shared read.
        saveCollections(listOf(collection("a", "friend"), collection("b", "viewer"), collection("c", "friend", Date(1))))
        // m1 is in all three collections; m2 is only in a, and that join is marked removed.
        saveCollectionEntities(listOf(join("a", "m1"), join("b", "m1"), join("c", "m1"), join("a", "m2", Date(1))))

        // Someone else's, not deleted, and the markup not taken out of it
        assertEquals(listOf("a"), fetchSharedCollectionsForMarkups(listOf("m1"), "viewer").getOrNull()!!.map { it.uuid })
        // m2's only join has removedAt set, so the read succeeds with an empty list rather than
        // failing.
        assertEquals(emptyList<String>(), fetchSharedCollectionsForMarkups(listOf("m2"), "viewer").getOrNull()!!.map { it.uuid })

        // Replacing for a drops both of a's joins, the removed m2 one included, and inserts a→m3;
        // the joins of b and c stay.
        replaceCollectionEntities(listOf("a"), listOf(join("a", "m3")))
        assertEquals(setOf("a" to "m3", "b" to "m1", "c" to "m1"), joins())

        // Removing m1 drops its joins in every collection, b and c alike, and then b→m4 is added;
        // no m1 pair is left in the expected set.
        updateCollectionMarkupEntities(markupsToRemove = listOf("m1"), markupsToAdd = listOf(join("b", "m4")))
        assertEquals(setOf("a" to "m3", "b" to "m4"), joins())

        // Deleting a and b also removes their joins; c's join with m1 was already gone, so the
        // join table ends empty.
        assertTrue(deleteCollections(listOf("a", "b")) is Success)
        assertEquals(listOf("c"), SQLite.select().from(ContentCollectionModel::class.java).queryList().map { it.uuid })
        assertEquals(emptySet<Pair<String, String>>(), joins())

        // Without its join table the reads and deletes fail and say why
        FlowManager.getDatabase("MainDatabase").writableDatabase.execSQL("DROP TABLE ContentCollectionMarkupJoin")
        // The join table was dropped with raw SQL on the writable database; the read and the
        // delete come back as Failure values rather than throwing out of the test.
        assertTrue(fetchSharedCollectionsForMarkups(listOf("m1"), "viewer") is Failure)
        assertTrue(deleteCollections(listOf("c")) is Failure)
        // Collection c is still stored after the failed delete, so no collection row is removed
        // when the join step fails.
        assertEquals(listOf("c"), SQLite.select().from(ContentCollectionModel::class.java).queryList().map { it.uuid })
    }

    @Test
    fun anUpdateKeepsTheStoredGeometryAndADeleteTakesTheMarkupsRows() = runBlocking {
        // Saves go straight through the model adapter, so the rows exist before any function under
        // test runs.
        val markups = FlowManager.getModelAdapter(MarkupModel::class.java)
        markups.save(waypoint("m1", """{"type": "Feature", "geometry": {"type": "Point", "coordinates": [-110.5, 44.6]}}"""))
        markups.save(waypoint("m2", """{"type": "Feature", "geometry": {"type": "Point", "coordinates": [-110.4, 44.7]}}"""))

        // The update carries a GeoJSON with no geometry and a new name; the stored row takes the
        // name but keeps the coordinates saved above.
        updateMarkupsAsync(listOf(waypoint("m1", """{"type": "Feature"}""").apply { name = "Camp" }))
        val stored = MarkupModel.getMarkupModelForUUID("m1")!!
        assertEquals("Camp", stored.name)
        // Gson's JsonArray toString writes no spaces, so the stored [-110.5, 44.6] reads back as
        // [-110.5,44.6].
        assertEquals("[-110.5,44.6]", stored.geoJson.getAsJsonObject("geometry").get("coordinates").toString())

        // Each markup gets one photo, its photo join, one ADD operation, its photo-operation join
        // and a geometry row, so each of those tables holds two rows before the delete.
        listOf("m1", "m2").forEach { markup ->
            val photo = PhotoModel().apply { localPath = "/photos/$markup.jpg" }.also { it.save() }
            PhotoMarkupJoin().apply { this.photo = photo; markupUUID = markup }.save()
            val operation = OperationModel().apply { type = OperationModel.Type.ADD }
            FlowManager.getModelAdapter(OperationModel::class.java).save(operation)
            PhotoOperationJoin().apply { this.photo = photo; this.operation = operation }.save()
            FlowManager.getModelAdapter(MarkupGeometryModel::class.java).save(MarkupGeometryModel().apply { markupUUID = markup })
        }

        // Deleting m1 must take exactly one row from each of the six tables, leaving m2's row in
        // each.
        assertTrue(deleteMarkupsFromDBAsync(listOf("m1")) is Success)
        for (table in listOf(MarkupModel::class.java, MarkupGeometryModel::class.java, PhotoModel::class.java, PhotoMarkupJoin::class.java, OperationModel::class.java, PhotoOperationJoin::class.java)) {
            // The table's simple name is the assertion message, so a failure names the table whose
            // count is wrong.
            assertEquals(table.simpleName, 1L, count(table))
        }
        assertEquals("m2", SQLite.select().from(MarkupModel::class.java).querySingle()!!.uuid)
    }
}

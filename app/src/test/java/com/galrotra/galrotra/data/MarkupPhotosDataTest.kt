/*
 * Checks two markup photo functions on the local database: counting a markup's displayable photos
 * and marking its photo operations as synced. The photo helper saves a photo, joins it to a markup
 * and attaches one operation row per given type, so each case is built in one line.
 */
package com.galrotra.galrotra.data

import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A markup's photos and their pending operations in the older local database. */
@RunWith(RobolectricTestRunner::class)
class MarkupPhotosDataTest {
    /**
     * Operations are saved, each with its PhotoOperationJoin, in the order given, which fixes the
     * row order the status list checks later.
     */
    private fun photo(markup: String, localPath: String?, vararg operations: OperationModel.Type): PhotoModel {
        val photo = PhotoModel().apply { this.localPath = localPath }.also { it.save() }
        PhotoMarkupJoin().apply { this.photo = photo; markupUUID = markup }.save()
        operations.forEach { type ->
            val operation = OperationModel().apply { this.type = type }
            FlowManager.getModelAdapter(OperationModel::class.java).save(operation)
            PhotoOperationJoin().apply { this.photo = photo; this.operation = operation }.save()
        }
        return photo
    }

    @Test
    fun countsTheDisplayablePhotosAndMarksTheMarkupsOperationsSynced() = runBlocking {
        photo("waypoint-1", "/photos/1.jpg", OperationModel.Type.ADD)
        photo("waypoint-1", "/photos/2.jpg", OperationModel.Type.ADD, OperationModel.Type.REMOVE)
        // A photo with a null local path and no operations: stored, but never counted.
        photo("waypoint-1", null)
        photo("waypoint-2", "/photos/4.jpg", OperationModel.Type.ADD)

        // Neither removed nor without a file
        assertEquals(1, fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(listOf("waypoint-1")))
        // Photo 2 has a REMOVE operation and photo 3 has no path, so waypoint-1 counts 1; adding
        // waypoint-2's photo raises it to 2.
        assertEquals(2, fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(listOf("waypoint-1", "waypoint-2")))

        markPhotoOperationsAsSyncedForMarkup("waypoint-1")
        val statuses = SQLite.select().from(OperationModel::class.java).queryList().map { it.status }
        // The first three operations belong to waypoint-1's photos (ADD; ADD, REMOVE) and turn
        // SYNCED; waypoint-2's ADD, saved last, stays PENDING, so only the named markup's
        // operations change.
        assertEquals(listOf(OperationModel.Status.SYNCED, OperationModel.Status.SYNCED, OperationModel.Status.SYNCED, OperationModel.Status.PENDING), statuses)
    }
}

/*
 * Follows a waypoint's photos through the synchronizer's photo stages and the local photo model.
 * Each stage is built from the server's markups and run blocking through RxJava. The add stage
 * saves new photos. The update, add and remove mappers then bring the stored set in line with a
 * newer server list, and the delete completable settles the pending operations of a markup deleted
 * on the server. shown() reads what the markup would display at each step.
 */
package com.galrotra.galrotra.markups.photos

import android.net.Uri
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.markups.APIMarkup
import com.galrotra.galrotra.markups.APIPhoto
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.MarkupSynchronizerMaybeAddPhotoMarkupsObservable
import com.galrotra.galrotra.markups.MarkupSynchronizerMaybeAddPhotoMarkupsPhotoMapper
import com.galrotra.galrotra.markups.MarkupSynchronizerMaybeDeletePhotoMarkupsCompletable
import com.galrotra.galrotra.markups.MarkupSynchronizerMaybeUpdatePhotoMarkupsAddMapper
import com.galrotra.galrotra.markups.MarkupSynchronizerMaybeUpdatePhotoMarkupsObservable
import com.galrotra.galrotra.markups.PhotoRemovesMapper
import com.galrotra.galrotra.markups.PhotoUpdatesMapper
import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.account.Viewer
import io.reactivex.Completable
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MarkupPhotosTest {
    private val viewer = Viewer("viewer-1")

    /**
     * Builds the server's copy of a waypoint at 45, -111 with the given photos attached. Every
     * field except the photos is fixed, so each call describes the same markup.
     */
    private fun serverWaypoint(uuid: String, photos: List<APIPhoto>) = APIMarkup(
        uuid = uuid,
        name = "Stand",
        created = Date(1_700_000_000_000),
        updated = Date(1_700_000_100_000),
        type = com.galrotra.common.migration.MarkupType.WAYPOINT,
        geoJson = Waypoint(MarkupModel.create()).apply { setPointFromLatitudeAndLongitude(45.0, -111.0) }.geoJson,
        waypointColor = RGBAColor.RED,
        attachments = APIMarkup.Attachments(photos),
    )

    /**
     * Lists the photos that are not removed and are displayable for a markup. Each is keyed by its
     * server uuid, or by its local path when it has no uuid, as for photos taken on the device.
     */
    private fun shown(uuid: String) =
        PhotoMarkupJoin.fetchPhotosNotRemovedAndDisplayableForMarkup(uuid).blockingGet().map { it.uuid ?: it.localPath }

    @Test
    fun aMarkupsPhotosFollowTheServerAndThePhotosTakenOnTheDevice() {
        val a = APIPhoto("a", "https://photos.invalid/a.jpg", "https://photos.invalid/a-t.jpg")
        val b = APIPhoto("b", "https://photos.invalid/b.jpg", "https://photos.invalid/b-t.jpg")
        // Observable.create runs the add stage for the given markups, and concatMap keeps the
        // photos in the server's order, a then b.
        val added = Observable.create(MarkupSynchronizerMaybeAddPhotoMarkupsObservable(listOf(serverWaypoint("wp-1", listOf(a, b))), viewer))
            .concatMap(MarkupSynchronizerMaybeAddPhotoMarkupsPhotoMapper).toList().blockingGet()
        assertEquals(listOf("a", "b"), added.map { it.uuid })
        assertEquals(listOf("a", "b"), shown("wp-1"))

        // The server now has a new copy of a, has dropped b and gained c.
        val c = APIPhoto("c", "https://photos.invalid/c.jpg", null)
        // Observable.create gives a cold source, so each blockingSubscribe below runs the update
        // stage afresh. Each run passes it through one mapper: changes to known photos, added
        // photos, then removed ones.
        val update = Observable.create(MarkupSynchronizerMaybeUpdatePhotoMarkupsObservable(
            listOf(serverWaypoint("wp-1", listOf(a.copy(url = "https://photos.invalid/a2.jpg"), c))), viewer))
        update.concatMap(PhotoUpdatesMapper).blockingSubscribe()
        update.concatMap(MarkupSynchronizerMaybeUpdatePhotoMarkupsAddMapper).blockingSubscribe()
        update.concatMap(PhotoRemovesMapper).blockingSubscribe()
        assertEquals(listOf("a", "c"), shown("wp-1"))
        // Photo a keeps its uuid but takes the new download address from the server.
        assertEquals("https://photos.invalid/a2.jpg", PhotoModel.getPhotoFromUUID("a")!!.downloadPath)

        // A photo taken on the device waits to be uploaded.
        val model = MarkupModel.create().apply { uuid = "wp-1" }
        // createAndSaveFromURI stores a device photo as pending upload with one pending operation.
        // It is listed after the server photos, keyed by its path.
        val taken = PhotoModel.createAndSaveFromURI(model, Uri.parse("file:///photos/d.jpg"))
        assertEquals(PhotoModel.UploadStatus.PENDING, taken.uploadStatus)
        assertEquals(OperationModel.Status.PENDING, PhotoOperationJoin.fetchPendingOperationsForPhoto(taken.id).single().status)
        assertEquals(listOf("a", "c", "file:///photos/d.jpg"), shown("wp-1"))

        // Once the markup is deleted on the server, its photos' operations are settled as removals,
        // then the photos go with the markup.
        Completable.create(MarkupSynchronizerMaybeDeletePhotoMarkupsCompletable(listOf(model))).blockingAwait()
        assertTrue(PhotoOperationJoin.fetchPendingOperationsForPhoto(taken.id).isEmpty())
        assertEquals(listOf("a", "c"), shown("wp-1"))
        // Only deleteAllPhotosForMarkups also removes the photos that came from the server.
        PhotoMarkupJoin.deleteAllPhotosForMarkups(listOf("wp-1"))
        assertTrue(shown("wp-1").isEmpty())
    }
}

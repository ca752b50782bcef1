/*
 * Runs the photo download work against a local RestStandInServer. WorkManager is set up with a
 * synchronous executor, and each photo is saved from an APIPhoto whose address points at that
 * server. download() enqueues the photo's unique work, marks its constraints met and waits until
 * the work finishes. The database row is then read fresh to check the stored status and file.
 */
package com.galrotra.galrotra.markups.photos

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.galrotra.markups.APIPhoto
import com.galrotra.galrotra.markups.EnqueuePhotoMarkupDownload
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.untilOnMainLooper
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A markup photo the server has is downloaded through WorkManager from the address the server gave
 * it, and shows from the device afterwards; a refused download marks it failed.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoMarkupDownloadTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets its own server, which close() shuts after the test.
     */
    private val server = RestStandInServer()

    @After
    fun close() = server.close()

    /**
     * Each photo gets its own saved waypoint with uuid waypoint-<uuid>. Its address is the
     * server's base URL plus photos/<uuid>.jpg, so "camp" maps to the answered /photos/camp.jpg.
     */
    private fun serverPhoto(uuid: String): PhotoModel {
        val markup = Waypoint(MarkupModel.create()).apply { this.uuid = "waypoint-$uuid"; saveDB() }.model
        return PhotoModel.createAndSaveFromAPI(markup, APIPhoto(uuid, "${server.baseUrl}photos/$uuid.jpg"))
    }

    /**
     * Queries the row by id instead of reading the given object, so the assertions see what the
     * worker wrote to the database.
     */
    private fun stored(photo: PhotoModel) =
        SQLite.select().from(PhotoModel::class.java).where(PhotoModel_Table.id.eq(photo.id)).querySingle()!!

    @Test
    fun aServerPhotoIsDownloadedToTheDeviceAndARefusedOneFails() {
        // SynchronousExecutor runs each piece of work on the calling thread once it is allowed to
        // start.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val workManager = WorkManager.getInstance(context)
        fun download(photo: PhotoModel): WorkInfo.State {
            EnqueuePhotoMarkupDownload(photo)
            // The unique work is named after the photo id. single() fails unless exactly one work
            // item has that name.
            val work = workManager.getWorkInfosForUniqueWork("download_photo_markup_${photo.id}").get().single()
            // The work does not run until the test driver marks its constraints met.
            WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
            untilOnMainLooper { workManager.getWorkInfoById(work.id).get()!!.state.isFinished }
            return workManager.getWorkInfoById(work.id).get()!!.state
        }
        val bytes = byteArrayOf(1, 2, 3, 4)
        // Only camp gets an answer. No answer is registered for gone, and its download ends FAILED
        // with no local file stored.
        server.answer("GET", "/photos/camp.jpg", 200, bytes, "image/jpeg")

        val camp = serverPhoto("camp")
        assertEquals(WorkInfo.State.SUCCEEDED, download(camp))
        assertEquals(PhotoModel.DownloadStatus.DOWNLOADED, stored(camp).downloadStatus)
        assertArrayEquals(bytes, File(stored(camp).localPath!!).readBytes())

        val gone = serverPhoto("gone")
        assertEquals(WorkInfo.State.FAILED, download(gone))
        assertEquals(PhotoModel.DownloadStatus.FAILED, stored(gone).downloadStatus)
        assertNull(stored(gone).localPath)
    }
}

package com.galrotra.galrotra.offline.create

import android.graphics.PointF
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.storage.OfflineTileStore
import com.galrotra.galrotra.utils.AppConstants.OfflineMapStatus
import com.galrotra.galrotra.utils.defaultPreferences
import com.galrotra.stubs.grpc.GrpcStandInServer
import com.galrotra.testing.drag
import com.galrotra.testing.endCompositions
import com.galrotra.testing.goOnline
import com.galrotra.testing.untilOnMainLooper
import com.galrotra.tilestore.v1.SyncOuterClass
import galrotra.hunt.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A new offline map from the start, through the main activity: its area drawn in draw mode (the
 * action bar's Edit) over the map, named and saved; the map's download from the tilestore
 * stand-in (the start's served answers, over TLS) runs as the app's work, and the list shows the
 * map in each state.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMapFromTheStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val tilestore = GrpcStandInServer()
    private var controller: ActivityController<MainActivity>? = null
    private val activity: MainActivity get() = controller!!.get()

    @After
    fun end() {
        controller?.endCompositions()
        tilestore.close()
        // A download that the stand-in held ends with it: its worker is done before the next test
        untilOnMainLooper { WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING)).get().isEmpty() }
    }

    /** The tilestore answers from the start's served [folder]; the create screen opens in draw mode. */
    private fun open(folder: String) {
        File("src/test/start/$folder/grpc/tilestore.v1.Sync").listFiles()!!.forEach { method ->
            val messages = if (method.isDirectory) method.listFiles()!!.sorted().map { GrpcStandInServer.message(it) } else listOf(method.readBytes())
            tilestore.respond("tilestore.v1.Sync/${method.name}") { messages }
        }
        app.defaultPreferences.edit().putString(OfflineTileStore.TILESTORE_URL_PREFERENCE, tilestore.target).commit()
        goOnline(app)
        // WorkManager runs the app's work with the app's worker factory; the test says when its network is there
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory((app as ONXApplication).workManagerConfiguration.workerFactory).build())
        // The app's tile store is one a process; each test has an application of its own
        OfflineTileStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity.bottomNavigationFragment!!.openTab(R.id.bottom_nav_offline)
        tap(R.id.offline_maps_v3_new_button)
        tap(R.id.action_create_offline_map_v2_edit)
    }

    private fun tap(id: Int) {
        untilOnMainLooper { activity.findViewById<View>(id)?.isShown == true }
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun drawArea() =
        activity.findViewById<View>(R.id.fragment_create_offline_map_v2_canvas)
            .drag(listOf(PointF(100f, 300f), PointF(600f, 300f), PointF(600f, 800f), PointF(100f, 800f)))

    private fun text(id: Int): String? = activity.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    /** Draws, names and saves the map; its download starts. */
    private fun saveRidge() {
        drawArea()
        activity.findViewById<TextView>(R.id.bottom_sheet_editable_title).text = "Ridge"
        untilOnMainLooper { text(R.id.offline_map_est_size_value) != null }
        tap(R.id.create_offline_map_save_button)
        runDownload()
    }

    /** The map's download, waiting for the network, finds it. */
    private fun runDownload() {
        val work = { OfflineMap.getAllOfflineMapsWithoutThumbnails().singleOrNull()?.let { map ->
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(OfflineTileStore.SYNC_WORK_PREFIX + map.uuid).get()
                .singleOrNull { it.state == WorkInfo.State.ENQUEUED }
        } }
        untilOnMainLooper { work() != null }
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work()!!.id)
    }

    /** Waits for the map to be in [state] and its row to show [status]; fails when it does not come. */
    private fun awaitRow(state: OfflineMapStatus, status: String) {
        untilOnMainLooper { OfflineMap.getAllOfflineMapsWithoutThumbnails().singleOrNull()?.current_state == state }
        untilOnMainLooper { text(R.id.item_offline_map_name) == "Ridge" && statusButton()?.contentDescription == status }
    }

    private fun statusButton(): View? = activity.findViewById<View>(R.id.item_offline_map_status_button)?.takeIf { it.isShown }

    @Test
    fun aDrawnNamedMapIsSavedDownloadedAndListedWithItsSize() {
        open("offline")

        saveRidge()

        awaitRow(OfflineMapStatus.DONE, "Downloaded")

        assertEquals(null, activity.findViewById<View>(R.id.fragment_create_offline_map_v2_root))
        assertEquals("0.2 MB", text(R.id.item_offline_map_info))
        assertEquals(setOf("CheckTilesetsForUpdates", "UpdateTileset"), tilestore.received.keys.map { it.substringAfter('/') }.toSet())
    }

    @Test
    fun theSizeEstimateOfADrawnAreaAtADetailLevelIsTheTilestoresAnswer() {
        open("offline")
        drawArea()
        untilOnMainLooper { text(R.id.offline_map_est_size_value) == "12 MB" }

        val request = SyncOuterClass.CheckTilesetForUpdatesRequest.parseFrom(tilestore.received.values.single().last())
        // Medium detail: zooms 10 to 16, for the drawn area
        assertEquals(listOf(10 to 16), request.tilesetInfoList.map { it.zMin to it.zMax }.distinct())
        assertTrue(request.region.isNotEmpty())
    }

    @Test
    fun saveWithNoAreaDrawnSavesAndSendsNothing() {
        open("offline")

        tap(R.id.create_offline_map_save_button)

        assertNotNull(activity.findViewById<View>(R.id.fragment_create_offline_map_v2_root))
        assertEquals(emptyList<OfflineMap>(), OfflineMap.getAllOfflineMapsWithoutThumbnails())
        assertTrue(tilestore.received.isEmpty())
    }

    @Test
    fun aDownloadTheTilestoreFailsShowsRetryInItsRow() {
        open("offline-failing")

        saveRidge()

        awaitRow(OfflineMapStatus.ERROR, "Retry")
    }

    @Test
    fun aDownloadIsPausedAndResumedFromItsRow() {
        open("offline-held")
        saveRidge()
        awaitRow(OfflineMapStatus.DOWNLOADING, "Pause")

        statusButton()!!.performClick()
        awaitRow(OfflineMapStatus.PAUSED, "Resume")

        statusButton()!!.performClick()
        runDownload()
        awaitRow(OfflineMapStatus.DOWNLOADING, "Pause")
        untilOnMainLooper { tilestore.received.getValue("tilestore.v1.Sync/UpdateTileset").size == 2 }
    }
}

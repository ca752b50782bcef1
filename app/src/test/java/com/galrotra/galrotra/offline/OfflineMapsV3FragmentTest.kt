/*
 * Tests OfflineMapsV3Fragment hosted in a plain AppCompatActivity with a test WorkManager. The
 * first test saves one map, waits for the list's three items and counts sync events from the
 * header button. A second tap while a sync is enqueued adds no event. The second test reopens the
 * fragment each time it taps a map's status button, so the row reads the saved state. It then
 * checks whether the map's own sync work is enqueued or cancelled.
 */
package com.galrotra.galrotra.offline

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.syncing.SyncOfflineMapDefinitionsWorker
import com.galrotra.galrotra.utils.AppConstants.OfflineMapStatus
import com.galrotra.testing.storedOfflineMap
import com.galrotra.testing.untilOnMainLooper
import galrotra.hunt.R
import java.util.Date
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The offline maps list, opened as the bottom navigation opens it: it lists the maps, and its
 * header's sync button asks for a sync, but not while one runs (the list then shows it loads).
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMapsV3FragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun listsTheMapsAndSyncsFromTheHeaderUnlessASyncRuns() {
        // The synchronous executor runs any work that can start at once, on the enqueuing thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Saved directly to the older database as a finished map.
        OfflineMap().apply {
            uuid = UUID.randomUUID()
            name = "Cabin"
            created_at = Date()
            updated_at = Date()
            current_state = OfflineMapStatus.DONE
            save()
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = OfflineMapsV3Fragment.newInstance()
        // commitNow makes the fragment's view exist before requireView is called.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()

        // The new-map buttons, the sorter and the map's row.
        val list = view.findViewById<RecyclerView>(R.id.fragment_offline_maps_v3_recyclerview)
        // Three items: the new-map buttons, the sorter and Cabin's row.
        untilOnMainLooper { list.adapter?.itemCount == 3 }
        assertEquals(R.string.nav_offline_maps, fragment.headerTextResId)

        var syncs = 0
        // contentIfNotHandled is null for an event already handled, so each sync event counts
        // once.
        fragment.offlineMapsViewModel.onSyncOfflineMapsEvent.observeForever { if (it.contentIfNotHandled != null) syncs++ }
        // Builds the header button's configuration and calls its click action directly.
        fragment.setupHeaderButtonConfig(host).onClick!!()
        untilOnMainLooper { syncs == 1 }

        // A sync waiting for its network: the list shows it loads and the button asks for no other.
        WorkManager.getInstance(app).enqueueUniqueWork(
            "offlineMap:sync:v1",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<SyncOfflineMapDefinitionsWorker>().setConstraints(Constraints(NetworkType.CONNECTED)).build(),
        )
        // This unique work name is the one the fragment watches: while the sync waits for its
        // network constraint, the loading view shows.
        untilOnMainLooper { view.findViewById<View>(R.id.fragment_offline_maps_v3_loading).visibility == View.VISIBLE }
        // A tap while that sync is pending emits no event, so the count stays at 1.
        fragment.setupHeaderButtonConfig(host).onClick!!()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, syncs)
    }

    @Test
    fun aRowsDownloadEnqueuesTheMapsSyncAndItsPauseCancelsIt() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // A map known only by its server definition, so its status button starts a download.
        val map = storedOfflineMap("Ridge", OfflineMapStatus.SERVER_DEFINITION_ONLY, 1L)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Opens the list (its rows read the maps as they are) and taps the map's status button.
        fun tapTheMapsButton() {
            // A new fragment on each call, replacing the last, so the row binds the map's current
            // state.
            val fragment = OfflineMapsV3Fragment.newInstance()
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.fragment_offline_maps_v3_recyclerview)
            // Position 2 is the first map row, after the buttons and the sorter.
            untilOnMainLooper { list.findViewHolderForAdapterPosition(2) != null }
            list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.item_offline_map_status_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Each map has its own unique work, keyed by its uuid, and single() requires exactly one
        // entry.
        val syncWork = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("offlineMap:sync:v2:${map.uuid}").get().single().state }

        tapTheMapsButton()
        // Tapping the definition-only map's button enqueues its sync.
        assertEquals(WorkInfo.State.ENQUEUED, syncWork())

        // Once the map is saved as DOWNLOADING, the next tap on the reopened list pauses it, which
        // cancels that work.
        map.current_state = OfflineMapStatus.DOWNLOADING
        map.save()
        tapTheMapsButton()
        assertEquals(WorkInfo.State.CANCELLED, syncWork())
    }
}

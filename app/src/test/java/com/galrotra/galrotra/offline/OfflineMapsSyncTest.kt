/*
 * Tests the offline maps sync two ways. In the first, MainActivity runs with a signed-in viewer
 * and the app's flags, the offline tab is opened and the header button is tapped. The test then
 * polls until the unique work "offlineMap:sync:v1" holds four entries. In the second,
 * SyncOfflineMapDefinitionsWorker is built by the app's worker factory and run directly while rest
 * answers the maps request. The test then reads back the maps stored for the viewer. end() closes
 * the compositions of any activity that was built, and always closes rest.
 */
package com.galrotra.galrotra.offline

import android.content.Context
import android.preference.PreferenceManager
import android.os.Looper
import android.view.View
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.offline.data.OfflineMapUserJoin
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.offline.syncing.SyncOfflineMapDefinitionsWorker
import com.galrotra.galrotra.work.ONXWorkerFactory
import com.galrotra.testing.RestStandInApplication
import com.galrotra.testing.RestStandInApplication.Companion.rest
import com.galrotra.testing.endCompositions
import com.galrotra.testing.jwt
import com.galrotra.testing.localhostFeatureControl
import com.galrotra.testing.untilOnMainLooper
import galrotra.hunt.R
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Offline Maps' Sync: the header's button has the activity enqueue the maps' sync with the server,
 * whose first step the app's worker factory builds; it stores the served maps for the viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RestStandInApplication::class)
class OfflineMapsSyncTest {
    private val app = RuntimeEnvironment.getApplication() as ONXApplication
    /**
     * Set only by the first test, so end() can close that activity's compositions.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun end() {
        controller?.endCompositions()
        rest.close()
    }

    @Test
    fun offlineMapsSyncButtonEnqueuesTheMapsSync() {
        // Installs the test WorkManager with its default configuration before the activity
        // enqueues anything.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Signed in, with the app's flags, as the split client's localhost mode reads them
        localhostFeatureControl(app, emptyMap())
        // commit() writes the token synchronously so forceReloadNow can read it; the token's
        // subject "viewer-1" becomes the viewer uuid checked at the end.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(PreferencesDatasource.LOGIN_TOKEN_KEY, jwt(mapOf("sub" to "viewer-1"))).commit()
        app.viewerRepository.forceReloadNow()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        // openTab returns true when the offline tab opens.
        assertTrue(activity.bottomNavigationFragment!!.openTab(R.id.bottom_nav_offline))
        // Waits until the offline list's RecyclerView is in the activity.
        untilOnMainLooper { activity.findViewById<View>(R.id.fragment_offline_maps_v3_recyclerview) != null }

        activity.findViewById<View>(R.id.bottom_navigation_header_button).performClick()

        // A lambda, so every call queries WorkManager again.
        val sync = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("offlineMap:sync:v1").get() }
        // The sync reads its two flags for each tilestore step first, once the split client is ready
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, idling the main looper and sleeping 10 ms per pass.
        while (sync().size != 4) {
            check(System.currentTimeMillis() < deadline) { "The sync was not enqueued" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // WorkManager tags each request with its worker's class name, so this finds the
        // definitions step in the chain.
        assertTrue(sync().any { SyncOfflineMapDefinitionsWorker::class.java.name in it.tags })
        assertEquals("viewer-1", activity.viewerRepository.viewer.uuid)
    }

    @Test
    fun theAppsWorkerFactoryBuildsTheSyncWhichStoresTheServedMapsForTheViewer() {
        // Stores the viewer uuid where ViewerRepository reads it.
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_UUID, "viewer-1").commit()
        val factory = app.workManagerConfiguration.workerFactory as ONXWorkerFactory
        // Reloads the repository the factory holds, which is the one the worker will be given.
        factory.viewerRepository.forceReloadNow()
        // A random uuid, so the assertion can only match the map that was served.
        val served = UUID.randomUUID()
        rest.answer("GET", "/v1/offline_maps", body = """[{"uuid": "$served", "user_uuid": "viewer-1", "name": "Bridger Range", "notes": "",
            "llx": -12400000.0, "lly": 5700000.0, "urx": -12390000.0, "ury": 5710000.0, "zoom_level": 12, "number_of_levels": 4}]""")

        // doWork runs once, inside runBlocking, on a worker the factory builds; WorkManager does
        // not schedule it.
        val result = runBlocking { TestListenableWorkerBuilder<SyncOfflineMapDefinitionsWorker>(app).setWorkerFactory(factory).build().doWork() }

        assertTrue(result is ListenableWorker.Result.Success)
        val viewersMaps = runBlocking { OfflineMapUserJoin.fetchUserMapsSuspend("viewer-1") }
        // The viewer's stored maps are exactly the served map, with its uuid and name.
        assertEquals(listOf(served to "Bridger Range"), viewersMaps.map { it.uuid to it.name })
    }
}

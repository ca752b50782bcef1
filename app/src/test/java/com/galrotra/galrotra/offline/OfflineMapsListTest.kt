/*
 * Tests the offline maps list that OfflineMapsV3ViewModel builds from maps saved to the older
 * database. Each test saves maps, with tileset joins where needed, then builds the view model or
 * only the adapter. It then polls the LiveData through await, idling the main looper, until the
 * emitted items match. shown lays the items out in a RecyclerView to read each row's texts and tap
 * one status button; that tap reaches rowActions, which records it in updated. The tests expect a
 * button and then a sorter ahead of the map rows, so rows skips the first two items.
 */
package com.galrotra.galrotra.offline

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.offline.recycler.IOfflineMapsOfflineMap
import com.galrotra.galrotra.offline.recycler.OfflineMapsV3Adapter
import android.os.Looper
import androidx.lifecycle.LiveData
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.offline.OfflineMapsV3ViewModel.SortType
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.data.OfflineMapTilesetJoin
import com.galrotra.galrotra.offline.data.toDto
import com.galrotra.galrotra.offline.download.OfflineMapDownloadStatus
import com.galrotra.galrotra.offline.download.events.OfflineMapDownloadStatusEvent
import com.galrotra.galrotra.offline.recycler.OfflineMapsV3RecyclerViewItem
import com.galrotra.galrotra.offline.recycler.button.OfflineMapsV3Button
import com.galrotra.galrotra.offline.recycler.offlineMap.OfflineMapsV3OfflineMapViewItem
import com.galrotra.galrotra.offline.recycler.sorter.OfflineMapsV3Sorter
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.utils.AppConstants.OfflineMapStatus
import com.galrotra.testing.storedOfflineMap
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The offline map list (its view model from its factory) on the maps of the older database. */
@RunWith(RobolectricTestRunner::class)
class OfflineMapsListTest {
    private val app = RuntimeEnvironment.getApplication() as Application

    /**
     * Every map is saved with a 5,000,000-byte file size, which is what the failed row's info line
     * shows.
     */
    private fun map(name: String, state: OfflineMapStatus, createdAt: Long) =
        storedOfflineMap(name, state, createdAt) { file_size_in_bytes = 5_000_000 }

    /**
     * Saves a topo tileset join at version 1 whose last progress is index 40 of 100 with 2,000,000
     * bytes downloaded; the first test passes update = 2 for the done map it expects to offer an
     * update, and null otherwise.
     */
    private fun tileset(map: OfflineMap, update: Int?) = OfflineMapTilesetJoin().apply {
        offline_map_uuid = map.uuid
        tileset = "topo"
        current_version = 1
        update_version = update
        last_saved_cursor = "c40"
        last_index = 40
        last_total = 100
        // The join's last update time is copied from the map it belongs to.
        last_updated_at = map.updated_at
        currently_downloaded_in_bytes = 2_000_000
        // save() is the last call inside apply, so the helper returns the join after it is stored.
        save()
    }

    /**
     * The empty observeForever keeps the LiveData active, so its source runs and emits. The loop
     * idles the main looper and sleeps 5 ms per pass so database work can post its results. A null
     * value counts as not ready, and after 30 s the check fails and reports the last value.
     */
    private fun <T> LiveData<T>.await(condition: (T) -> Boolean): T {
        observeForever {}
        val deadline = System.currentTimeMillis() + 30_000
        while (value?.let(condition) != true) {
            check(System.currentTimeMillis() < deadline) { "Timed out; last value $value" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The loop only ends on a non-null value that meets the condition.
        return value!!
    }

    /**
     * Every item after the first two is cast to a map row, so any other kind of item there makes
     * the cast throw.
     */
    private val List<OfflineMapsV3RecyclerViewItem>.rows
        get() = drop(2).map { it as OfflineMapsV3OfflineMapViewItem }

    private fun List<OfflineMapsV3RecyclerViewItem>.names() = rows.map { it.offlineMap.name }

    /**
     * Collects the names passed to updateMap; after the first test's shown call it holds only
     * "Bear Creek".
     */
    private val updated = mutableListOf<String?>()
    /**
     * Only updateMap records anything; every other row action returns Unit.
     */
    private val rowActions = object : IOfflineMapsOfflineMap {
        override fun panToRegion(offlineMap: OfflineMap) = Unit
        override fun saveToDevice(offlineMap: OfflineMap) = Unit
        override fun pauseDownload(offlineMap: OfflineMap) = Unit
        override fun resumeDownload(offlineMap: OfflineMap) = Unit
        override fun retryDownload(offlineMap: OfflineMap) = Unit
        override fun updateMap(offlineMap: OfflineMap) { updated += offlineMap.name }
        override fun moreOptions(offlineMap: OfflineMap) = Unit
    }

    /**
     * The names and info lines the list's adapter shows for [items], row by row; the last row's
     * status button is tapped.
     */
    private fun shown(items: List<OfflineMapsV3RecyclerViewItem>): List<String> {
        // A new activity on each call, themed with AppCompat before any row is inflated into it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // The 800 by 4000 px bounds are large enough that every row in these tests becomes a child
        // view.
        activity.setContentView(list, ViewGroup.LayoutParams(800, 4000))
        list.adapter = OfflineMapsV3Adapter(rowActions)
        (list.adapter as OfflineMapsV3Adapter).submitList(items)
        // Runs the work posted to the main looper so the submitted list reaches the adapter before
        // the layout pass.
        shadowOf(Looper.getMainLooper()).idle()
        // An explicit measure and layout make the RecyclerView create and bind its children
        // without a real frame.
        list.measure(0, 0)
        list.layout(0, 0, 800, 4000)
        // Children from index 2 on are map rows, and each adds its name and then its info text, so
        // three rows give six strings in list order. Once the strings are read, the last child's
        // status button is clicked.
        return (2 until list.childCount).flatMap { row ->
            listOf(R.id.item_offline_map_name, R.id.item_offline_map_info).map { list.getChildAt(row).findViewById<TextView>(it).text.toString() }
        }.also { list.getChildAt(list.childCount - 1).findViewById<View>(R.id.item_offline_map_status_button).performClick() }
    }

    @Test
    fun listsSortsAndFollowsRenamedAndDeletedMaps() {
        // The creation times 1,000, 2,000 and 3,000 set the newest-first order Cabin, alpine
        // lakes, Bear Creek.
        val bearCreek = map("Bear Creek", OfflineMapStatus.DONE, 1_000)
        tileset(bearCreek, update = 2)
        val alpine = map("alpine lakes", OfflineMapStatus.ERROR, 2_000)
        val cabin = map("Cabin", OfflineMapStatus.DOWNLOADING, 3_000)
        tileset(cabin, update = null)
        // The view model is built through its generated factory with real repositories over the
        // test application.
        val viewerRepository = ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        val viewModel = OfflineMapsV3ViewModel_Factory.newInstance(OfflineMapsRepository(viewerRepository), ConnectivityRepository(), app)

        // Newest first, after the new-map buttons and the sorter; each map's row follows its state,
        // and its status button does what the state calls for.
        var items = viewModel.offlineMapViewItemsV3.await { it.size == 5 }
        // Five items are the two leading entries plus the three maps.
        assertTrue(items[0] is OfflineMapsV3Button)
        assertEquals(listOf("Cabin", "alpine lakes", "Bear Creek"), items.names())
        // Destructures the rows in the newest-first order asserted just above.
        val (downloading, failed, updateAvailable) = items.rows
        downloading as OfflineMapsV3OfflineMapViewItem.DownloadingOfflineMapViewItem
        // All three numbers come from Cabin's tileset join: index 40, total 100 and 2,000,000
        // bytes.
        assertEquals(listOf(40L, 100L, 2_000_000L),
            listOf(downloading.index.toLong(), downloading.total.toLong(), downloading.downloadedInBytes))
        assertTrue(failed is OfflineMapsV3OfflineMapViewItem.FailedOfflineMapViewItem)
        assertTrue(updateAvailable is OfflineMapsV3OfflineMapViewItem.UpdateAvailableOfflineMapViewItem)
        // 40 of 100 appears as 40%, the failed map shows its 5,000,000-byte file size, and the
        // done map with update version 2 shows that updates are available.
        assertEquals(listOf("Cabin", "2 MB downloaded (40%)", "alpine lakes", "5.0 MB", "Bear Creek", "Updates available"), shown(items))
        // shown tapped the last row, Bear Creek's update row, so its button called updateMap.
        assertEquals(listOf("Bear Creek"), updated)

        // Sorting by name (case aside) through the sorter row; the choice is saved.
        val sorter = items[1] as OfflineMapsV3Sorter
        // Selects a sort the way the sorter's spinner would, with the SortType ordinal as the
        // position.
        sorter.onSelectedItemListener.onItemSelected(null, null, SortType.ASCENDING_NAME.ordinal, 0)
        // Ignoring case puts "alpine lakes" ahead of "Bear Creek".
        items = viewModel.offlineMapViewItemsV3.await { it.names() == listOf("alpine lakes", "Bear Creek", "Cabin") }
        assertEquals(SortType.ASCENDING_NAME.ordinal, (items[1] as OfflineMapsV3Sorter).selection)
        // SortType.fromDB reads the stored choice back from the application, proving it was
        // persisted.
        assertEquals(SortType.ASCENDING_NAME, SortType.fromDB(app))
        assertEquals("Name (A–Z)", sorter.sortAdapter.getItem(2).getDisplayName(app))

        // A map renamed and one deleted in the database show in the list when it is sorted again.
        alpine.name = "Zion"
        // The rename and the delete go straight to the database, not through the view model.
        alpine.save()
        bearCreek.delete()
        // Choosing a new sort rebuilds the list from the database: Bear Creek is gone and Zion
        // sorts before Cabin in descending order.
        sorter.onSelectedItemListener.onItemSelected(null, null, SortType.DESCENDING_NAME.ordinal, 0)
        viewModel.offlineMapViewItemsV3.await { it.names() == listOf("Zion", "Cabin") }
    }

    @Test
    fun aDownloadsProgressShowsInItsRow() {
        // Cabin has no tileset join, so all of its progress has to come from the event.
        val cabin = map("Cabin", OfflineMapStatus.DOWNLOADING, 3_000)
        val viewerRepository = ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        val viewModel = OfflineMapsV3ViewModel_Factory.newInstance(OfflineMapsRepository(viewerRepository), ConnectivityRepository(), app)
        // Three items: the two leading entries and Cabin's row.
        viewModel.offlineMapViewItemsV3.await { it.size == 3 }

        // Posts to the default EventBus a streaming status for Cabin at index 60 of 100, with
        // 3,000,000 of 5,000,000 bytes.
        EventBus.getDefault().post(OfflineMapDownloadStatusEvent(OfflineMapDownloadStatus.Streaming(cabin.toDto(), 60, 100, 3_000_000, 5_000_000)))

        // Waits until the single row is a downloading row whose index is 60, meaning the event
        // reached that row.
        val items = viewModel.offlineMapViewItemsV3.await { (it.rows.singleOrNull() as? OfflineMapsV3OfflineMapViewItem.DownloadingOfflineMapViewItem)?.index == 60 }
        // The leading entries keep their places after the row changes.
        assertTrue(items[0] is OfflineMapsV3Button && items[1] is OfflineMapsV3Sorter)
    }

    @Test
    fun aPausedRowFollowsItsSelectionAndTheConnection() {
        val cabin = map("Cabin", OfflineMapStatus.PAUSED, 3_000)
        // Builds one paused row with fixed progress and passes the same flag in both boolean
        // positions.
        fun paused(on: Boolean) = listOf(OfflineMapsV3OfflineMapViewItem.PausedOfflineMapViewItem(cabin, on, 40, 100, 2_000_000, 5_000_000, on))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val adapter = OfflineMapsV3Adapter(rowActions)
        // With no item animator, no change animation runs between the two submissions.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); itemAnimator = null; this.adapter = adapter }
        activity.setContentView(list, ViewGroup.LayoutParams(800, 4000))
        // Submits the row with the flag off and then on, so the second pass rebinds the same row.
        for (items in listOf(paused(false), paused(true))) {
            adapter.submitList(items)
            // submitList applies its diff asynchronously, so the loop idles until currentList is
            // the list just submitted.
            while (adapter.currentList != items) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
            list.measure(0, 0)
            list.layout(0, 0, 800, 4000)
        }

        val row = list.getChildAt(0)
        // After the second submission the row is selected and its status button is enabled.
        assertTrue(row.isSelected && row.findViewById<View>(R.id.item_offline_map_status_button).isEnabled)
    }
}

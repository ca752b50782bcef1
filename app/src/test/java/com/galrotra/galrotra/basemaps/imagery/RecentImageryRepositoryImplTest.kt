package com.galrotra.galrotra.basemaps.imagery

import android.content.Context
import android.os.Looper
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.basemaps.v2.dao.BasemapImageryPreferencesDaoImpl
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.galrotra.basemaps.v2.imagery.RecentImageryTilesetInfo
import com.galrotra.galrotra.map.MapScreenFixtures
import com.galrotra.galrotra.retrofit.TileserverAPI
import com.galrotra.map.BasemapInfo
import com.galrotra.map.MapMode
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class RecentImageryRepositoryImplTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Unconfined runs launched work in the calling thread until it first suspends, so collectors
     * and repository jobs start at once.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val rest = RestStandInServer()

    @After
    fun close() {
        scope.cancel()
        rest.close()
    }

    private fun repository(fixtures: MapScreenFixtures) = RecentImageryRepositoryImpl(
        onlineConnectivityUtils(app, scope),
        Retrofit.Builder().baseUrl(rest.baseUrl).addConverterFactory(GsonConverterFactory.create()).build().create(TileserverAPI::class.java),
        fixtures.basemaps, fixtures.viewer, fixtures.lmsClient(), Dispatchers.IO, scope,
    )

    @Test
    fun `the tilesets with both dates are listed and one is chosen`() {
        // Three tilesets; the second has no end date, so only the first and third should be
        // listed.
        rest.answer("GET", "/recent-imagery/tilesets", body = """[{"acquisition_start":"2024-05-01","acquisition_end":"2024-06-01"},
            {"acquisition_start":"2024-07-01","acquisition_end":""},{"acquisition_start":"2024-08-01","acquisition_end":"2024-09-01"}]""")
        val recent = repository(MapScreenFixtures(app, scope))
        runBlocking { recent.initialize() }
        untilOnMainLooper { recent.recentImageryTilesetInfo.value != null }
        val august = RecentImageryTilesetInfo("2024-08-01", "2024-09-01")
        assertEquals(listOf(RecentImageryTilesetInfo("2024-05-01", "2024-06-01"), august), recent.recentImageryTilesetInfo.value)
        // The tilesets are fetched with one request, asking for the first page.
        assertEquals("page=0", rest.requests.single().query)

        runBlocking { recent.setRecentImageryTilesetSelected(august) }
        // August is second in the two-item list, so its position is 1.
        assertEquals(1, recent.selectedRecentImageryTilesetInfoPosition.value)
        // A tileset the list doesn't hold changes nothing.
        runBlocking { recent.setRecentImageryTilesetSelected(RecentImageryTilesetInfo("2020-01-01", "2020-02-01")) }
        assertEquals(1, recent.selectedRecentImageryTilesetInfoPosition.value)
        runBlocking { recent.reset() }
        // Reset clears the list to null and the position to 0.
        assertEquals(null to 0, recent.recentImageryTilesetInfo.value to recent.selectedRecentImageryTilesetInfoPosition.value)
    }

    @Test
    fun `recent imagery shows online for premium members who chose it, on imagery basemaps`() {
        // Stored before the fixtures are built, so the viewer they hold reads the premium level.
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(ViewerRepository.KEY_LEVEL, "PREMIUM").commit()
        val fixtures = MapScreenFixtures(app, scope)
        val recent = repository(fixtures)
        val shown = mutableListOf<Boolean>()
        // Records every visibility value the state emits.
        scope.launch { recent.recentImageryVisibleState.collect { shown += it } }
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        idle()
        // Premium alone is not enough: nothing has chosen recent imagery yet.
        assertEquals(false, recent.recentImageryVisibleState.value)
        runBlocking {
            val imagery = BasemapImageryPreferencesDaoImpl(fixtures.preferences, Dispatchers.Unconfined)
            // Recent imagery is chosen for every map mode, so the result doesn't hinge on which
            // mode is current.
            MapMode.entries.forEach { imagery.saveSelectedImagery(BasemapImageryPreference.RECENT, it) }
            // join waits for the basemap switch; shouldSave false keeps it out of stored
            // preferences.
            fixtures.basemaps.selectBasemapInfo(BasemapInfo.HYBRID, shouldSave = false).join()
        }
        untilOnMainLooper { recent.recentImageryVisibleState.value }
        // On the topo basemap it doesn't show.
        runBlocking { fixtures.basemaps.selectBasemapInfo(BasemapInfo.TOPO, shouldSave = false).join() }
        untilOnMainLooper { !recent.recentImageryVisibleState.value }
    }
}

package com.galrotra.galrotra.markups

import android.preference.PreferenceManager
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.sync.WaypointSyncListener
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.jwt
import com.galrotra.testing.untilOnMainLooper
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MarkupSynchronizerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val rest = RestStandInServer()
    private val viewer = Viewer("viewer-1")
    private val api = run {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        XgpsApiModule.provideXgpsAPI(OkHttpClient(), context)
    }

    @After
    fun stop() = rest.close()

    private fun waypoint(name: String) = Waypoint(MarkupModel.create()).apply {
        setPointFromLatitudeAndLongitude(45.0, -111.0)
        this.name = name
        userUUID = viewer.uuid
    }

    /**
     * Blocks up to ten seconds for saveWaypointFinished; the refused-waypoint test shows it is
     * called after a failed save as well.
     */
    private fun save(waypoint: Waypoint) {
        val done = CountDownLatch(1)
        MarkupSynchronizer.saveWaypoint(context, viewer, waypoint, object : WaypointSyncListener {
            override fun saveWaypointFinished() = done.countDown()
        }, xgpsAPI = api)
        assertTrue(done.await(10, TimeUnit.SECONDS))
    }

    @Test
    fun aWaypointIsSavedOnTheServerAndDeletedThere() {
        rest.answer("POST", "/v1/waypoints", 201)
        val stand = waypoint("Stand")
        save(stand)
        val sent = JsonParser.parseString(rest.requests.single { it.method == "POST" }.text).asJsonObject
        assertEquals(stand.uuid, sent["uuid"].asString)
        assertEquals("Stand", sent["name"].asString)
        assertTrue(MarkupModel.getMarkupModelForUUID(stand.uuid)!!.isOnServer)

        rest.answer("DELETE", "/v1/waypoints/${stand.uuid}", 204)
        MarkupSynchronizer.deleteWaypoint(Markup.fetchMarkupForUUID(stand.uuid).blockingGet() as Waypoint, api)
        // The local model is removed asynchronously after the DELETE, so the test waits for it to
        // vanish.
        untilOnMainLooper { MarkupModel.getMarkupModelForUUID(stand.uuid) == null }
    }

    @Test
    fun theMarkupSyncSendsTheUnsentMarkupsOfTheViewerTheLoginTokenNames() {
        rest.answer("POST", "/v1/waypoints", 201)
        val camp = Waypoint(MarkupModel.create()).apply {
            setPointFromLatitudeAndLongitude(45.0, -111.0)
            name = "Camp"
            userUUID = "ana-1"
        }
        // Saved locally only and owned by ana-1, who is not yet signed in.
        camp.saveDB()
        val viewers = ViewerRepository_Factory.newInstance(context, PreferencesDatasource_Factory.newInstance(context), APIDatasource(context, OkHttpClient()))
        // No one signed in: nothing is the viewer's
        MarkupSynchronizer.updateMarkupSync(context, viewers.viewer, api).blockingAwait()
        assertTrue(rest.requests.none { it.method == "POST" })

        // A token whose sub is ana-1; forceReloadNow makes viewers.viewer reflect it before the
        // second sync, which then posts camp.
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(PreferencesDatasource.LOGIN_TOKEN_KEY, jwt(mapOf("sub" to "ana-1"))).commit()
        viewers.forceReloadNow()
        MarkupSynchronizer.updateMarkupSync(context, viewers.viewer, api).blockingAwait()
        // The POST can land after blockingAwait returns, so the test waits for it before reading
        // its body.
        untilOnMainLooper { rest.requests.any { it.method == "POST" } }
        assertEquals(camp.uuid, JsonParser.parseString(rest.requests.single { it.method == "POST" }.text).asJsonObject["uuid"].asString)
    }

    @Test
    fun aWaypointTheServerRefusesStaysToBeSentAgain() {
        rest.answer("POST", "/v1/waypoints", 500)
        val refused = waypoint("Refused")
        save(refused)
        assertFalse(MarkupModel.getMarkupModelForUUID(refused.uuid)!!.isOnServer)

        // The server has it already: it counts as on the server, with local changes to send.
        rest.answer("POST", "/v1/waypoints", 422, "{\"errors\":{\"uuid\":\"has already been taken\"}}")
        save(refused)
        val model = MarkupModel.getMarkupModelForUUID(refused.uuid)!!
        assertTrue(model.isOnServer)
        assertTrue(model.isAheadOfServer)
    }

    @Test
    fun aRouteFromTheServerKeepsItsExtent() {
        // GeoJSON coordinates are longitude then latitude: the points (-111.0, 45.0) and (-110.5,
        // 45.5) give top 45.5, bottom 45.0, left -111.0 and right -110.5.
        val geoJson = JsonParser.parseString("{\"type\":\"Feature\",\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[-111.0,45.0],[-110.5,45.5]]}}").asJsonObject
        val route = MarkupSynchronizer.convertAPIMarkups(listOf(APIMarkup(uuid = "rt-1", name = "Pass", created = Date(0), updated = Date(0), type = MarkupType.ROUTE, geoJson = geoJson)), viewer).single()
        assertEquals(listOf(45.5, 45.0, -111.0, -110.5), route.model.run { listOf(topLatitude, bottomLatitude, leftLongitude, rightLongitude) })
    }

    /**
     * Starts a download in which the first callback receives the added markups and the last one
     * the completion flag; completed stays null until that callback runs, which is what the wait
     * polls.
     */
    private fun download(): Pair<Boolean, List<Markup>> {
        var completed: Boolean? = null
        var added = emptyList<Markup>()
        MarkupSynchronizer.downloadMarkups(context, viewer, null, api, { added = it }, {}, {}, {}, { completed = it })
        untilOnMainLooper { completed != null }
        return completed!! to added
    }

    @Test
    fun theServersMarkupsAndDeletionsAreDownloaded() {
        // Marked on the server and saved, so its uuid in the deleted list must remove its local
        // model.
        val old = waypoint("Old").apply { isOnServer = true }
        old.saveDB()
        val fromServer = APIMarkup(
            uuid = "wp-9", name = "Glassing knob", created = Date(1_700_000_000_000), updated = Date(1_700_000_100_000),
            type = MarkupType.WAYPOINT, geoJson = waypoint("x").geoJson, waypointColor = RGBAColor.RED,
        )
        // Serialized with XgpsApiModule.COMMON_GSON; the other three lists answer empty, so only
        // wp-9 is added.
        rest.answer("GET", "/v1/waypoints", body = XgpsApiModule.COMMON_GSON.toJson(listOf(fromServer)))
        listOf("lines", "areas", "tracks").forEach { rest.answer("GET", "/v1/$it", body = "[]") }
        rest.answer("GET", "/v1/markups/deleted", body = "[\"${old.uuid}\"]")

        val (completed, added) = download()
        assertTrue(completed)
        assertEquals(listOf("wp-9"), added.map { it.uuid })
        assertEquals("Glassing knob", MarkupModel.getMarkupModelForUUID("wp-9")!!.name)
        untilOnMainLooper { MarkupModel.getMarkupModelForUUID(old.uuid) == null }

        // A failed list fails the whole download.
        rest.answer("GET", "/v1/tracks", 500)
        assertFalse(download().first)
    }
}

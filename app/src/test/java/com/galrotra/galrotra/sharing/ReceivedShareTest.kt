package com.galrotra.galrotra.sharing

import android.preference.PreferenceManager
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.sharing.domain.ShareInfo
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.SharedEntity
import com.galrotra.galrotra.sharing.domain.SharedEntityType
import com.galrotra.galrotra.sharing.domain.usecases.BuildReceivedShareInfoUseCase
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.stubs.rest.RestStandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A received share read from the REST server: its markups, its folder or the session it joins. */
@RunWith(RobolectricTestRunner::class)
class ReceivedShareTest {
    private val app = RuntimeEnvironment.getApplication()
    private val rest = RestStandInServer()
    private val build = run {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        BuildReceivedShareInfoUseCase(XgpsApiModule.provideXgpsAPI(OkHttpClient(), app), RouteClient(), LandAreasRepository(), Dispatchers.IO)
    }

    @After
    fun stop() = rest.close()

    /**
     * Every test uses the same share id and sender and changes only the single entity's type, so
     * the type alone decides which endpoint the builder calls.
     */
    private fun info(type: SharedEntityType) = ShareInfo("share-1", "sender-1", null, listOf(SharedEntity("entity-1", type)))

    @Test
    fun `a share of markups or of a folder is read from the server`() = runBlocking {
        // The answer must be registered before the builder runs. The payload is one waypoint
        // feature, and its icon property becomes the waypoint's icon.
        rest.answer("GET", "/v1/shares/share-1/markups", 200,
            """[{"uuid":"m1","name":"Stand","created_at":"2024-03-15T22:05:09Z","updated_at":"2024-03-15T22:05:09Z","type":"WAYPOINT",
               "geojson":{"type":"Feature","geometry":{"type":"Point","coordinates":[-111.0,45.0]},"properties":{"icon":"Tent"}}}]""")
        val markups = build(info(SharedEntityType.MARKUP))
        assertEquals(ShareType.MARKUP, markups.shareType)
        val stand = markups.markup.single() as Waypoint
        assertEquals("Stand", stand.name)
        assertEquals("Tent", stand.icon)
        // The markup JSON has no user field, so the owner comes from the share's sender id, and
        // the waypoint is marked as already on the server.
        assertEquals("sender-1", stand.userUUID)
        assertTrue(stand.isOnServer)

        // A folder share reads a different endpoint, and each markup_uuid in entities becomes a
        // markupUUID, so one entry gives a one-item list.
        rest.answer("GET", "/v1/shares/share-1/collection", 200,
            """{"uuid":"f1","name":"Elk camp","created_by":"sender-1","entities":[{"markup_uuid":"m1"}]}""")
        val folder = build(info(SharedEntityType.COLLECTION))
        assertEquals(ShareType.COLLECTION, folder.shareType)
        assertEquals("Elk camp", folder.collection!!.name)
        assertEquals(listOf("m1"), folder.collection!!.entities.map { it.markupUUID })
    }

    @Test
    fun `a share the server can't give can't be read, and a session share names the session to join`() = runBlocking {
        // No answer is registered for the markups endpoint here, so the builder throws with this
        // message. The inner runBlocking is needed because assertThrows takes a plain,
        // non-suspending block.
        val unreadable = assertThrows(IllegalArgumentException::class.java) { runBlocking { build(info(SharedEntityType.MARKUP)) } }
        assertEquals("Unable to fetch share information", unreadable.message)
        assertThrows(IllegalArgumentException::class.java) { runBlocking { build(info(SharedEntityType.LANDAREA)) } }

        // No answer is registered for this share, yet it still builds, and the entity's id becomes
        // the session to join.
        val session = build(info(SharedEntityType.LOCATION_TRACKER_SESSION))
        assertEquals(ShareType.LOCATION_SESSION, session.shareType)
        assertEquals("entity-1", session.locationSessionId)
    }
}

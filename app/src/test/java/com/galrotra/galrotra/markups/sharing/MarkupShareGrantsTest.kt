/*
 * Checks waypoint sharing against a local RestStandInServer. fetchCurrentShareGrants turns the
 * server's sharing document into a link row and person rows, ShareGrantsAdapter shows them, and
 * Synchronizer sends the unshare requests. In the cases shown, a grant with an empty account id is
 * dropped, and the link row appears when shared_by names the viewer but not when it names someone
 * else. A refused unshare leaves the markup's shared flag set.
 */
package com.galrotra.galrotra.markups.sharing

import android.preference.PreferenceManager
import android.view.View
import android.widget.FrameLayout
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sharing.data.api.markups.ShareGrantLink
import com.galrotra.galrotra.sharing.data.api.markups.ShareGrantPerson
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.stubs.rest.RestStandInServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class MarkupShareGrantsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val rest = RestStandInServer()
    private val viewer = Viewer("viewer-1")
    /**
     * The server URL preference is committed before provideXgpsAPI is called, so the API built
     * here sends its requests to the local server.
     */
    private val api = run {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        XgpsApiModule.provideXgpsAPI(OkHttpClient(), context)
    }
    /**
     * The Synchronizer is built from real preference, viewer and settings objects around the same
     * API.
     */
    private val synchronizer = run {
        val preferences = PreferencesDatasource(context)
        val viewerRepository = ViewerRepository(context, preferences, APIDatasource(context, OkHttpClient()))
        Synchronizer(
            api, XgpsApiModule.provideXgpsAPIV2(OkHttpClient(), context), preferences, viewerRepository,
            EmployeeSettings(preferences, viewerRepository), XgpsApiModule.provideRouteAPIV1(OkHttpClient(), context), context,
        )
    }

    @After
    fun stop() = rest.close()

    /**
     * A waypoint the viewer owns, already marked shared and saved, so the sharing calls have a
     * stored markup to read and update.
     */
    private fun sharedWaypoint() = Waypoint(MarkupModel.create()).apply {
        setPointFromLatitudeAndLongitude(45.0, -111.0)
        name = "Stand"
        userUUID = viewer.uuid
        hasBeenShared = true
        saveDB()
    }

    /**
     * Builds one grant as JSON. first_name is added only when given, so grant("friend-3") has no
     * name and grant("") has an empty account id.
     */
    private fun grant(id: String, first: String? = null) =
        """{"created_at":"2024-03-15T22:05:09Z","user":{"account_id":"$id"${first?.let { ",\"first_name\":\"$it\"" } ?: ""}}}"""

    @Test
    fun theSectionListsTheLinkAndThePeopleAndOneIsUnshared() {
        val stand = sharedWaypoint()
        rest.answer("GET", "/v1/markups/${stand.uuid}/sharing", 200,
            """{"sharing":{"shared_by":{"user":{"account_id":"viewer-1"}},"grants":[${grant("friend-1", "Ana")},${grant("friend-2", "Bo")},${grant("friend-3")},${grant("")}]}}""")
        // The link comes first because shared_by is the viewer. The grant with an empty id is left
        // out, leaving three people.
        val grants = stand.fetchCurrentShareGrants(api, viewer).blockingGet()
        assertEquals(ShareGrantLink, grants.first())
        assertEquals(listOf("friend-1", "friend-2", "friend-3"), grants.filterIsInstance<ShareGrantPerson>().map { it.uuid })

        // The section shows the first three rows; a person's row has the button to stop sharing.
        var unshared: ShareGrantPerson? = null
        val adapter = ShareGrantsAdapter(grants, object : ShareGrantsAdapter.InteractionListener {
            override fun onUnshareWithPersonClicked(shareGrantPerson: ShareGrantPerson) { unshared = shareGrantPerson }
        }, true)
        assertEquals(3, adapter.itemCount)
        val parent = FrameLayout(context)
        val link = adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, 0) }
        assertEquals("Anyone with the link", link.name.text.toString())
        // The link row has no button to stop sharing.
        assertEquals(View.GONE, link.unshare.visibility)
        // Position 1 is the first person row, Ana's, after the link.
        val ana = adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, 1) }
        assertEquals("Ana", ana.name.text.toString())
        ana.unshare.performClick()
        assertEquals("friend-1", unshared!!.recipient.uuid)

        rest.answer("DELETE", "/v1/markups/${stand.uuid}/sharing/friend-1", 204)
        // Unsharing one person sends a DELETE to that person's path under the markup's sharing.
        synchronizer.stopSharingMarkupWithPerson(stand, unshared!!.recipient.uuid).blockingAwait()
        assertTrue(rest.requests.any { it.method == "DELETE" && it.path == "/v1/markups/${stand.uuid}/sharing/friend-1" })
    }

    @Test
    fun anotherUsersLinkIsLeftOutAndARefusedUnshareKeepsTheMarkupShared() {
        val stand = sharedWaypoint()
        // Unreadable for now: the server has no grants for it.
        assertThrows(HttpException::class.java) { stand.fetchCurrentShareGrants(api, viewer).blockingGet() }

        // "shared_by" as a plain id, someone else's: their link is not the viewer's to show.
        rest.answer("GET", "/v1/markups/${stand.uuid}/sharing", 200,
            """{"sharing":{"shared_by":"other-1","grants":[${grant("friend-1", "Ana")}]}}""")
        // With shared_by a plain id that is not the viewer's, no link row is produced. Ana is then
        // the only item, and the cast to ShareGrantPerson holds.
        assertEquals(listOf("friend-1"), stand.fetchCurrentShareGrants(api, viewer).blockingGet().map { (it as ShareGrantPerson).uuid })

        rest.answer("DELETE", "/v1/markups/${stand.uuid}/sharing", 500)
        // A 500 surfaces as an HttpException, and the stored shared flag stays true.
        assertThrows(HttpException::class.java) { synchronizer.stopSharingMarkup(stand).blockingAwait() }
        assertTrue(MarkupModel.getMarkupModelForUUID(stand.uuid)!!.hasBeenShared)

        // Once the server answers 204, stopSharingMarkup clears the stored shared flag.
        rest.answer("DELETE", "/v1/markups/${stand.uuid}/sharing", 204)
        synchronizer.stopSharingMarkup(stand).blockingAwait()
        assertFalse(MarkupModel.getMarkupModelForUUID(stand.uuid)!!.hasBeenShared)
    }
}

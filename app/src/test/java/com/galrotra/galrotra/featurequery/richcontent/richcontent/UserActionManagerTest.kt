package com.galrotra.galrotra.featurequery.richcontent.richcontent

import android.preference.PreferenceManager
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.stubs.rest.RestStandInServer
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime

/**
 * Viewed places are reported to the server, each action naming the one reported before it.
 */
@RunWith(RobolectricTestRunner::class)
class UserActionManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val rest = RestStandInServer()
    /**
     * commit() writes synchronously, so the URL is stored before provideXgpsAPI reads it.
     */
    private val manager = run {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        UserActionManager(XgpsApiModule.provideXgpsAPI(OkHttpClient(), context))
    }
    /**
     * A fixed start time makes the sent startTime text predictable.
     */
    private val start = LocalDateTime.of(2024, 5, 1, 8, 30)

    @After
    fun stop() = rest.close()

    /**
     * trackUserAction suspends; runBlocking waits for its result.
     */
    private fun track(id: String) = runBlocking {
        manager.trackUserAction(ActionObject(id, "HikeRoute"), start, UserActionType.VIEW)
    }

    private fun sent(index: Int) =
        JsonParser.parseString(rest.requests[index].text).asJsonObject["actions"].asJsonArray.single().asJsonObject

    @Test
    fun eachViewNamesTheOneBefore() {
        rest.answer("POST", "/v1/user_actions", 201, "{}")
        // A 201 answer gives a non-null result.
        assertNotNull(track("route-1"))
        assertNotNull(track("route-2"))

        val first = sent(0)
        val second = sent(1)
        assertEquals("ViewAction", first["type"].asString)
        assertEquals("route-1", first["object"].asJsonObject["id"].asString)
        // The local time is sent with a Z suffix and no seconds field, since its seconds are zero.
        assertEquals("2024-05-01T08:30Z", first["startTime"].asString)
        // The first action reported has nothing before it, so it carries no target.
        assertFalse(first.has("target"))
        assertEquals(first["id"].asString, second["target"].asJsonObject["entryPoint"].asJsonObject["id"].asString)
    }

    @Test
    fun aRefusedReportGivesNothingAndKeepsTheChain() {
        rest.answer("POST", "/v1/user_actions", 201, "{}")
        track("route-1")
        // The answer is replaced for the next post only; there is no body.
        rest.answer("POST", "/v1/user_actions", 500)
        assertNull(track("route-2"))
        rest.answer("POST", "/v1/user_actions", 201, "{}")
        // The third post is answered with 201 again.
        track("route-3")

        // sent(1) is the refused post; the third action's entry point names the first action, not
        // the refused one.
        assertEquals(sent(0)["id"].asString, sent(2)["target"].asJsonObject["entryPoint"].asJsonObject["id"].asString)
    }
}

package com.galrotra.galrotra.useraction

import android.preference.PreferenceManager
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.useraction.data.UserViewedType
import com.galrotra.galrotra.useraction.di.UserActionModule_Companion_ProvideUserActionRetrofitFactory
import com.galrotra.stubs.rest.RestStandInServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** User actions sent through the REST client the app's graph builds, to the server its settings name. */
@RunWith(RobolectricTestRunner::class)
class UserActionRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = RestStandInServer()
    /**
     * The factory shares this datasource, which is created before any URL setting is written.
     */
    private val apiDatasource = APIDatasource(app, OkHttpClient())

    @After
    fun close() = server.close()

    /**
     * Each call builds a fresh Retrofit and repository through the module's provider function,
     * after the URL setting has been committed.
     */
    private fun repository() = UserActionRepository(
        UserActionModule_Companion_ProvideUserActionRetrofitFactory.provideUserActionRetrofit(OkHttpClient(), apiDatasource, app),
    )

    @Test
    fun sendsEachActionToTheServerTheSettingsName() = runBlocking {
        assertTrue(apiDatasource.getServerUrl("v2").startsWith("https://api.production.invalid/v2"))
        // commit() writes synchronously, so the setting is in place before the repository below is
        // built.
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, server.baseUrl).commit()
        server.answer("POST", "/v1/actions", 202)

        repository().viewAction("Bridger Ridge", "route-7", UserViewedType.SnowRoute)
        repository().shareAction(null, "trailhead-3", UserViewedType.Trailhead)

        // single() requires each request to carry exactly one action. The two calls therefore
        // produce two requests, kept in call order.
        val sent = server.requests.map { Json.parseToJsonElement(it.text).jsonObject["actions"]!!.jsonArray.single().jsonObject }
        assertEquals(listOf("ViewAction", "ShareAction"), sent.map { it["actionType"]!!.jsonPrimitive.content })
        assertEquals("UserAction", sent[0]["ingestionType"]!!.jsonPrimitive.content)
        assertEquals("route-7", sent[0]["objectId"]!!.jsonPrimitive.content)
        assertEquals("SnowRoute", sent[0]["objectType"]!!.jsonPrimitive.content)
        assertEquals("Bridger Ridge", sent[0]["title"]!!.jsonPrimitive.content)
        // The share action was given a null title, and the key is left out of the body rather than
        // sent as null.
        assertFalse(sent[1].containsKey("title"))
    }

    @Test
    fun aFailedSendReachesNoCaller() = runBlocking {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, server.baseUrl).commit()
        // No answer is set: the server refuses (404), then it is gone
        repository().viewAction(null, "route-7", UserViewedType.HikeRoute)
        server.close()
        repository().viewAction(null, "route-8", UserViewedType.HikeRoute)
        assertEquals(1, server.requests.size)
    }
}

package com.galrotra.galrotra.map.interceptors

import android.app.Application
import android.preference.PreferenceManager
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.data.dao.dbflow.WeatherDao
import com.galrotra.galrotra.data.tables.dbflow.WeatherConditionTable
import com.galrotra.galrotra.map.mapbox.StylesheetCacheInterceptor
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.testing.IdentityFixture
import com.galrotra.testing.awaitOnMainLooper
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MapInterceptorsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    /** The test server under its address, 127.0.0.1, which stands for the weather API's host. */
    private fun ipUrl(path: String) = "http://127.0.0.1:${server.port}$path".toHttpUrl()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var identity: IdentityFixture? = null

    @After
    fun close() {
        scope.cancel()
        identity?.close()
        server.shutdown()
    }

    private fun viewerRepository(token: String): ViewerRepository {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(PreferencesDatasource.LOGIN_TOKEN_KEY, token).commit()
        return ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
    }

    private fun identityClient(enabled: Boolean): IdentityClientImpl {
        val fixture = IdentityFixture(app, identityEnabled = enabled).also { identity = it }
        val client = IdentityClientImpl(fixture.repository)
        scope.launch { client.isIdentityEnabled.collect {} }
        awaitOnMainLooper { client.isIdentityEnabled.first { it == enabled } }
        return client
    }

    /** One vector tile layer of point features, each with its tags as key/value pairs. */
    private fun stationTile(vararg stations: Map<String, Any>): ByteArray {
        val keys = stations.flatMap { it.keys }.distinct()
        val values = stations.flatMap { it.values }.distinct()
        fun message(write: CodedOutputStream.() -> Unit): ByteString {
            val bytes = ByteArrayOutputStream()
            CodedOutputStream.newInstance(bytes).apply(write).flush()
            return ByteString.copyFrom(bytes.toByteArray())
        }
        fun packed(out: CodedOutputStream, field: Int, ints: List<Int>) =
            out.writeBytes(field, message { ints.forEach { writeUInt32NoTag(it) } })
        val layer = message {
            writeUInt32(15, 2)
            writeString(1, "stations")
            stations.forEach { station ->
                writeBytes(2, message {
                    packed(this, 2, station.entries.flatMap { (k, v) -> listOf(keys.indexOf(k), values.indexOf(v)) })
                    writeEnum(3, 1)
                    // MoveTo(1) at tile point (2048, 2048), zigzag encoded
                    packed(this, 4, listOf(9, 4096, 4096))
                })
            }
            keys.forEach { writeString(3, it) }
            values.forEach { value ->
                writeBytes(4, message {
                    when (value) {
                        is String -> writeString(1, value)
                        is Double -> writeDouble(3, value)
                        is Long -> writeSInt64(6, value)
                    }
                })
            }
            writeUInt32(5, 4096)
        }
        return message { writeBytes(3, layer) }.toByteArray()
    }

    private fun wapiClient(enabled: Boolean) = OkHttpClient.Builder().addInterceptor(
        WapiServerInterceptor(
            viewerRepository("token-1"), scope, identityClient(enabled), WeatherDao(),
            hostKeys = mapOf("api" to "127.0", "galrotra" to "0.1"),
        )
    ).build()

    @Test
    fun stationTilesAreSavedAsWeatherConditionsWithTheTokenInTheUrl() {
        server.enqueue(MockResponse().setBody(Buffer().write(stationTile(
            mapOf("stationid" to "KBZN", "name" to "Bozeman", "temperature" to 21L, "pressure" to 30.1,
                "updatedat" to "2024-03-15T10:00:00Z"),
        ))))
        val response = wapiClient(enabled = false).newCall(
            Request.Builder().url(ipUrl("/v2/station/0/0/0")).header("authorization", "Bearer x").build()
        ).execute()

        val sent = server.takeRequest()
        assertEquals("token-1", sent.requestUrl!!.queryParameter("token"))
        assertNull(sent.getHeader("authorization"))
        // The app still reads the whole tile
        assertTrue(response.body!!.bytes().isNotEmpty())

        val saved = awaitOnMainLooper {
            var row = WeatherConditionTable.fetchFromIdentifierOrNew("KBZN")
            while (row.stationName.isEmpty()) {
                kotlinx.coroutines.delay(20)
                row = WeatherConditionTable.fetchFromIdentifierOrNew("KBZN")
            }
            row
        }
        assertEquals("Bozeman", saved.stationName)
        assertEquals(21f, saved.temperature)
        assertEquals(30.1f, saved.barometricPressure)
        // The tile's centre at zoom 0
        assertEquals(0f, saved.latitude, 1e-4f)
        assertEquals(0f, saved.longitude, 1e-4f)
    }

    @Test
    fun otherRequestsAndIdentityRequestsGoOutAsTheyAre() {
        server.enqueue(MockResponse().setBody("{}"))
        val client = wapiClient(enabled = true)
        client.newCall(Request.Builder().url(ipUrl("/v2/station/0/0/0")).header("authorization", "Bearer x").build())
            .execute().close()
        val sent = server.takeRequest()
        assertNull(sent.requestUrl!!.queryParameter("token"))
        assertEquals("Bearer x", sent.getHeader("authorization"))
        // The body was no tile, and nothing of it was saved
        assertEquals("", WeatherConditionTable.fetchFromIdentifierOrNew("KBZN").stationName)
    }

    @Test(expected = NumberFormatException::class)
    fun aStationPathWithoutTileCoordinatesFails() {
        server.enqueue(MockResponse().setBody(Buffer().write(stationTile(mapOf("stationid" to "KBZN")))))
        wapiClient(enabled = true).newCall(Request.Builder().url(ipUrl("/v2/station/latest")).build()).execute()
    }

    private fun stylesheetClient(): OkHttpClient {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(APIDatasource.SERVER_URL_SETTING, server.url("/").toString()).commit()
        return OkHttpClient.Builder().addInterceptor(StylesheetCacheInterceptor(app, viewerRepository("token-1"))).build()
    }

    @Test
    fun theStylesheetIsFetchedWithTheAppsHeadersCachedAndServedFromTheCacheWhenTheServerIsDown() {
        val client = stylesheetClient()
        server.enqueue(MockResponse().setBody("""{"version":8}""").setHeader("Cache-Control", "max-age=600"))
        val url = server.url("/v1/stylesheet")
        val fresh = client.newCall(Request.Builder().url(url).build()).execute()
        assertEquals("""{"version":8}""", fresh.body!!.string())
        assertNull(fresh.header("Cache-Control"))
        val sent = server.takeRequest()
        assertEquals("Bearer token-1", sent.getHeader("Authorization"))
        assertEquals("galrotra", sent.getHeader("ONX-Application-ID"))
        assertEquals("""{"version":8}""", File(app.filesDir, "latest.json").readText())

        server.shutdown()
        val cached = client.newCall(Request.Builder().url(url).build()).execute()
        assertEquals(200, cached.code)
        assertEquals("""{"version":8}""", cached.body!!.string())
    }

    @Test
    fun withTheServerDownAndNoCachedCopyTheBundledStylesheetIsServed() {
        val client = stylesheetClient()
        val url = server.url("/v1/stylesheet")
        server.shutdown()
        val bundled = client.newCall(Request.Builder().url(url).build()).execute()
        assertEquals(200, bundled.code)
        assertTrue(bundled.body!!.string().contains("\"version\": 8"))
    }

    @Test
    fun otherRequestsAndFailedStylesheetsPassThrough() {
        val client = stylesheetClient()
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setBody("tile"))
        assertEquals(503, client.newCall(Request.Builder().url(server.url("/v1/stylesheet")).build()).execute().code)
        assertFalse(File(app.filesDir, "latest.json").exists())
        val tile = client.newCall(Request.Builder().url(server.url("/v1/tiles/1")).build()).execute()
        assertEquals("tile", tile.body!!.string())
        server.takeRequest()
        assertNull(server.takeRequest().getHeader("ONX-Application-ID"))
    }
}

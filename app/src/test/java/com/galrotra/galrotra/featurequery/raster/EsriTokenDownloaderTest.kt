package com.galrotra.galrotra.featurequery.raster

import com.galrotra.stubs.rest.RestStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Raster layer queries: the token a secured map server hands out for a layer's credentials.
 */
@RunWith(RobolectricTestRunner::class)
class EsriTokenDownloaderTest {
    private val server = RestStandInServer()

    @After
    fun tearDown() = server.close()

    /**
     * expires is compared with System.currentTimeMillis(), so +60_000 is a token that lasts one
     * more minute and -1 is one already expired.
     */
    private fun tokenAnswer(token: String, expires: Long) =
        server.answer("GET", "/arcgis/tokens/", body = """{"token":"$token","expires":$expires}""")

    @Test
    fun fetchesATokenOnceWhileItLasts() {
        tokenAnswer("t-1", System.currentTimeMillis() + 60_000)

        assertEquals("t-1", EsriTokenDownloader.getTokenOrNull(server.baseUrl, "ranger rick", "p&ss"))
        // The second call must be answered from the cache, as the single request below shows.
        assertEquals("t-1", EsriTokenDownloader.getTokenOrNull(server.baseUrl, "ranger rick", "p&ss"))

        val request = server.requests.single()
        // Form encoding turns the space into "+" and the "&" into "%26", so the password cannot
        // split the query into extra parameters.
        assertTrue(request.query!!, request.query!!.contains("request=getToken&username=ranger+rick&password=p%26ss&f=json"))
    }

    @Test
    fun fetchesAgainOnceTheTokenExpired() {
        tokenAnswer("old", System.currentTimeMillis() - 1)
        EsriTokenDownloader.getTokenOrNull(server.baseUrl, "expired", "secret")
        // Replaces the answer for later requests; the expired token was already handed out.
        tokenAnswer("new", System.currentTimeMillis() + 60_000)

        assertEquals("new", EsriTokenDownloader.getTokenOrNull(server.baseUrl, "expired", "secret"))
        // Counts every request across both calls.
        assertEquals(3, server.requests.size)
    }

    @Test
    fun noCredentialsNoToken() {
        // A null username or an empty password both give null before any request is made.
        assertNull(EsriTokenDownloader.getTokenOrNull(server.baseUrl, null, "secret"))
        assertNull(EsriTokenDownloader.getTokenOrNull(server.baseUrl, "user", ""))
        assertTrue(server.requests.isEmpty())
    }
}

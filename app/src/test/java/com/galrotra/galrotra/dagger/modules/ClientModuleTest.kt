/*
 * Builds the layer-service OkHttp client through the generated provider factory, points an LMSApi
 * at a MockWebServer and runs two syncs. The first response carries an ETag and a runtime with one
 * layer; the second is a 304. The test checks that the first request sent no If-None-Match and the
 * second sent the saved ETag. It also checks that the layers from the first sync survive the 304.
 * The server and the database are closed after each test.
 */
package com.galrotra.galrotra.dagger.modules

import com.galrotra.flipper.util.OnxFlipperHelper
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.layers.lms.LmsNetworkInterceptor
import com.galrotra.galrotra.map.interceptors.ONXEnvironmentInterceptor
import galrotra.layermanagementservice.data.network.LMSApi
import galrotra.layermanagementservice.data.repository.LMSRepositoryImpl
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.sync.LMSSynchronizer
import galrotra.layermanagementservice.data.usecases.SaveUserLayersUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClientModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * One provider is shared by the interceptor, the save use case and the repository, so all of
     * them see the same stored ETag and layers.
     */
    private val lmsDatabase = LMSDatabaseProvider(app)

    @After
    fun close() {
        server.shutdown()
        lmsDatabase().close()
    }

    @Test
    fun theLayerServicesClientAsksWithTheSavedEtagAndAnUnchangedRuntimeKeepsTheLayers() {
        server.enqueue(MockResponse().setHeader("ETag", "runtime-1").setBody(RUNTIME))
        // A 304 carries no body, so any layers found afterwards can only come from the first sync.
        server.enqueue(MockResponse().setResponseCode(304))
        val client = ClientModule_ProvidesLMSOkHttpClientFactory.providesLMSOkHttpClient(
            OkHttpClient(), LmsNetworkInterceptor(lmsDatabase),
            ONXEnvironmentInterceptor(APIDatasource(app, OkHttpClient())), OnxFlipperHelper(),
        )
        val synchronizer = LMSSynchronizer(LMSApi.create(server.url("/").toString(), client), SaveUserLayersUseCase(lmsDatabase))

        // Each runBlocking waits for its sync to finish, so the first ETag is stored before the
        // second request is sent.
        runBlocking(Dispatchers.IO) { synchronizer.sync("elite") }
        runBlocking(Dispatchers.IO) { synchronizer.sync("elite") }

        // takeRequest hands back requests in the order the server received them: first the sync
        // without an ETag, then the conditional one.
        assertNull(server.takeRequest().getHeader("If-None-Match"))
        assertEquals("runtime-1", server.takeRequest().getHeader("If-None-Match"))
        // The only layer in RUNTIME is elk, whose products include elite, the product passed to
        // sync.
        assertEquals(listOf("elk"), runBlocking { LMSRepositoryImpl(lmsDatabase).userLayers.first().map { it.userLayerId } })
    }

    private companion object {
        /**
         * One tag and one layer, elk, tagged land and offered to elite.
         */
        val RUNTIME = """{"tags":[{"tagId":"land","type":"category","metadata":{"name":"Land"}}],
            "layers":[{"layerId":"elk","name":"elk","description":"","thumbnailUrl":"","previewUrl":"",
            "availableOffline":true,"showByDefault":true,"products":["elite"],"tagIds":["land"],"filters":null,
            "mutuallyExclusiveIds":[],"styleLayerIds":[],"disables":[]}]}"""
    }
}

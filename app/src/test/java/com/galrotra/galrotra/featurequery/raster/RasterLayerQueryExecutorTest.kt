package com.galrotra.galrotra.featurequery.raster

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galrotra.galrotra.featurequery.LayerAttribute
import com.galrotra.galrotra.featurequery.LayerInfo
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.stubs.rest.RestStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Raster layer queries: a tapped point asked of each raster layer's map server (its identify call). */
@RunWith(RobolectricTestRunner::class)
class RasterLayerQueryExecutorTest {
    private val server = RestStandInServer()
    /**
     * Built with the application context; the layer model supplies the server address.
     */
    private val executor = RasterLayerQueryExecutor(ApplicationProvider.getApplicationContext<Application>())

    @After
    fun tearDown() = server.close()

    private fun layer() = LayerModel().apply {
        name = "Parcels"
        serviceId = 3
        url = "${server.baseUrl}arcgis/rest/services/parcels/MapServer"
        // OWNER is placed first; attributes not named here follow it.
        attributesOrder = "OWNER"
        // OBJECTID is removed. Traced: the answer's ACRES, OBJECTID and OWNER become OWNER then
        // ACRES.
        attributesFilter = "OBJECTID"
    }

    private fun query(): Pair<List<LayerInfo>, List<ONXGeometry>> {
        // The callback may run on another thread; countDown after the assignment lets await see
        // the answer.
        val done = CountDownLatch(1)
        var answer: Pair<List<LayerInfo>, List<ONXGeometry>>? = null
        executor.doOkHttpFeatureQuery(
            ONXGeometry.ONXPoint(44.6, -110.5),
            listOf(layer()),
            ONXGeometry.ONXEnvelope(ONXGeometry.ONXPoint(44.5, -110.6), ONXGeometry.ONXPoint(44.7, -110.4)),
            scale = 50_000.0,
            width = 1080,
            height = 1920,
        ) { answer = it; done.countDown() }
        // Fails after 10 seconds instead of hanging if the callback never runs.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return answer!!
    }

    @Test
    fun theLayersFoundAtThePointComeWithTheirAttributesInTheLayersOrder() {
        server.answer(
            "GET", "/arcgis/rest/services/parcels/MapServer/identify",
            body = """{"results":[{"layerId":3,"layerName":"Parcels","value":"Smith","displayFieldName":"OWNER",
                "attributes":{"ACRES":"40","OBJECTID":"9","OWNER":"Smith"},"geometryType":"esriGeometryPoint",
                "geometry":{"x":-110.5,"y":44.6,"spatialReference":{"wkid":4326}}}]}""",
        )

        val (layers, geometries) = query()

        assertEquals("Parcels", layers.single().name)
        assertEquals(listOf(LayerAttribute("OWNER", "Smith"), LayerAttribute("ACRES", "40")), layers.single().attributes)
        assertEquals(1, geometries.size)
        // Decoded first, so "layers=visible:3" matches however the colon was encoded; 3 is the
        // layer's serviceId.
        assertTrue(URLDecoder.decode(server.requests.single().query!!, "UTF-8").contains("layers=visible:3"))
    }

    @Test
    fun aRefusedQueryFindsNothing() {
        server.answer("GET", "/arcgis/rest/services/parcels/MapServer/identify", status = 500, body = "{}")

        // A refused query still calls back, with an empty list of layers and an empty list of
        // geometries.
        assertEquals(emptyList<LayerInfo>() to emptyList<ONXGeometry>(), query())
    }
}

/*
 * Runs UpdateLayersUseCase against a Robolectric LMS database and a Mapbox Style held in memory.
 * The @Before step writes two stylesheet layers straight into stylesheet_layers. It then saves the
 * user layer "units", which carries its own gmu filter, through SaveUserLayersUseCase. It also
 * puts background and old-layer on the style. Every call to update sends the same style change:
 * add the units source and both layers, and remove old-layer. Only the offline flag and the user
 * layers switched on or off vary. The assertions read sources, layer order and layer properties
 * back from the style.
 */
package com.galrotra.galrotra.map.usecases

import com.mapbox.bindgen.Value
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import galrotra.layermanagementservice.LMSSubscription
import galrotra.layermanagementservice.SubscriptionLevel
import galrotra.layermanagementservice.data.helpers.FilterMapper
import galrotra.layermanagementservice.data.network.responses.FilterResponse
import galrotra.layermanagementservice.data.network.responses.RawJson
import galrotra.layermanagementservice.data.network.responses.RuntimeResponse
import galrotra.layermanagementservice.data.network.responses.TagResponse
import galrotra.layermanagementservice.data.network.responses.UserLayerResponse
import galrotra.layermanagementservice.data.repository.LMSRepositoryImpl
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.usecases.PublicLandsFilterMapper
import galrotra.layermanagementservice.data.usecases.SaveUserLayersUseCase
import galrotra.layermanagementservice.domain.OnLayer
import galrotra.layermanagementservice.domain.OnLayerIncrementalChange
import galrotra.layermanagementservice.domain.StylesheetIncrementalChange
import galrotra.layermanagementservice.domain.StylesheetLayer
import galrotra.layermanagementservice.domain.StylesheetSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpdateLayersUseCaseTest {
    private val provider = LMSDatabaseProvider(RuntimeEnvironment.getApplication())
    /**
     * The filter assertions rest on how this mapper merges the user layer's filter with a style
     * layer's own.
     */
    private val updateLayers = UpdateLayersUseCase(Dispatchers.Unconfined, LMSRepositoryImpl(provider), FilterMapper(PublicLandsFilterMapper()))
    private val subscription = LMSSubscription(SubscriptionLevel.PREMIUM)
    private val style = Style()

    /**
     * Only units-fill has a filter of its own. units-line has none and is marked unavailable
     * offline. old-layer, draw order 0, exists only to be removed.
     */
    private val unitsFill = styleLayer("units-fill", 1, filter = """["==","kind","unit"]""")
    private val unitsLine = styleLayer("units-line", 2, availableOffline = false)
    private val oldLayer = styleLayer("old-layer", 0)

    @Before
    fun userLayerWithAFilterStoredAndAStyleOnTheMap() = runBlocking {
        // The rows go in through SQL on the open helper. The filter is stored as JSONArray text,
        // or SQL NULL when the layer has none.
        provider().openHelper.writableDatabase.apply {
            listOf(unitsFill, unitsLine).forEach {
                execSQL(
                    "INSERT INTO stylesheet_layers (stylesheetLayerId, type, drawOrder, filter) VALUES (?, ?, ?, ?)",
                    arrayOf(it.stylesheetLayerId, it.type, it.drawOrder, it.filter?.toString()),
                )
            }
        }
        // The user layer names units-fill and units-line. Its one filter, "gmu", holds the
        // expression the tests expect to find on those layers after update.
        val units = UserLayerResponse(
            "units", "Units", "", "", "", true, true, listOf("premium"), listOf("hunting"),
            listOf(FilterResponse("gmu", RawJson("""["==","unit","7"]"""), emptyList())), emptyList(),
            listOf("units-fill", "units-line"), emptyList(),
        )
        // Saved for the premium level under etag-1, matching the PREMIUM subscription that update
        // passes.
        SaveUserLayersUseCase(provider)("etag-1", RuntimeResponse(listOf(TagResponse("hunting", "collection", null)), listOf(units)), "premium")
        // old-layer must already be on the style so that its removal can be seen. LayerPosition
        // with three nulls adds each layer on top.
        listOf("background", "old-layer").forEach { id ->
            style.addStyleLayer(Value.fromJson("""{"id":"$id","type":"background"}""").value!!, LayerPosition(null, null, null))
        }
    }

    @After
    fun close() = provider().close()

    /**
     * Both user layer change lists default to empty, so a call can switch the user layer on, off,
     * or leave it alone.
     */
    private fun update(isOffline: Boolean, added: List<OnLayer> = emptyList(), removed: List<OnLayer> = emptyList()) = runBlocking {
        updateLayers(
            UpdateLayersUseCase.Input(
                style = style,
                layerIdsByDrawOrder = listOf("background", "units-fill", "units-line"),
                styleChanges = StylesheetIncrementalChange(
                    addedLayers = listOf(unitsFill, unitsLine),
                    addedSources = setOf(StylesheetSource("units", "vector", 4.0, 14.0, listOf("https://tiles/{z}/{x}/{y}"), 512, null, null)),
                    removedLayers = listOf(oldLayer),
                    removedSources = emptyList(),
                ),
                isOffline = isOffline,
                onLayerChanges = OnLayerIncrementalChange(added, removed),
                lmsSubscription = subscription,
            )
        )
    }

    /**
     * toJson of a string Value keeps its quotes, so visibility is compared as "\"none\"" rather
     * than "none".
     */
    private fun property(layerId: String, name: String) = style.getStyleLayerProperty(layerId, name).value.toJson()

    @Test
    fun addsTheSourcesAndLayersInDrawOrderHidesRemovedOnesAndFiltersTheUserLayer() {
        update(isOffline = true, added = listOf(OnLayer("units")))

        assertEquals(listOf("units"), style.styleSources.map { it.id })
        // old-layer is still listed: a removed layer is hidden, not taken off the style.
        assertEquals(listOf("background", "old-layer", "units-fill", "units-line"), style.styleLayers.map { it.id })
        assertEquals("\"none\"", property("old-layer", "visibility"))
        assertEquals("\"visible\"", property("units-fill", "visibility"))
        // Offline, a layer not available offline is hidden.
        assertEquals("\"none\"", property("units-line", "visibility"))
        // The user layer's filter joins the style layer's own, or stands alone.
        assertEquals(JSONArray("""["all",["==","kind","unit"],["==","unit","7"]]""").toString(), property("units-fill", "filter"))
        assertEquals("""["==","unit","7"]""", property("units-line", "filter"))
    }

    @Test
    fun switchingTheUserLayerOffRestoresEachLayersOwnFilterOrKeepsTheOneItHas() {
        update(isOffline = false, added = listOf(OnLayer("units")))
        // The second call adds the same source and layers again while switching the user layer
        // off.
        update(isOffline = false, removed = listOf(OnLayer("units")))

        // Added again, nothing stands twice; online, every layer shows.
        assertEquals(listOf("units"), style.styleSources.map { it.id })
        assertEquals(4, style.styleLayers.size)
        assertEquals("\"visible\"", property("units-line", "visibility"))
        assertEquals("""["==","kind","unit"]""", property("units-fill", "filter"))
        // A layer with no filter of its own gets an empty one, which is refused.
        assertEquals("""["==","unit","7"]""", property("units-line", "filter"))
    }

    /**
     * Every layer built here is a fill and points at "units", the id of the source that update
     * adds.
     */
    private fun styleLayer(id: String, drawOrder: Int, filter: String? = null, availableOffline: Boolean = true) =
        StylesheetLayer(id, "fill", drawOrder, "units", "units", null, null, null, null, filter?.let { JSONArray(it) }, null, availableOffline)
}

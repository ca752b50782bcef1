/*
 * Saves runtime responses of tags and user layers for the premium product and checks the stored
 * rows: layers with their tags, filters and joins, which layers are switched on, and the stored
 * etag. Each test stores the units-fill stylesheet layer first, because joins and exclusions that
 * point at a stylesheet layer which is not stored are left out. Saving twice shows layers updated,
 * layers no longer listed dropped and layers outside the subscription switched off, and a third
 * test shows mutual exclusion and disabling acting against layers already on.
 */
package galrotra.layermanagementservice.data.usecases

import galrotra.layermanagementservice.data.network.responses.FilterResponse
import galrotra.layermanagementservice.data.network.responses.RawJson
import galrotra.layermanagementservice.data.network.responses.RuntimeResponse
import galrotra.layermanagementservice.data.network.responses.TagResponse
import galrotra.layermanagementservice.data.network.responses.UserLayerResponse
import galrotra.layermanagementservice.data.room.LMSDatabase
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.domain.Filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SaveUserLayersUseCaseTest {
    private val provider = LMSDatabaseProvider(RuntimeEnvironment.getApplication())
    /**
     * A getter, so every use goes through the provider.
     */
    private val database: LMSDatabase get() = provider()
    private val saveUserLayers = SaveUserLayersUseCase(provider)
    private val tags = listOf(TagResponse("hunting", "collection", RawJson("""{"label":"Hunting"}""")))
    /**
     * Excludes units-fill, which is stored, and gone, which is not.
     */
    private val unitFilter = FilterResponse("gmu", RawJson("""["==","unit","7"]"""), listOf("units-fill", "gone"))

    @Before
    fun stylesheetLayerStored() {
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO stylesheet_layers (stylesheetLayerId, type, drawOrder) VALUES (?, ?, ?)",
            arrayOf("units-fill", "fill", 1),
        )
    }

    @After
    fun close() = database.close()

    /**
     * Saves the given layers with the shared tags under the etag for the premium product, blocking
     * until the save is done.
     */
    private fun save(etag: String, vararg layers: UserLayerResponse) =
        runBlocking { saveUserLayers(etag, RuntimeResponse(tags, layers.toList()), "premium") }

    private fun layersOfTag() = runBlocking {
        // Reads the hunting tag's layers through the DAO, converted for premium and sorted by id
        // so that destructuring and indexing are stable.
        database.userLayerDao().getUserLayersForTagId("hunting").first().map { it.toDto("premium") }.sortedBy { it.userLayerId }
    }

    @Test
    fun savesLayersTagsFiltersAndJoinsFromTheRuntime() {
        save(
            "etag-1",
            layer("units", filters = listOf(unitFilter), styleLayerIds = listOf("units-fill", "gone")),
            layer("roads", showByDefault = false),
        )

        // Sorted by id, roads comes before units.
        val (roads, units) = layersOfTag()
        assertEquals(true, units.layerOn)
        assertEquals(true, units.hasAccess)
        assertEquals(true, units.enabled)
        // The stored filter keeps its name and JSON but reads back with null excluded ids, since
        // exclusions are held in their own table.
        assertEquals(listOf(Filter("gmu", """["==","unit","7"]""", null)), units.filters)
        assertEquals("Hunting", units.tags.single().metadata?.getString("label"))
        // Not shown by default: stored but not switched on.
        assertEquals(false, roads.layerOn)
        // Joins to a missing stylesheet layer are left out and only logged.
        assertEquals(listOf("units|units-fill"), database.column("SELECT layer_id || '|' || preflight_layer_id FROM user_layer_stylesheet_layers"))
        // Filter ids start at 1, and only the exclusion of the stored units-fill is kept, just as
        // with the joins.
        assertEquals(listOf("1|units-fill"), database.column("SELECT filter_id || '|' || style_id FROM filter_excludes_stylesheet_layers"))
        // The runtime table holds the etag of the save.
        assertEquals(listOf("etag-1"), database.column("SELECT runtime_response FROM runtime"))
    }

    @Test
    fun savingAgainUpdatesLayersRebuildsFiltersAndDropsWhatIsGone() {
        val zoneFilter = FilterResponse("gmu", RawJson("""["==","zone","2"]"""), emptyList())
        // First save: units with two filters, plus roads and elk.
        save("etag-1", layer("units", filters = listOf(unitFilter, zoneFilter)), layer("roads"), layer("elk"))
        save(
            "etag-2",
            layer("units", filters = listOf(unitFilter), name = "Units 2024"),
            layer("elk", products = listOf("elite")),
        )

        val layers = layersOfTag()
        // roads is no longer listed: marked deleted and left out.
        assertEquals(listOf("elk", "units"), layers.map { it.userLayerId })
        // The renamed units is updated in place.
        assertEquals("Units 2024", layers[1].name)
        // elk is no longer in the user's subscription: switched off.
        assertEquals(listOf("roads", "units"), database.column("SELECT on_layer_id FROM on_layers ORDER BY 1"))
        // The filters are rebuilt from the new runtime and numbered from 1 again.
        assertEquals(listOf("units|1"), database.column("SELECT layer_id || '|' || filter_id FROM user_layer_filters"))
        // The etag is replaced rather than added alongside the old one.
        assertEquals(listOf("etag-2"), database.column("SELECT runtime_response FROM runtime"))
    }

    @Test
    fun newLayersGiveWayToTheLayersThatAreOn() {
        // units is saved alone first, so it is already on before the others arrive.
        save("etag-1", layer("units"))
        save(
            "etag-2",
            layer("units", mutuallyExclusiveIds = listOf("zones"), disables = listOf("points")),
            layer("zones"),
            layer("points"),
        )

        // zones can't be on beside units; points is on but deactivated by units.
        assertEquals(listOf("points", "units"), database.column("SELECT on_layer_id FROM on_layers ORDER BY 1"))
        // Each deactivation row names the deactivated layer and the layer that disabled it.
        assertEquals(listOf("points|units"), database.column("SELECT deactivated_layer_id || '|' || disabled_by_layer_id FROM deactivated_layers"))
        // A deactivated layer reads back as not enabled.
        assertEquals(false, layersOfTag().single { it.userLayerId == "points" }.enabled)
    }
}

/*
 * Saves two hunting-tagged layers outside the premium subscription, so none start on, then toggles
 * the tag and checks the on_layers and active_tags tables. Showing the tag turns on its layers
 * shown by default and records the tag as active, and hiding turns them off and clears it.
 * Toggling an unknown tag, or a tag already in the requested state, changes nothing, and a further
 * test checks that switching on a mutually exclusive layer also clears the deactivations made by
 * the layer it turned off.
 */
package galrotra.layermanagementservice.data.usecases

import galrotra.layermanagementservice.LMSSubscription
import galrotra.layermanagementservice.SubscriptionLevel
import galrotra.layermanagementservice.data.network.responses.RuntimeResponse
import galrotra.layermanagementservice.data.network.responses.TagResponse
import galrotra.layermanagementservice.data.room.LMSDatabase
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.room.lookups.OnLayerLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ToggleTagUseCaseTest {
    private val provider = LMSDatabaseProvider(RuntimeEnvironment.getApplication())
    private val database: LMSDatabase get() = provider()
    /**
     * The tag use case switches layers through its own ToggleLayersUseCase and is given the IO
     * dispatcher.
     */
    private val toggleTag = ToggleTagUseCase(provider, ToggleLayersUseCase(provider), Dispatchers.IO)
    private val subscription = LMSSubscription(SubscriptionLevel.PREMIUM)

    @Before
    fun layersSaved() = runBlocking {
        // Neither layer is in the user's subscription, so saving switches none on.
        SaveUserLayersUseCase(provider)(
            "etag",
            RuntimeResponse(
                listOf(TagResponse("hunting", "collection", null)),
                listOf(layer("units", products = listOf("elite")), layer("roads", showByDefault = false, products = listOf("elite"))),
            ),
            "premium",
        )
    }

    @After
    fun close() = database.close()

    private fun onLayers() = database.column("SELECT on_layer_id FROM on_layers")

    private fun activeTags() = database.column("SELECT tag_id FROM active_tags")

    @Test
    fun showingATagSwitchesOnItsDefaultLayersAndHidingSwitchesThemOff() = runBlocking {
        toggleTag(subscription, "hunting", true)
        // Only units is shown by default, so roads stays off.
        assertEquals(listOf("units"), onLayers())
        assertEquals(listOf("hunting"), activeTags())

        toggleTag(subscription, "hunting", false)
        assertEquals(emptyList<String>(), onLayers())
        assertEquals(emptyList<String>(), activeTags())
    }

    @Test
    fun anUnknownTagOrOneAlreadyInTheStateChangesNothing() = runBlocking {
        // fishing isn't a saved tag, so nothing becomes active.
        toggleTag(subscription, "fishing", true)
        assertEquals(emptyList<String>(), activeTags())

        toggleTag(subscription, "hunting", true)
        // Removing units directly leaves the tag marked active, so the second show does nothing
        // and units stays off.
        database.userLayerDao().removeOnLayers(OnLayerLookup("units"))
        toggleTag(subscription, "hunting", true)
        assertEquals(emptyList<String>(), onLayers())
    }

    @Test
    fun switchingOnAMutuallyExclusiveLayerLiftsWhatTheSwitchedOffLayerDisabled() = runBlocking {
        val units = layer("units", mutuallyExclusiveIds = listOf("zones"), disables = listOf("roads"))
        // Re-saves units so that it excludes zones and disables roads, with zones off by default.
        SaveUserLayersUseCase(provider)("etag-2", RuntimeResponse(emptyList(), listOf(units, layer("zones", showByDefault = false), layer("roads"))), "premium")
        // Turning units on deactivates roads.
        ToggleLayersUseCase(provider)(subscription, setOf("units"), true)
        // Turning zones on switches units off, and the deactivation units caused goes with it.
        ToggleLayersUseCase(provider)(subscription, setOf("zones"), true)
        assertEquals(emptyList<String>(), database.column("SELECT deactivated_layer_id FROM deactivated_layers"))
    }
}

/*
 * Builds a real LmsClient on the Robolectric application, a Room LMS database, a test WorkManager
 * and preferences seeded with a membership level and subscription states, then drives the hunt
 * layer mappers and HuntLayersRepository through it. The first test hands in-memory tags and
 * layers straight to HuntTreeStructureMapper and HuntTreeCollectionsMapper, checking order and
 * access for each level. The second test saves a runtime response into the LMS database and
 * watches the repository's flows as a collection and a single layer are switched. The scope and
 * the database opened for each instance are shut in close after every test.
 */
package com.galrotra.hunt.layers

import android.content.Context
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.layers.lms.LmsSplitProviderImpl
import com.galrotra.galrotra.layers.lms.sync.LmsSyncWorkManager
import com.galrotra.galrotra.offline.OfflineMapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.hunt.layers.data.HuntLayersRepository
import com.galrotra.hunt.layers.domain.UICollectionChild
import com.galrotra.hunt.layers.domain.mappers.HuntCollectionMapper
import com.galrotra.hunt.layers.domain.mappers.HuntLayerGroupMapper
import com.galrotra.hunt.layers.domain.mappers.HuntLayerMapper
import com.galrotra.hunt.layers.domain.mappers.HuntTreeCollectionsMapper
import com.galrotra.hunt.layers.domain.mappers.HuntTreeStructureMapper
import com.galrotra.hunt.layers.domain.usecase.findLayerDetailById
import com.galrotra.testing.latestOf
import com.galrotra.testing.untilOnMainLooper
import galrotra.layermanagementservice.data.network.responses.RawJson
import galrotra.layermanagementservice.data.network.responses.RuntimeResponse
import galrotra.layermanagementservice.data.network.responses.TagResponse
import galrotra.layermanagementservice.data.helpers.FilterMapper
import galrotra.layermanagementservice.data.repository.LMSRepositoryImpl
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.usecases.PublicLandsFilterMapper
import galrotra.layermanagementservice.data.usecases.SaveUserLayersUseCase
import galrotra.layermanagementservice.data.usecases.layer
import galrotra.layermanagementservice.domain.Tag
import galrotra.layermanagementservice.domain.UserLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * The hunt layers: their collections as the screens get them (state collections open to the
 * states of the user's membership, groups holding their layers, collections that are on first),
 * switched on and off through the layer management service's store.
 */
@RunWith(RobolectricTestRunner::class)
class HuntLayersTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same provider goes to LMSRepositoryImpl and SaveUserLayersUseCase, so both read and
     * write one store; close calls it to reach the database it shuts.
     */
    private val lmsDatabase = LMSDatabaseProvider(app)
    /**
     * A SupervisorJob keeps one failed child from cancelling the others; the repository and the
     * latestOf collectors all run on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun close() {
        // Cancelling first stops the collectors started on scope before the database they read
        // from is closed.
        scope.cancel()
        lmsDatabase().close()
    }

    /**
     * The level and the state set are written with commit, which is synchronous, before
     * ViewerRepository and StateRepository are built from the same preferences. The only
     * subscription state is US-MT, so the level decides whether MT and WY open.
     */
    private fun lmsClient(level: String): LmsClient {
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_LEVEL, level)
            .putStringSet(StateRepository.KEY_SUBSCRIPTION_STATES, setOf("US-MT")).commit()
        // This must run before WorkManager.getInstance below, which otherwise has no instance to
        // return in a test.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val preferences = PreferencesDatasource(app)
        val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
        val employeeSettings = EmployeeSettings(preferences, viewer)
        // Every call on this proxy throws "not read", so any path that touches offline maps fails
        // loudly instead of passing quietly.
        val offlineMaps = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OfflineMapRepository::class.java)) { _, _, _ -> error("not read") } as OfflineMapRepository
        return LmsClient(
            viewer, LMSRepositoryImpl(lmsDatabase), StateRepository(app), SplitSDKProvider(app, employeeSettings, viewer),
            preferences, LmsSyncWorkManager(WorkManager.getInstance(app)), LmsSplitProviderImpl(employeeSettings, preferences, offlineMaps),
            FilterMapper(PublicLandsFilterMapper()),
        )
    }

    private fun collectionsMapper(lmsClient: LmsClient): HuntTreeCollectionsMapper {
        val layerMapper = HuntLayerMapper()
        // One HuntLayerMapper is shared by the group mapper, the collection mapper and the tree
        // mapper, so all of them map layers alike.
        return HuntTreeCollectionsMapper(HuntCollectionMapper(HuntLayerGroupMapper(layerMapper), layerMapper, lmsClient), layerMapper, lmsClient, Dispatchers.Default)
    }

    /**
     * The metadata carries the type and the id upper-cased as its label, so tag("elk", "group")
     * gets the label "ELK" that the first test checks on the group.
     */
    private fun tag(id: String, type: String, on: Boolean = false) =
        Tag(id, type, JSONObject().put("type", type).put("label", id.uppercase()), on)

    /**
     * Every layer has access, is enabled, starts off and is not shown by default, so in the first
     * test being "on" comes only from the tags.
     */
    private fun userLayer(id: String, vararg tags: Tag) = UserLayer(
        userLayerId = id, description = "", name = id, thumbnailUrl = "", previewUrl = "", hasAccess = true,
        enabled = true, layerOn = false, filters = emptyList(), tags = tags.toList(), products = emptyList(),
        availableOffline = false, showByDefault = false,
    )

    @Test
    fun stateCollectionsOpenToTheMembershipsStatesAndCollectionsOnComeFirst() = runBlocking {
        val montana = tag("MT", "state")
        val wyoming = tag("WY", "state")
        val species = tag("species", "other", on = true)
        val elk = tag("elk", "group", on = true)
        val tags = listOf(montana, wyoming, species, elk)
        val layers = listOf(
            userLayer("mt-units", montana), userLayer("wy-units", wyoming),
            userLayer("elk-range", species, elk), userLayer("elk-winter", species, elk), userLayer("private-land", tag("root_layers", "root")),
        )
        // The collection tag ids go in as MT, WY, species, and each layer id is mapped to its
        // tags; the result is turned around so that the collection that is on comes first.
        val tree = HuntTreeStructureMapper()(listOf("MT", "WY", "species"), layers.associate { it.userLayerId to it.tags })

        val premium = collectionsMapper(lmsClient("PREMIUM"))(tree, tags, layers).children
        // The root layer has no collection tag, so only the three collections come; the one on leads
        assertEquals(listOf("species", "MT", "WY"), premium.map { it.id })
        // With PREMIUM and only US-MT among the states, species (not a state) and MT open while WY
        // stays shut.
        assertEquals(listOf(true, true, false), premium.map { it.hasAccess })
        val speciesCollection = premium.first() as UICollectionChild.LayerCollection
        val elkGroup = speciesCollection.children.single() as UICollectionChild.LayerGroup
        assertEquals("ELK" to listOf("elk-range", "elk-winter"), elkGroup.metadata.label to elkGroup.children.map { it.id })
        // A group's id finds the group itself, while the id of a layer inside it gives null, as
        // the next line checks.
        assertEquals(elkGroup, findLayerDetailById(speciesCollection, "elk"))
        assertEquals(null, findLayerDetailById(speciesCollection, "elk-range"))

        // Elite opens every state; the basic membership none
        assertEquals(listOf(true, true, true), collectionsMapper(lmsClient("ELITE"))(tree, tags, layers).children.map { it.hasAccess })
        // BASIC still opens the species collection, which is not a state, so only the first entry
        // is true.
        assertEquals(listOf(true, false, false), collectionsMapper(lmsClient("BASIC"))(tree, tags, layers).children.map { it.hasAccess })
    }

    @Test
    fun aCollectionSwitchedOnShowsItsDefaultLayersAndALayerIsSwitchedOffAlone() {
        // Builds the metadata each tag response carries; its label becomes the collection label
        // checked below.
        fun json(type: String, label: String) = RawJson("""{"type":"$type","label":"$label"}""")
        runBlocking {
            // Writes two collection tags and three layers for "elite" into the shared database
            // before the client or the repository exists.
            SaveUserLayersUseCase(lmsDatabase)(
                "etag",
                RuntimeResponse(
                    listOf(TagResponse("species", "collection", json("other", "Species")), TagResponse("MT", "collection", json("state", "Montana"))),
                    listOf(layer("elk-range", tagIds = listOf("species")), layer("mule-deer", tagIds = listOf("species")), layer("mt-units", tagIds = listOf("MT"))),
                ),
                "elite",
            )
        }
        val client = lmsClient("ELITE")
        val layerMapper = HuntLayerMapper()
        val repository = HuntLayersRepository(
            scope, Dispatchers.IO, HuntTreeStructureMapper(), collectionsMapper(client), HuntLayerGroupMapper(layerMapper), layerMapper, client,
        )
        // latestOf keeps the newest emission collected on scope, and get reads it from the test
        // thread.
        val collections = scope.latestOf(repository.uiLayerCollections)
        // The repository fills in asynchronously on Dispatchers.IO, so the test waits for both
        // collections before reading them.
        untilOnMainLooper { collections.get()?.size == 2 }
        // While both collections are off, they come in the saved order, Species then Montana.
        assertEquals(listOf("Species", "Montana"), collections.get()!!.map { it.metadata.label })

        val montana = collections.get()!!.single { it.id == "MT" }
        runBlocking { repository.toggleUICollectionChild(montana, true) }
        // Once Montana is on, it moves to the front, the same on-first rule as in the first test.
        untilOnMainLooper { collections.get()?.firstOrNull()?.let { it.id == "MT" && it.isOn } == true }
        assertEquals(true, runBlocking { repository.getLayer("mt-units").first() }!!.isOn)
        // Switching the collection on also switched its one layer on, as both the layer flow and
        // the collection flow show.
        assertEquals(true, runBlocking { repository.getLayerCollection("MT").first() }!!.children.single().isOn)

        val elkRange = (collections.get()!!.single { it.id == "species" } as UICollectionChild.LayerCollection).children.first { it.id == "elk-range" }
        runBlocking { repository.toggleUICollectionChild(elkRange, true) }
        untilOnMainLooper { runBlocking { repository.getLayer("elk-range").first() }?.isOn == true }
        // Switching Montana off must turn off only its own layers; elk-range, switched on by
        // itself, stays on.
        runBlocking { repository.toggleUICollectionChild(montana, false) }
        untilOnMainLooper { runBlocking { repository.getLayer("mt-units").first() }?.isOn == false }
        assertEquals(true, runBlocking { repository.getLayer("elk-range").first() }!!.isOn)
        // An id the store has never held gives null and does not throw.
        assertEquals(null, runBlocking { repository.getLayer("moose").first() })
    }
}

package com.galrotra.galrotra.sharing

import android.content.Context
import android.preference.PreferenceManager
import com.galrotra.common.migration.MarkupType
import com.galrotra.contentitem.data.di.ContentItemDataModule
import com.galrotra.contentitem.data.repository.UserCreatedContentRepository
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.content.domain.useCase.markups.FetchMarkupUseCase
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.contentCount
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableMarkup
import com.galrotra.galrotra.sharing.domain.usecases.FetchCollectionContentUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchPayloadNameUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchShareAuthorFromIdUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableCollectionsUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableContentUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableMarkupsUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableRoutesUseCase
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.legacyWrapperMarkupRepository
import com.galrotra.testing.untilOnMainLooper
import com.google.gson.JsonParser
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What was shared, through the sharing use cases on the content repository: its name, its author, and deleting it. */
@RunWith(RobolectricTestRunner::class)
class SharedContentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val rest = RestStandInServer()
    private val preferences = PreferencesDatasource(app)
    /**
     * One database instance backs both the content repository and the markup repository, so writes
     * through one are seen by the other. It is closed after each test.
     */
    private val database = ContentItemDataModule().providesUserCreatedContentDatabase(app)
    private val store = UserCreatedContentRepository(database)
    private val xgps = run {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        XgpsApiModule.provideXgpsAPI(OkHttpClient(), app)
    }
    /**
     * The viewer id is committed before the repository is created, so the viewer starts as
     * viewer-1, the same owner the stored folder and waypoint use.
     */
    private val viewers: ViewerRepository by lazy {
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_UUID, "viewer-1").commit()
        ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient()))
    }
    /**
     * A user repository with no signed-in user: both the flow and the getter give null.
     */
    private val users = object : UserRepository {
        override val currentUserFlow = kotlinx.coroutines.flow.flowOf(null)
        override fun getCurrentUser() = null
    }
    private val repository by lazy {
        legacyWrapperMarkupRepository(app, MarkupRepository(database, DatabaseManager(), AppWaypointIcons(), users, xgps), store, users)
    }
    private val synchronizer by lazy {
        Synchronizer(
            xgps, XgpsApiModule.provideXgpsAPIV2(OkHttpClient(), app), preferences, viewers, EmployeeSettings(preferences, viewers),
            XgpsApiModule.provideRouteAPIV1(OkHttpClient(), app), app,
        )
    }

    @After
    fun close() {
        database.close()
        rest.close()
    }

    /**
     * Touching repository and synchronizer first makes both lazies build on the calling thread
     * before the block runs on Dispatchers.IO under runBlocking.
     */
    private fun <T> io(block: suspend () -> T): T {
        repository; synchronizer
        return runBlocking { withContext(Dispatchers.IO) { block() } }
    }

    @Test
    fun `a shared folder is named and counted, and deleted with its markups`() {
        io { shareAndDeleteAFolder() }
        untilOnMainLooper { rest.requests.any { it.path == "/v1/markups/bulk_delete" } }
        // Exactly one bulk delete is expected, and its uuids list holds only the deleted
        // waypoint's id.
        val sent = JsonParser.parseString(rest.requests.single { it.path == "/v1/markups/bulk_delete" }.text).asJsonObject
        assertEquals("w1", sent["uuids"].asJsonArray.single().asString)
    }

    private suspend fun shareAndDeleteAFolder() {
        // getOrNull()!! fails the test if creating the folder returns a failure.
        val folder = repository.createCollection("viewer-1", "Elk camp").getOrNull()!!
        repository.saveMarkup(WaypointCreator.create(
            uuid = "w1", name = "Camp", notes = "", created = Date(1_000), updated = Date(2_000),
            icon = "Tent", userUUID = "viewer-1", point = ONXPoint(45.5, -110.25), waypointColor = null,
        ))
        // Linking the saved waypoint gives the folder one entity, which is what contentCount
        // counts below.
        repository.addCollectionMarkupEntity(folder.uuid, "w1", MarkupType.WAYPOINT)
        // Name and count are looked up by the folder's uuid. Here isOnServer is true, unlike the
        // folder handed to the deletion below.
        val payload = SharePayload(listOf(ShareableCollection(folder.uuid, isOnServer = true)))
        assertEquals("Elk camp", FetchPayloadNameUseCase(repository, Dispatchers.IO)(payload).single())
        assertEquals(1, payload.contentCount(FetchCollectionContentUseCase(repository)))

        // The folder made while sharing is taken back: the folder, and its markups on the server too.
        rest.answer("POST", "/v1/markups/bulk_delete", 200)
        // The waypoint is read back from storage so that the deletion is given the stored entity.
        val camp = FetchMarkupUseCase(repository)("w1")!!
        val routes = RouteClient()
        // The composite use case gets a folder flagged as not on the server, listing the waypoint
        // as a new entity. Afterwards no folders remain and the waypoint can no longer be fetched.
        DeleteShareableContentUseCase(
            DeleteShareableCollectionsUseCase(repository, routes, synchronizer),
            DeleteShareableMarkupsUseCase(repository, synchronizer),
            DeleteShareableRoutesUseCase(routes),
        )(listOf(ShareableCollection(folder.uuid, isOnServer = false, newEntities = listOf(ShareableMarkup(camp)))))
        assertEquals(emptyList<Any>(), repository.fetchAllCollections().getOrNull())
        assertNull(FetchMarkupUseCase(repository)("w1"))
    }

    @Test
    fun `a folder not stored has no name and no content, and only a stored author is found`() = io {
        // The id "gone" was never stored, so both lookups come back empty rather than failing: a
        // null name and a count of 0.
        val gone = SharePayload(listOf(ShareableCollection("gone", isOnServer = true)))
        assertNull(FetchPayloadNameUseCase(repository, Dispatchers.IO)(gone).single())
        assertEquals(0, gone.contentCount(FetchCollectionContentUseCase(repository)))

        // Before any account record exists for the id, the author lookup returns null.
        assertNull(FetchShareAuthorFromIdUseCase(repository)("sender-1"))
        OtherAccountInfo.createAndSave("sender-1", "Ana", "Lopez", "")
        // The display name is the first name followed by the initial of the last name.
        assertEquals("Ana L", FetchShareAuthorFromIdUseCase(repository)("sender-1")!!.displayName)
    }
}

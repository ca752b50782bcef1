/*
 * Sets up a user id chain with identity switched off, so the viewer id comes from saved
 * preferences. It then builds EditContentReportGenerator with a route lookup backed by the
 * temporary database. Before each test, two waypoints are saved and four folder joins are written,
 * so "folder" holds camp, bait and a live route, plus one route that was taken out. Each test
 * calls generateReport with all markups, the ids selected now and the markups selected at the
 * start, and then checks the add and remove lists, the error reason and its dialog text.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import android.content.Context
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesInFolderUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesSelectedByFolderUseCase
import com.galrotra.galrotra.content.temproutesolution.TempDatabaseManager
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.map.FeatureContentSelectionRepository
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.sharing.domain.ErrorSelectionReason
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.testing.IdentityFixture
import com.google.gson.JsonObject
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.galrotra.galrotra.markups.waypoints.Waypoint as StoredWaypoint

/** Adding to and taking out of a folder: what saving the edit would do, and the shared content it may not move. */
@RunWith(RobolectricTestRunner::class)
class EditFolderReportTest {
    private val app = RuntimeEnvironment.getApplication()
    private val identity = IdentityFixture(app, identityEnabled = false)
    /**
     * The viewer id is committed to the preferences before the repository is built from them, so
     * the repository sees "viewer-1" as the viewer.
     */
    private val viewers: ViewerRepository by lazy {
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_UUID, "viewer-1").commit()
        ViewerRepository_Factory.newInstance(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
    }
    private val identityClient = IdentityClientImpl(identity.repository)
    /**
     * userId reaches the viewer repository only through UserInfoUseCase, which also holds the
     * identity client that decides where the id comes from.
     */
    private val userId by lazy { GetUserIDUseCase(UserInfoUseCase(identityClient, viewers)) }
    /**
     * The same temporary database manager serves the generator's route lookup and the direct
     * queries in the first test.
     */
    private val tempDatabaseManager = TempDatabaseManager(DatabaseManager())
    private val routeClient = RouteClient()
    private val generator by lazy {
        EditContentReportGenerator(
            userId,
            FetchRoutesSelectedByFolderUseCase(routeClient, FeatureContentSelectionRepository(), tempDatabaseManager),
            Dispatchers.IO,
        )
    }

    /**
     * A data-layer waypoint at a single point with isSelected true; owner decides whether it
     * counts as the viewer's own or as shared.
     */
    private fun markup(uuid: String, owner: String) = Waypoint(
        uuid = uuid, userUUID = owner, name = uuid, notes = "", geoJson = JsonObject(),
        topLatitude = 45.0, bottomLatitude = 45.0, rightLongitude = -110.0, leftLongitude = -110.0,
        created = Date(), updated = Date(), isSelected = true,
    )

    /**
     * camp and tent belong to the viewer; bait and stand belong to a friend.
     */
    private val camp = markup("camp", "viewer-1")
    private val tent = markup("tent", "viewer-1")
    private val bait = markup("bait", "friend-1")
    private val stand = markup("stand", "friend-1")
    private val markups = listOf(camp, tent, bait, stand)

    @Before
    fun storeFolder() {
        // With identity off, the user is the viewer kept in the settings.
        runBlocking { withTimeout(30_000) { identityClient.isIdentityEnabled.first { !it } } }
        // Only camp and bait are saved as markup rows; tent and stand exist only in the list
        // passed to the generator.
        listOf(camp, bait).forEach { markup ->
            StoredWaypoint(MarkupModel.create()).apply {
                uuid = markup.uuid
                userUUID = markup.userUUID
                setPointFromLatitudeAndLongitude(45.0, -110.0)
                saveDB()
            }
        }
        // The folder holds two waypoints and a route; another route was taken out of it.
        listOf("camp" to null, "bait" to null, "route-1" to null, "old-route" to Date()).forEach { (uuid, removed) ->
            ContentCollectionMarkupJoin().apply {
                contentCollectionUUID = "folder"
                markupUUID = uuid
                // A non-null removedAt marks the join as taken out, which is why old-route is not
                // among the folder's routes below.
                removedAt = removed
            }.save()
        }
    }

    @After
    fun close() = identity.close()

    @Test
    fun editingAFolder() = runBlocking {
        // The folder's routes are its entities that are no markup, and not taken out.
        assertEquals(listOf("route-1"), tempDatabaseManager.fetchExistingCollectionRoutes("folder").map { it.entityUUID })
        assertTrue(FetchRoutesInFolderUseCase(routeClient, tempDatabaseManager)("folder").isEmpty())

        // Own waypoints come and go freely; the route no longer selected leaves the folder.
        val report = generator.generateReport("folder", markups, selectedMarkupIds = listOf("tent", "bait"), initialSelectedCollectionMarkups = listOf(camp, bait))
        // Start is camp and bait, and now tent and bait are selected. tent is the viewer's and
        // new, so it is added; camp is the viewer's and dropped, so it is removed. bait is shared
        // but stays, so nothing is refused.
        assertEquals(ErrorSelectionReason.NONE, report.errorSelectionReason)
        assertTrue(report.showSaveButton)
        assertEquals(listOf("tent"), report.unprotectedMarkupsAndRoutes.toAdd)
        // route-1 is not among the selected ids, so it is removed along with camp.
        assertEquals(listOf("camp", "route-1"), report.unprotectedMarkupsAndRoutes.toRemove)
        assertNull(ErrorSelectionReason.NONE.generateDialogText(report))
    }

    @Test
    fun sharedContentCanNotBeFiledOrTakenOut() = runBlocking {
        // Selected camp, bait and stand against a start of camp and bait: stand is shared and new,
        // so the reason is ADD and the save button is hidden.
        val adding = generator.generateReport("folder", markups, listOf("camp", "bait", "stand"), listOf(camp, bait))
        assertEquals(ErrorSelectionReason.ADD, adding.errorSelectionReason)
        assertFalse(adding.showSaveButton)
        assertEquals(listOf("stand"), adding.protectedRoutesAndMarkups)
        // The dialog text is a title and body pair whose values resolve against the app's
        // resources; with one refused item, the wording is singular.
        val (addTitle, addBody) = adding.errorSelectionReason.generateDialogText(adding)!!
        assertEquals("Can't add 1 item", addTitle.value(app))
        assertEquals("1 item was shared with you and can't be filed in this folder.", addBody.value(app))

        // Dropping bait, a shared markup that was selected at the start, gives REMOVE and lists
        // bait as protected from removal.
        val removing = generator.generateReport("folder", markups, listOf("camp"), listOf(camp, bait))
        assertEquals(ErrorSelectionReason.REMOVE, removing.errorSelectionReason)
        assertEquals(listOf("bait"), removing.protectedRoutesAndMarkupsToRemove)

        // Here stand is added and bait dropped, both shared, so the reason is MIXED and the body
        // counts each side separately.
        val mixed = generator.generateReport("folder", markups, listOf("camp", "stand"), listOf(camp, bait))
        assertEquals(ErrorSelectionReason.MIXED, mixed.errorSelectionReason)
        val (mixedTitle, mixedBody) = mixed.errorSelectionReason.generateDialogText(mixed)!!
        assertEquals("Can't save these changes", mixedTitle.value(app))
        assertEquals("1 shared item can't be added. 1 shared item can't be removed.", mixedBody.value(app))
    }

    @Test
    fun noFolderNoSave() = runBlocking {
        // With no folder id, the save button is hidden and no error reason is reported.
        val report = generator.generateReport(null, markups, listOf("camp"), emptyList())
        assertFalse(report.showSaveButton)
        assertEquals(ErrorSelectionReason.NONE, report.errorSelectionReason)
    }
}

package com.galrotra.galrotra.sharing

import android.preference.PreferenceManager
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.sharing.data.api.grants.GrantsAcceptException
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.di.SharingModule
import com.galrotra.galrotra.sharing.domain.ShareLink
import com.galrotra.galrotra.sharing.domain.ShareRole
import com.galrotra.galrotra.sharing.domain.SharedEntityType
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.galrotra.sharing.domain.usecases.BuildShareLinkRequestBodyUseCase
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.UpdateShareAccessTypeUseCase
import com.galrotra.galrotra.sharing.domain.usecases.UpdateShareResponseState
import com.galrotra.stubs.rest.RestStandInServer
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class SharingRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val rest = RestStandInServer()
    private val repository = run {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        SharingRepository(XgpsApiModule.provideXgpsAPI(OkHttpClient(), app), SharingModule.provideSharingApi(OkHttpClient(), app))
    }

    @After
    fun stop() = rest.close()

    /**
     * Builds the link request body the way the app does: a share payload for `folder-1` with the
     * first analytics origin, switched to the contributor role and given the share id `share-1`.
     * `single()` fails unless each use-case flow emits exactly one value, and `!!` requires the
     * body to be non-null.
     */
    private fun linkRequest() = runBlocking {
        val payload = BuildSharePayloadUseCase()("folder-1", true, null, null, origin = MarkupCrudOrigin.values().first()).single()
        BuildShareLinkRequestBodyUseCase()(payload.copy(role = ShareRole.CONTRIBUTOR), "share-1").single()!!
    }

    @Test
    fun aFolderIsSharedByALinkTheServiceMakes() = runBlocking {
        rest.answer("POST", "/v1/shares", 201, """{"data":{"id":"share-1","link":{"role":"contributor","url":"https://share.example/s/1"}}}""")

        val created = repository.createSharingLink(linkRequest())!!.data!!

        assertEquals("share-1", created.id)
        assertEquals(ShareRole.CONTRIBUTOR, created.link!!.role)
        assertEquals("https://share.example/s/1", created.link!!.url)
        // Although the payload was built from a folder id, the body sent to the service names its
        // single entity with the type `collection`.
        val sent = JsonParser.parseString(rest.requests.single().text).asJsonObject
        assertEquals("collection", sent["entities"].asJsonArray.single().asJsonObject["type"].asString)
    }

    @Test
    fun aUserWithoutAccessGetsNoLink() = runBlocking {
        rest.answer("POST", "/v1/shares", 403, """{"error":"forbidden"}""")

        // The 403 answer surfaces as a thrown `HttpException` rather than a null result, so it is
        // captured with `runCatching`.
        val refused = runCatching { repository.createSharingLink(linkRequest()) }.exceptionOrNull()

        assertEquals(403, (refused as HttpException).code())
    }

    @Test
    fun theUsersAFolderIsSharedWithComeFromItsGrantsAndProfiles() = runBlocking {
        // Two grants on the same folder: `guide-1` as contributor and `friend-1` as reader. Each
        // recipient's display name then comes from a separate public profile request.
        rest.answer(
            "GET", "/v1/grants/COLLECTION/folder-1", 200,
            """{"data":[
              {"app":"hunt","created_at":"2024-01-24T20:25:00.564Z","updated_at":"2024-01-25T20:25:00.564Z","entity":{"id":"folder-1","type":"collection"},
               "from":"owner-1","id":"grant-1","role":"contributor","to":{"id":"guide-1","type":"user"}},
              {"app":"hunt","created_at":"2024-01-24T20:25:00.564Z","updated_at":"2024-01-24T20:25:00.564Z","entity":{"id":"folder-1","type":"collection"},
               "from":"owner-1","id":"grant-2","role":"reader","to":{"id":"friend-1","type":"user"}}]}""",
        )
        rest.answer("GET", "/v1/users/guide-1/public_profile", 200, """{"first_name":"Ann","last_name":"Lee","name":"Ann Lee"}""")
        // This profile has no `last_name`, yet the user is still returned.
        rest.answer("GET", "/v1/users/friend-1/public_profile", 200, """{"first_name":"Bo","name":"Bo"}""")

        val users = repository.fetchSharedUsersFromGrants("COLLECTION", "folder-1", includeCollaborators = true)

        // Users come back in grant order, not profile order.
        assertEquals(listOf("guide-1", "friend-1"), users.map { it.uuid })
        assertEquals("Ann Lee", users[0].displayName)
        assertTrue(users[0].isContributor!!)
        assertFalse(users[1].isContributor!!)
        // The first recorded request is the grants GET, which carries the `includeCollaborators`
        // flag as its query.
        assertEquals("include_collaborators=true", rest.requests.first().query)
    }

    @Test
    fun aFolderMadeCollaborativeGivesItsMembersAndItsLinkTheNewRole() = runBlocking {
        // The grant change answers 204 with no body. The use case must still go on to the link
        // update.
        rest.answer("PATCH", "/v1/grants/COLLECTION/folder-1/user/guide-1", 204)
        rest.answer("PATCH", "/v1/shares/COLLECTION/folder-1", 200, """{"data":{"id":"share-1","link":{"role":"contributor","url":"https://share.example/s/1"}}}""")

        val states = UpdateShareAccessTypeUseCase(repository)(
            "folder-1", SharedEntityType.COLLECTION, ShareRole.CONTRIBUTOR, listOf(SharedWithUser("guide-1")),
        ).toList()

        // The flow emits `Loading` first, then `Success` with the link read back from the share
        // PATCH response.
        assertEquals(
            listOf(UpdateShareResponseState.Loading, UpdateShareResponseState.Success(ShareLink(ShareRole.CONTRIBUTOR, "https://share.example/s/1"))),
            states,
        )
        // Request order is one grant update per member, then the link update. Each body carries
        // only the new role.
        assertEquals(listOf("""{"role":"contributor"}""", """{"link":{"role":"contributor"}}"""), rest.requests.map { it.text })
    }

    @Test
    fun aMemberWhoseGrantCantBeChangedLeavesTheLinkAsItWas() = runBlocking {
        // No `/v1/shares` answer is registered; the test relies on the link update never being
        // sent once a grant update fails.
        rest.answer("PATCH", "/v1/grants/COLLECTION/folder-1/user/guide-1", 403)

        val states = UpdateShareAccessTypeUseCase(repository)(
            "folder-1", SharedEntityType.COLLECTION, ShareRole.READER, listOf(SharedWithUser("guide-1")),
        ).toList()

        // The failure ends the flow as an `Error` state wrapping the `HttpException`, not as a
        // thrown exception.
        assertEquals(403, ((states.last() as UpdateShareResponseState.Error).throwable as HttpException).code())
        assertTrue(rest.requests.none { it.path.startsWith("/v1/shares") })
    }

    @Test
    fun anAcceptedLocationShareIsKeptAsTheReceivedShare() = runBlocking {
        // The accepted grant's entity is a `location_tracker_session`, and its `to` object has no
        // id.
        rest.answer(
            "POST", "/v1/grants/accept", 201,
            """{"data":[{"app":"hunt","id":"grant-1","role":"contributor","from":"owner-1","entity":{"id":"session-1","type":"location_tracker_session"},"to":{"type":"user"}}]}""",
        )

        val received = repository.buildAndSaveShareInfoFromGrant("share-1")

        // The entity type maps to `LOCATION_SESSION`, the sender comes from `from`, and the entity
        // id becomes `locationSessionId`.
        assertEquals(ReceivedShareInfo("share-1", ShareType.LOCATION_SESSION, "owner-1", locationSessionId = "session-1"), received)
        assertEquals(received, repository.shareInfo.value)
        // The accept request carries only the share id.
        assertEquals("""{"share_id":"share-1"}""", rest.requests.single().text)
    }

    @Test
    fun aShareLinkThatCantBeReadOrIsntForTheUserIsRefusedWithTheServicesWords() = runBlocking {
        // With a `details.title` in the error body, the user message is that title as sent by the
        // service.
        rest.answer("POST", "/v1/grants/accept", 404, """{"details":{"title":"This link has expired"}}""")
        val unreadable = runCatching { repository.buildAndSaveShareInfoFromGrant("share-1") }.exceptionOrNull() as GrantsAcceptException.ServerError
        assertEquals(404, unreadable.code)
        assertEquals("This link has expired", unreadable.getUserMessage(app))

        // Without a body, a 403 falls back to a fixed message in the app's own words.
        rest.answer("POST", "/v1/grants/accept", 403)
        val forbidden = runCatching { repository.buildAndSaveShareInfoFromGrant("share-1") }.exceptionOrNull() as GrantsAcceptException.ServerError
        assertEquals(403, forbidden.code)
        assertEquals("This share could not be opened. Ask its sender for a new link.", forbidden.getUserMessage(app))
        // Neither failed accept leaves a received share behind.
        assertEquals(null, repository.shareInfo.value)
    }
}

/*
 * Tests the identity repository's logout and token refresh through an IdentityFixture that logs in
 * first, saving the tokens access-1 and refresh-1. Logout is checked step by step against the
 * revoke endpoint and refresh against the token endpoint. Answers are queued per path before each
 * call.
 */
package com.galrotra.identity.sdk.internal

import com.galrotra.common.result.Failure
import com.galrotra.common.result.Success
import com.galrotra.identity.domain.IdentityLogoutResult
import com.galrotra.identity.domain.UserAuthenticationState
import com.galrotra.testing.IdentityFixture
import com.galrotra.testing.awaitOnMainLooper
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IdentityRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val identity = IdentityFixture(context)
    private val repository = identity.repository

    @After
    fun close() = identity.close()

    @Test
    fun logoutWithoutABrowserReportsItThenTheSessionEndRevokesAndForgetsTheUser() {
        identity.logIn()

        // With no browser available, the logout stops at NoValidBrowser in the authentication
        // state.
        awaitOnMainLooper { repository.maybeLogUserOut() }
        assertEquals(UserAuthenticationState.Login.Failure.NoValidBrowser, repository.userAuthenticationState.value)

        identity.server.answer("/oauth2/revoke", 500)
        // A failing revoke reports a Failure and leaves the access token in place.
        repository.onSessionEndComplete()
        awaitOnMainLooper { repository.logoutResult.first { it is Failure } }
        assertEquals("access-1", repository.accessToken)

        identity.server.answer("/oauth2/revoke", 200)
        repository.onSessionEndComplete()
        awaitOnMainLooper { repository.logoutResult.first { it == Success(IdentityLogoutResult.LogoutSuccess) } }
        val revoke = identity.server.requests.last { it.path == "/oauth2/revoke" }
        // The revoke sends the refresh token, not the access token, together with the client id.
        assertEquals(mapOf("token" to "refresh-1", "client_id" to "app-client"), revoke.form)
        // After a successful revoke, the access token kept in the data store is cleared.
        assertEquals("", awaitOnMainLooper { identity.dataStore.data.first().accessToken })
    }

    @Test
    fun refreshSavesTheNewTokenAndARejectedRefreshAsksForReauthentication() {
        identity.logIn()
        identity.server.answer("/", 200)
        identity.server.answer("/token", 200, identity.tokenJson("access-2", "refresh-2", identity.idToken(nonce = null)))

        // The refresh returns the new access token and sent the earlier refresh token to get it.
        assertEquals("access-2", awaitOnMainLooper { repository.performUserRefresh() })
        assertEquals("refresh-1", identity.server.requests.last { it.path == "/token" }.form["refresh_token"])
        assertEquals(false, awaitOnMainLooper { repository.isReauthenticationRequired.first() })

        identity.server.answer("/token", 400, """{"error":"invalid_grant"}""")
        // A rejected refresh returns null and raises the reauthentication flag, but
        // getValidAccessToken still returns the last good access token.
        assertNull(awaitOnMainLooper { repository.performUserRefresh() })
        awaitOnMainLooper { repository.isReauthenticationRequired.first { it } }
        assertEquals("access-2", awaitOnMainLooper { repository.getValidAccessToken() })
    }
}

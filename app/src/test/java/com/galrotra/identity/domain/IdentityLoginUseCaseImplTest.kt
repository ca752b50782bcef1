/*
 * Runs the login use case on an IdentityFixture, which supplies an identity server, the repository
 * and authorization responses under Robolectric. One test logs in and checks the code exchange
 * sent to the token endpoint, then the user and token saved. The other walks the failure results
 * one after another. Both close the fixture afterwards.
 */
package com.galrotra.identity.domain

import com.galrotra.identity.domain.IdentityLoginResult.LoginFailure
import com.galrotra.identity.sdk.internal.getAuthorizationService
import com.galrotra.testing.IdentityFixture
import com.galrotra.testing.awaitOnMainLooper
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IdentityLoginUseCaseImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val identity = IdentityFixture(context)

    @After
    fun close() = identity.close()

    @Test
    fun loginExchangesTheCodeAndSavesTheSignedInUser() {
        // The claims given here become the saved user's email, as checked below.
        identity.logIn(claims = mapOf("email" to "user@example.com"))

        val tokenRequest = identity.server.requests.single { it.path == "/token" }
        assertEquals("authorization_code", tokenRequest.form["grant_type"])
        assertEquals("code-1", tokenRequest.form["code"])
        // The user is saved asynchronously, so the test waits for the first non-null value.
        val user = awaitOnMainLooper { identity.repository.currentUser.first { it != null } }!!
        assertEquals("user-1", user.userId)
        assertEquals("user@example.com", user.email)
        assertEquals("access-1", identity.repository.accessToken)
    }

    @Test
    fun failedLoginsReportWhyAndSaveNothing() {
        // Every token request in this test is refused with invalid_grant.
        identity.server.answer("/token", 400, """{"error":"invalid_grant"}""")
        val service = getAuthorizationService(context)
        // A local helper with defaults, so each call below changes only the argument under test.
        suspend fun login(response: AuthorizationResponse?, authService: AuthorizationService? = service, cancelled: Boolean = false) =
            identity.loginUseCase(response, authService, cancelled)

        // Each attempt is followed by a wait for its own result type, which keeps the five
        // outcomes matched to their attempts in order. The attempts are: a cancel, a missing
        // response, a response without a JWT assertion, a response with one whose exchange fails,
        // and a missing authorization service.
        awaitOnMainLooper {
            login(identity.authorizationResponse(), cancelled = true)
            identity.repository.loginResult.filterIsInstance<IdentityLoginResult.UserLoginCancel>().first()
            login(null)
            identity.repository.loginResult.filterIsInstance<LoginFailure.InvalidAuthorizationFailure>().first()
            login(identity.authorizationResponse())
            identity.repository.loginResult.filterIsInstance<LoginFailure.NewUserFailure>().first()
            login(identity.authorizationResponse("jwt_assertion" to "jwt-1"))
            identity.repository.loginResult.filterIsInstance<LoginFailure.JwtExchangeFailure>().first()
            login(identity.authorizationResponse("jwt_assertion" to "jwt-1"), authService = null)
            identity.repository.loginResult.filterIsInstance<LoginFailure.OtherFailure>().first()
        }
        // All five attempts together make only two token requests, and none of them leaves an
        // access token saved.
        assertEquals(2, identity.server.requests.count { it.path == "/token" })
        assertNull(identity.repository.accessToken)
    }
}

/*
 * Internal contract holding login and logout state. Results are pushed in with setLoginResult and
 * read back through loginResult. IdentityLoginUseCaseImpl hands it token responses to turn into a
 * saved AuthenticatedUser.
 */
package com.galrotra.identity.sdk.internal

import com.galrotra.common.result.ONXResult
import com.galrotra.identity.domain.IdentityLoginResult
import com.galrotra.identity.domain.IdentityLogoutResult
import com.galrotra.identity.domain.UserAuthenticationState
import com.galrotra.identity.user.AuthenticatedUserOuterClass.AuthenticatedUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.openid.appauth.TokenResponse

interface IdentityRepository : IdentityStatus {
    /**
     * preferredSsoProvider is nullable here, unlike the non-null parameter of
     * IdentityClient.registerForLoginResult.
     */
    suspend fun logUserIn(preferredSsoProvider: PreferredSsoProvider?)

    suspend fun maybeLogUserOut()

    /**
     * IdentityLoginUseCaseImpl calls this once for each result it produces, cancel and failures
     * included.
     */
    fun setLoginResult(loginResult: IdentityLoginResult)

    val loginResult: Flow<IdentityLoginResult>

    val logoutResult: Flow<ONXResult<IdentityLogoutResult>>

    val userAuthenticationState: StateFlow<UserAuthenticationState?>

    val isIdentityEnabled: StateFlow<Boolean>

    val isReauthenticationRequired: StateFlow<Boolean>

    suspend fun getValidAccessToken(): String?

    suspend fun doJwtExchange(jwt: String)

    /**
     * The returned user may be null; IdentityLoginUseCaseImpl reports LoginSuccess either way.
     */
    suspend fun createAndSaveAuthenticatedUser(tokenResponse: TokenResponse): AuthenticatedUser?

    suspend fun userRegistration()

    /**
     * As in IdentityClient.fetchClaim, the emitted values may be null.
     */
    fun fetchClaim(claimKey: String): Flow<String?>

    suspend fun performUserRefresh(): String?

    fun onSessionEndComplete()

    fun onUserCancelledLogout()
}

/*
 * The identity SDK's public surface: state flows for reauthentication, enablement and
 * authentication state, a claim lookup, logout, and a login call that returns a flow of results.
 * It declares the same state flows and fetchClaim as IdentityRepository, and both extend
 * IdentityStatus.
 */
package com.galrotra.identity.sdk.external

import com.galrotra.common.result.ONXResult
import com.galrotra.identity.domain.IdentityLoginResult
import com.galrotra.identity.domain.IdentityLogoutResult
import com.galrotra.identity.domain.UserAuthenticationState
import com.galrotra.identity.sdk.internal.IdentityStatus
import com.galrotra.identity.sdk.internal.PreferredSsoProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface IdentityClient : IdentityStatus {
    val isReauthenticationRequired: StateFlow<Boolean>

    val isIdentityEnabled: StateFlow<Boolean>

    /**
     * A null value means no authentication state has been set yet.
     */
    val userAuthenticationState: StateFlow<UserAuthenticationState?>

    /**
     * Emits null while the signed-in user has no such claim.
     */
    fun fetchClaim(claimKey: String): Flow<String?>

    @Deprecated("Will be removed soon.", ReplaceWith("Will remove this API once StartActivityForResult is fully removed"))
    val logoutResult: Flow<ONXResult<IdentityLogoutResult>>

    suspend fun logUserOut()

    /**
     * Results come back as a Flow rather than a single value, so callers collect outcomes instead
     * of awaiting one return.
     */
    suspend fun registerForLoginResult(
        jwt: String,
        showLogin: Boolean,
        preferredSsoProvider: PreferredSsoProvider
    ): Flow<IdentityLoginResult>
}

package com.galrotra.identity.sdk.internal

import com.galrotra.common.result.ONXResult
import com.galrotra.identity.domain.IdentityLoginResult
import com.galrotra.identity.domain.IdentityLogoutResult
import com.galrotra.identity.domain.UserAuthenticationState
import com.galrotra.identity.sdk.external.IdentityClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The identity SDK as the app sees it, over its repository. */
internal class IdentityClientImpl(
    private val identityRepository: IdentityRepository,
) : IdentityClient, IdentityStatus by identityRepository {
    override val isReauthenticationRequired: StateFlow<Boolean>
        get() = identityRepository.isReauthenticationRequired

    override val isIdentityEnabled: StateFlow<Boolean>
        get() = identityRepository.isIdentityEnabled

    override val userAuthenticationState: StateFlow<UserAuthenticationState?>
        get() = identityRepository.userAuthenticationState

    override fun fetchClaim(claimKey: String): Flow<String?> = identityRepository.fetchClaim(claimKey)

    @Deprecated("Will be removed soon.", ReplaceWith("Will remove this API once StartActivityForResult is fully removed"))
    override val logoutResult: Flow<ONXResult<IdentityLogoutResult>>
        get() = identityRepository.logoutResult

    override suspend fun logUserOut() {
        identityRepository.maybeLogUserOut()
    }

    /**
     * Starts the attempt in the browser: a JWT exchange when a JWT is given, else the login page,
     * or the registration page when no login is to be shown.
     */
    override suspend fun registerForLoginResult(
        jwt: String,
        showLogin: Boolean,
        preferredSsoProvider: PreferredSsoProvider
    ): Flow<IdentityLoginResult> {
        when {
            jwt.isNotBlank() -> identityRepository.doJwtExchange(jwt)
            showLogin -> identityRepository.logUserIn(preferredSsoProvider)
            else -> identityRepository.userRegistration()
        }
        return identityRepository.loginResult
    }
}

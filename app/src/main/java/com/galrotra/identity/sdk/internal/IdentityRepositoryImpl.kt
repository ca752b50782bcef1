/*
 * Manages the user's sign-in session through the AppAuth OpenID Connect flow. Login, registration
 * and JWT exchange each build an authorization request that opens in a browser, and the browser's
 * answer comes back through pending intents to the completion or cancel activities. Token
 * responses become a TokenConfig kept in the AuthenticatedUser DataStore, which feeds currentUser
 * and an eagerly started token flow. Refresh raises a flag that getValidAccessToken waits on, and
 * certain refresh errors make isReauthenticationRequired true. Logout ends the browser session
 * first, then onSessionEndComplete revokes the refresh token and clears stored data, publishing
 * progress through logoutResult.
 */
package com.galrotra.identity.sdk.internal

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.datastore.core.DataStore
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.identity.activity.CancelAuthActivity
import com.galrotra.identity.activity.CompleteAuthActivity
import com.galrotra.identity.activity.CompleteLogoutActivity
import com.galrotra.identity.data.network.IdentityApi
import com.galrotra.identity.domain.IdentityClientConfig
import com.galrotra.identity.domain.IdentityLoginResult
import com.galrotra.identity.domain.IdentityLogoutResult
import com.galrotra.identity.domain.UserAuthenticationState
import com.galrotra.identity.domain.UserSessionState
import com.galrotra.identity.domain.redirectUri
import com.galrotra.identity.token.TokenConfig
import com.galrotra.identity.user.AccessState
import com.galrotra.identity.user.AuthenticatedUserOuterClass.AuthenticatedUser
import com.galrotra.identity.user.UserDto
import com.galrotra.identity.user.authenticatedUser
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import timber.log.Timber

internal class IdentityRepositoryImpl(
    private val authServiceConfig: AuthorizationServiceConfiguration,
    private val clientConfig: IdentityClientConfig,
    private val context: Context,
    private val dataStore: DataStore<AuthenticatedUser>,
    private val fetchOnOffTreatmentUseCase: FetchOnOffTreatmentUseCase,
    private val identityApi: IdentityApi,
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) : IdentityRepository {

    companion object {
        /**
         * If a refresh fails with an AuthorizationException whose error is one of these codes, the
         * session is marked TOKEN_REFRESH_ERROR. Any other error is only logged and leaves the
         * session state as it was.
         */
        private val TOKEN_REFRESH_ERROR_CODES = arrayOf(
            "invalid_client",
            "invalid_grant",
            "invalid_request",
            "invalid_scope",
            "unauthorized_client",
            "unsupported_grant_type",
        )

        /**
         * The value string is passed to the authorization request's prompt parameter.
         */
        private enum class Prompt(val value: String) {
            LOGIN("login"),
            REGISTRATION("registration")
        }
    }

    /**
     * This is true only while performUserRefresh holds the mutex and runs its request. While it is
     * true, other refresh calls return null at once and getValidAccessToken suspends.
     */
    private val isTokenRefreshing = MutableStateFlow(false)
    /**
     * Starts as null and is set only by performUserRefresh: ACTIVE after a saved refresh, or
     * TOKEN_REFRESH_ERROR after a listed error.
     */
    private val userSessionState = MutableStateFlow<UserSessionState?>(null)
    /**
     * One lock covers request building, saving a new user and token refresh, so these never
     * interleave with each other.
     */
    private val serviceConfigMutex = Mutex()

    /**
     * The upstream runs only while something collects. Until then, user, userId and
     * currentUserAccessState read null or an empty string.
     */
    override val currentUser: StateFlow<UserDto?> = dataStore.data
        .map { it.toUserDto() }
        .stateIn(scope, SharingStarted.WhileSubscribed(), null)

    /**
     * flow { emitAll } defers calling identityFlow() until collection starts. Until the first
     * emission, identity counts as enabled (true).
     */
    override val isIdentityEnabled: StateFlow<Boolean> = flow {
        emitAll(fetchOnOffTreatmentUseCase.identityFlow())
    }.stateIn(scope, SharingStarted.WhileSubscribed(), true)

    /**
     * Example: enabled true with TOKEN_REFRESH_ERROR gives true. If the flag turns off, this gives
     * false even though the error is still recorded.
     */
    override val isReauthenticationRequired: StateFlow<Boolean> = combine(
        isIdentityEnabled,
        userSessionState
    ) { identityEnabled, sessionState ->
        identityEnabled && sessionState == UserSessionState.TOKEN_REFRESH_ERROR
    }.stateIn(scope, SharingStarted.WhileSubscribed(), false)

    /**
     * A replay of 1 means a collector that subscribes after setLoginResult still receives the
     * latest result.
     */
    private val _loginResult = MutableSharedFlow<IdentityLoginResult>(1)
    override val loginResult: Flow<IdentityLoginResult> = _loginResult.asSharedFlow()

    private val _logoutResult = MutableStateFlow<ONXResult<IdentityLogoutResult>>(Success(null))
    override val logoutResult: Flow<ONXResult<IdentityLogoutResult>> = _logoutResult.asStateFlow()

    /**
     * Started eagerly so that accessToken can read .value synchronously without a collector. The
     * value is null until the store first emits.
     */
    private val tokenConfigFlow: StateFlow<TokenConfig?> = dataStore.data
        .map { it.getTokenConfig() }
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * In this class the only value ever set is NoValidBrowser, which withAuthorizationService sets
     * when no activity can handle a request.
     */
    private val _userAuthenticationState =
        MutableStateFlow<UserAuthenticationState?>(null)
    override val userAuthenticationState: StateFlow<UserAuthenticationState?> =
        _userAuthenticationState.asStateFlow()

    /**
     * A null session state counts as usable here. Only INVALID_LOGIN, or identity being disabled,
     * makes this false.
     */
    override val useIdentity: Boolean
        get() = (isIdentityEnabled.value && userSessionState.value != UserSessionState.INVALID_LOGIN)

    /**
     * Emits a value on every store update, and emits null when the key is absent from the claims
     * map.
     */
    override fun fetchClaim(claimKey: String): Flow<String?> = dataStore.data.map { it.claimsMap[claimKey] }

    override val accessToken: String?
        get() = tokenConfigFlow.value?.accessToken

    /**
     * Treats a ping to the identity root that takes longer than one second as unacceptable.
     */
    internal suspend fun hasAcceptableLatency(): Boolean {
        // Uses wall-clock time around the ping. Example: 1000 ms passes the check, while 1001 ms
        // fails it.
        val start = System.currentTimeMillis()
        identityApi.pingRoot()
        return System.currentTimeMillis() - start <= 1000L
    }

    /**
     * Takes the service config mutex lock while building and launching the request.
     */
    private suspend fun performAuthorizationRequest(
        prompt: Prompt? = null,
        additionalParams: Map<String, String>? = null
    ) {
        serviceConfigMutex.withLock {
            // Requests an authorization code with a fixed scope; offline_access is the OpenID
            // scope that asks for a refresh token.
            val authRequestBuilder = AuthorizationRequest.Builder(
                authServiceConfig,
                clientConfig.clientId,
                ResponseTypeValues.CODE,
                clientConfig.redirectUri
            ).setScope("email profile openid offline_access internal")

            prompt?.let {
                authRequestBuilder.setPrompt(it.value)
            }

            // Callers use this to pass either preferred_provider or jwt_assertion.
            additionalParams?.let {
                authRequestBuilder.setAdditionalParameters(it)
            }

            val authRequest = authRequestBuilder.build()

            // Returns as soon as the request is launched. The result arrives later through
            // completePendingIntent or cancelledPendingIntent, not through this call.
            withAuthorizationService { authService ->
                authService.performAuthorizationRequest(
                    authRequest,
                    completePendingIntent,
                    cancelledPendingIntent
                )
            }
        }
    }

    override suspend fun createAndSaveAuthenticatedUser(response: TokenResponse): AuthenticatedUser? {
        // An IOException from the store update is logged and gives null. A response that lacks any
        // of the four token fields throws IllegalArgumentException, which propagates to the
        // caller.
        return serviceConfigMutex.withLock {
            try {
                getTokenConfig(response)?.let { config ->
                    scope.async(ioDispatcher) {
                        // Ignores the previous stored user and writes a new one that sets only
                        // tokenConfig.
                        dataStore.updateData { _ ->
                            authenticatedUser {
                                tokenConfig = config
                            }
                        }
                    }.await()
                } ?: throw IllegalArgumentException("Response does not have a valid token configuration")
            } catch (ioException: IOException) {
                Timber.tag("Identity").e(ioException)
                null
            }
        }
    }

    override suspend fun performUserRefresh(): String? {
        // The latency check runs first, so a slow ping returns null before the refresh flag or the
        // store is touched.
        if (hasAcceptableLatency().not()) return null
        // A refresh that is already running makes this call return null instead of waiting for it.
        if (isTokenRefreshing.value) return null

        return serviceConfigMutex.withLock {
            var accessToken: String? = null

            isTokenRefreshing.value = true

            try {
                val request = buildRefreshTokenRequest()

                // Bridges AppAuth's callback into a suspension. If the callback gives neither a
                // response nor an exception, the call resumes with IllegalStateException.
                val response = suspendCoroutine<TokenResponse> { continuation ->
                    withAuthorizationService { authService ->
                        authService.performTokenRequest(request) { tokenResponse, exception ->
                            if (tokenResponse != null) {
                                continuation.resume(tokenResponse)
                            } else {
                                continuation.resumeWithException(exception ?: IllegalStateException())
                            }
                        }
                    }
                }
                // If the response lacks any token field, nothing is saved, the session state is
                // unchanged, and the method returns null.
                getTokenConfig(response)?.let {
                    saveToken(it)
                    userSessionState.value = UserSessionState.ACTIVE
                    accessToken = it.accessToken
                }

            } catch (authorizationException: AuthorizationException) {
                Log.e("AuthorizationException during token refresh", authorizationException, tag = "Identity")
                // Example: an error of "invalid_grant" sets TOKEN_REFRESH_ERROR, while an unlisted
                // code only logs.
                if (authorizationException.error in TOKEN_REFRESH_ERROR_CODES) {
                    userSessionState.value = UserSessionState.TOKEN_REFRESH_ERROR
                }
            } catch (illegalStateException: IllegalStateException) {
                Log.e("Exception during token refresh", illegalStateException, tag = "Identity")
            } finally {
                // Cleared in finally, so even an exception not caught above doesn't leave
                // getValidAccessToken waiting forever.
                isTokenRefreshing.value = false
            }

            accessToken
        }
    }

    override suspend fun getValidAccessToken(): String? {
        // Reads the store directly rather than tokenConfigFlow, so it sees a token that a refresh
        // has only just saved.
        isTokenRefreshing.first { !it }
        return dataStore.data.first().getTokenConfig()?.accessToken
    }

    override val currentUserAccessState: AccessState?
        get() = currentUser.value?.accessState

    override fun getIsEmployee(): Boolean = currentUser.value?.isEmployee() ?: false

    override val user: UserDto?
        get() = currentUser.value

    override val userId: String
        get() = currentUser.value?.userId ?: ""

    override suspend fun maybeLogUserOut() {
        withContext(ioDispatcher) {
            // With no id token, no end-session request is sent and logoutResult stays as it was.
            val idToken = tokenConfigFlow.value?.idToken ?: return@withContext
            endSession(idToken)
        }
    }

    override fun onSessionEndComplete() {
        // Publishes Loading first; resetUserData then replaces it with Success or Failure.
        scope.launch {
            _logoutResult.emit(Loading())
            resetUserData()
        }
    }

    override fun onUserCancelledLogout() {
        _logoutResult.value = Success(IdentityLogoutResult.UserLoginCancel)
    }

    override suspend fun logUserIn(preferredSsoProvider: PreferredSsoProvider?) {
        // The preferred_provider parameter is added only when a provider is given; otherwise no
        // extra parameters are sent.
        performAuthorizationRequest(
            null, preferredSsoProvider?.let { mapOf("preferred_provider" to it.value) }
        )
    }

    override suspend fun userRegistration() {
        performAuthorizationRequest(Prompt.REGISTRATION)
    }

    override suspend fun doJwtExchange(jwt: String) {
        performAuthorizationRequest(
            null,
            mapOf(
                "jwt_assertion" to jwt,
            )
        )
    }

    override fun setLoginResult(loginResult: IdentityLoginResult) {
        // Launched on the scope so that non-suspending callers can publish into the shared flow.
        scope.launch { _loginResult.emit(loginResult) }
    }

    /**
     * The service is disposed after every call, whatever happens. ActivityNotFoundException is
     * logged with the installed browsers and becomes NoValidBrowser, and any other exception
     * propagates after disposal.
     */
    private fun withAuthorizationService(performRequest: (AuthorizationService) -> Unit) {
        val authService = getAuthorizationService(context)
        try {
            performRequest(authService)
        } catch (e: ActivityNotFoundException) {
            Timber.e(
                e,
                "Identity Activity launch failed. Installed browsers: [${context.getInstalledBrowsers().joinToString()}]"
            )
            _userAuthenticationState.value = UserAuthenticationState.Login.Failure.NoValidBrowser
        } finally {
            authService.dispose()
        }
    }

    /**
     * All three intents use request code 0 but target different activities, so each stays a
     * separate PendingIntent. FLAG_MUTABLE lets extras be added to the intent when it is sent.
     */
    private val completePendingIntent: PendingIntent
        get() = PendingIntent.getActivity(
            context, 0, Intent(context, CompleteAuthActivity::class.java), PendingIntent.FLAG_MUTABLE
        )

    private val cancelledPendingIntent: PendingIntent
        get() = PendingIntent.getActivity(
            context, 0, Intent(context, CancelAuthActivity::class.java), PendingIntent.FLAG_MUTABLE
        )

    private val pendingIntentForLogout: PendingIntent
        get() = PendingIntent.getActivity(
            context, 0, Intent(context, CompleteLogoutActivity::class.java), PendingIntent.FLAG_MUTABLE
        )

    /**
     * Only a failure to build or launch the request sets Failure. After a launch, logoutResult
     * waits for onSessionEndComplete or onUserCancelledLogout, and a missing browser is handled
     * inside withAuthorizationService, so it counts as success here.
     */
    private suspend fun endSession(idToken: String) {
        val result = try {
            val endSession = EndSessionRequest
                .Builder(authServiceConfig)
                .setIdTokenHint(idToken)
                .setPostLogoutRedirectUri(clientConfig.redirectUri)
                .build()

            withAuthorizationService { authService ->
                authService.performEndSessionRequest(
                    endSession,
                    pendingIntentForLogout
                )
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            // Called before logging and wrapping, because catching Throwable also catches
            // coroutine cancellation.
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }
        result.exceptionOrNull()?.let {
            _logoutResult.value = Failure(it)
            Timber.e(it)
        }
    }

    private suspend fun resetUserData(
        logoutResult: IdentityLogoutResult = IdentityLogoutResult.LogoutSuccess
    ) {
        val result = try {
            // Revocation runs first. If it throws, the store is not reset and logoutResult becomes
            // Failure.
            tokenConfigFlow.value?.refreshToken?.let {
                identityApi.revokeAuthentication(it, clientConfig.clientId)
            }

            dataStore.updateData {
                it.resetUserData()
            }

            _logoutResult.value = Success(logoutResult)
            Result.success(Unit)
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }
        result.exceptionOrNull()?.let {
            _logoutResult.value = Failure(it)
            Timber.e(it)
        }
    }

    /**
     * Called within the service config mutex lock.
     */
    private suspend fun buildRefreshTokenRequest(): TokenRequest {
        // Reads the current store value rather than tokenConfigFlow, which may still hold null
        // before its first emission.
        val refreshToken = dataStore.data.first().getTokenConfig()?.refreshToken
            ?: throw IllegalStateException("No refresh token")

        return TokenRequest.Builder(
            authServiceConfig,
            clientConfig.clientId,
        ).setRefreshToken(refreshToken)
            .build()
    }

    private suspend fun saveToken(tokenConfig: TokenConfig): AuthenticatedUser =
        withContext(ioDispatcher) {
            dataStore.saveTokenToStore(tokenConfig)
        }

    /**
     * Gives null unless all four fields are present. Example: a refresh response without a new id
     * token gives null, so performUserRefresh saves nothing.
     */
    private fun getTokenConfig(response: TokenResponse) =
        response.accessToken?.let { accessToken ->
            response.accessTokenExpirationTime?.let { expirationTime ->
                response.refreshToken?.let { refreshToken ->
                    response.idToken?.let { idToken ->
                        TokenConfig(
                            accessToken = accessToken,
                            accessTokenExpirationTime = expirationTime,
                            refreshToken = refreshToken,
                            idToken = idToken,
                        )
                    }
                }
            }
        }
}

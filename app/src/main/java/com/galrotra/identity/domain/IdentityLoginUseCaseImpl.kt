/*
 * Turns the outcome of an AppAuth authorization redirect into an IdentityLoginResult and hands it
 * to the repository. invoke picks one of three cases on the IO dispatcher. Only the case with an
 * authorization response goes through processAuthResponse. That method runs the token exchange via
 * executeTokenRequest and, when a token comes back, has the repository create and save the
 * authenticated user. Each branch that completes ends in logAndHandleLoginResult, so the
 * repository receives one result per invoke call.
 */
package com.galrotra.identity.domain

import androidx.annotation.VisibleForTesting
import com.galrotra.core.log.Log
import com.galrotra.identity.sdk.internal.IdentityRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

class IdentityLoginUseCaseImpl(
    private val identityRepository: IdentityRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : IdentityLoginUseCase {

    override suspend fun invoke(
        authResponse: AuthorizationResponse?,
        authService: AuthorizationService?,
        isUserCanceledAuth: Boolean
    ) {
        // The whole decision runs on ioDispatcher, including the token request and the repository
        // calls, and invoke suspends until it finishes.
        withContext(ioDispatcher) {
            when {
                // Cancellation is checked first, so a canceled flow reports UserLoginCancel even
                // when an authResponse is also supplied.
                isUserCanceledAuth -> {
                    IdentityLoginResult.UserLoginCancel
                    .also { logAndHandleLoginResult(loginResult = it) }
                }

                // With no response there is nothing to exchange. A synthetic exception is wrapped
                // in InvalidAuthorizationFailure so the error log has something to print.
                authResponse == null -> {
                    val loginResult = IdentityLoginResult.LoginFailure.InvalidAuthorizationFailure(
                        ex = IllegalStateException("No Authorization configured for login")
                    )
                    logAndHandleLoginResult(loginResult = loginResult)
                }
                else -> {
                    // authResponse is smart-cast to non-null here, but authService may still be
                    // null. executeTokenRequest then resumes with (null, null), which ends as
                    // OtherFailure.
                    val loginResult = processAuthResponse(
                        authResponse = authResponse,
                        authService = authService
                    )
                    logAndHandleLoginResult(loginResult = loginResult)
                }
            }
        }
    }

    /**
     * Logs the result and hands it on to the repository's loginResult. Failures are logged at
     * error level with their exception; success and cancel are logged at info level.
     */
    internal fun logAndHandleLoginResult(loginResult: IdentityLoginResult) {
        // The repository is updated before anything is logged.
        identityRepository.setLoginResult(loginResult)
        when (loginResult) {
            is IdentityLoginResult.LoginFailure.InvalidAuthorizationFailure -> Log.e("InvalidAuthorizationFailure", loginResult.ex)
            is IdentityLoginResult.LoginFailure.JwtExchangeFailure -> Log.e("JwtExchange failed", loginResult.ex)
            is IdentityLoginResult.LoginFailure.NewUserFailure -> Log.e("NewUser could not log in", loginResult.ex)
            is IdentityLoginResult.LoginFailure.OtherFailure -> Log.e("Unknown login failure/error occurred", loginResult.ex)
            is IdentityLoginResult.LoginSuccess -> Log.i("LoginSuccessful")
            is IdentityLoginResult.UserLoginCancel -> Log.i("UserCancelledAuth")
        }
    }


    internal suspend fun processAuthResponse(
        authResponse: AuthorizationResponse,
        authService: AuthorizationService?
    ): IdentityLoginResult {
        // A missing jwt_assertion marks a sign-up (new user) flow
        val isUserCreateFlow = authResponse.additionalParameters["jwt_assertion"] == null
        // createTokenExchangeRequest builds the code-for-token request from the authorization
        // response. The call suspends until AppAuth's callback fires.
        return executeTokenRequest(
            request = authResponse.createTokenExchangeRequest(),
            authService = authService
        ).let { (tokenResponse, exception) ->
            when {
                // With no token, the exception decides the failure type. A missing jwt_assertion
                // plus an exception gives NewUserFailure(ex), and a present one gives
                // JwtExchangeFailure(ex). No exception at all, as when authService is null, gives
                // OtherFailure, whose message then always ends in "null".
                tokenResponse == null -> exception?.let {
                    if (isUserCreateFlow) {
                        IdentityLoginResult.LoginFailure.NewUserFailure(it)
                    } else {
                        IdentityLoginResult.LoginFailure.JwtExchangeFailure(it)
                    }
                } ?: IdentityLoginResult.LoginFailure.OtherFailure(IllegalStateException("No idea what happened with token response: $tokenResponse"))
                else -> {
                    // LoginSuccess follows any non-null token response, whatever
                    // createAndSaveAuthenticatedUser returns.
                    identityRepository.createAndSaveAuthenticatedUser(tokenResponse = tokenResponse)
                    IdentityLoginResult.LoginSuccess
                }
            }
        }
    }

    /**
     * Wraps AppAuth's callback-based token request as a suspend call. The callback's response and
     * exception come back as a pair, and either may be null; without a service both are null.
     */
    @VisibleForTesting
    suspend fun executeTokenRequest(
        request: TokenRequest,
        authService: AuthorizationService?
    ): Pair<TokenResponse?, AuthorizationException?> = suspendCoroutine { continuation ->
        authService?.performTokenRequest(request) { response, ex ->
            continuation.resume(response to ex)
        } ?: continuation.resume(null to null)
    }
}

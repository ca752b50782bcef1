package com.galrotra.identity.sdk.internal

import androidx.datastore.core.DataStore
import com.galrotra.identity.token.TokenConfig
import com.galrotra.identity.user.AccessState
import com.galrotra.identity.user.AuthenticatedUserKt
import com.galrotra.identity.user.AuthenticatedUserOuterClass.AuthenticatedUser
import com.galrotra.identity.user.UserDto
import com.galrotra.identity.user.authenticatedUser
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import timber.log.Timber

private const val SUBJECT_CLAIM = "sub"
private const val EMAIL_CLAIM = "email"
private const val NAME_CLAIM = "name"
private const val ACCESS_CLAIM = "onx:access"
private const val EMPLOYEE_CLAIM = "onx:employee"

/** The stored tokens, or null while no user is signed in. */
internal fun AuthenticatedUser.getTokenConfig(): TokenConfig? =
    if (accessToken.isEmpty()) null else TokenConfig(accessToken, accessTokenExpirationTime, refreshToken, idToken)

internal var AuthenticatedUserKt.Dsl.tokenConfig: TokenConfig
    get() = TokenConfig(accessToken, accessTokenExpirationTime, refreshToken, idToken)
    set(value) {
        accessToken = value.accessToken
        accessTokenExpirationTime = value.accessTokenExpirationTime
        refreshToken = value.refreshToken
        idToken = value.idToken
    }

/** The claims of the stored ID token (its JWT payload), as [jwtClaims] reads them. */
internal val AuthenticatedUser.claimsMap: Map<String, String>
    get() = jwtClaims(idToken)

/**
 * The claims of the JWT [token] (its payload), each as text: nested objects keep their JSON.
 * Empty without a token, or when the token can't be read.
 */
internal fun jwtClaims(token: String): Map<String, String> {
    val payload = token.split('.').getOrNull(1) ?: return emptyMap()
    return try {
        val json = String(Base64.getUrlDecoder().decode(payload), Charsets.UTF_8)
        Json.parseToJsonElement(json).jsonObject.mapValues { (_, value) ->
            if (value is JsonPrimitive) value.content else value.toString()
        }
    } catch (e: IllegalArgumentException) {
        Timber.tag("Identity").e(e)
        emptyMap()
    }
}

internal fun AuthenticatedUser.toUserDto(): UserDto? = getTokenConfig()?.let {
    val claims = claimsMap
    UserDto(
        userId = claims[SUBJECT_CLAIM].orEmpty(),
        email = claims[EMAIL_CLAIM],
        name = claims[NAME_CLAIM],
        accessState = AccessState.entries.firstOrNull { it.name.equals(claims[ACCESS_CLAIM], ignoreCase = true) },
        employee = claims[EMPLOYEE_CLAIM] != null,
    )
}

/** Forgets the user: what a logout leaves in the store. */
internal fun AuthenticatedUser.resetUserData(): AuthenticatedUser = AuthenticatedUser.getDefaultInstance()

internal suspend fun DataStore<AuthenticatedUser>.saveTokenToStore(tokenConfig: TokenConfig): AuthenticatedUser =
    updateData { authenticatedUser { this.tokenConfig = tokenConfig } }

package com.galrotra.testing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import androidx.datastore.core.DataStoreFactory
import com.galrotra.identity.data.network.IdentityApi
import com.galrotra.identity.domain.IdentityClientConfig
import com.galrotra.identity.domain.IdentityLoginResult
import com.galrotra.identity.domain.IdentityLoginUseCaseImpl
import com.galrotra.identity.domain.redirectUri
import com.galrotra.identity.sdk.internal.IdentityRepositoryImpl
import com.galrotra.identity.sdk.internal.getAuthorizationService
import com.galrotra.identity.user.AuthenticatedUserSerializer
import com.galrotra.stubs.identity.IdentityServerStandIn
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import java.io.File
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * The identity SDK assembled as the app does it, against the identity server stand-in, with the
 * identity feature flag on (or off, where the app falls back to its own account server's sign-in).
 */
internal class IdentityFixture(private val context: Context, identityEnabled: Boolean = true) : AutoCloseable {
    val server = IdentityServerStandIn()
    val clientConfig = IdentityClientConfig(clientId = "app-client", redirectUriHost = "redirect.app.example")
    private val serviceConfig = AuthorizationServiceConfiguration(
        Uri.parse("${server.baseUrl}authorize"),
        Uri.parse("${server.baseUrl}token"),
        null,
        Uri.parse("${server.baseUrl}logout"),
    )
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val dataStore = DataStoreFactory.create(AuthenticatedUserSerializer, scope = scope) {
        // Its own file: the app's identity client, which a test's main activity may make, keeps the app's
        File(context.filesDir, "authenticated_user_fixture.pb")
    }
    /** The feature control the SDK reads its flag from (one split client for the test). */
    val featureControl = localhostFeatureControl(context, mapOf("identity_enabled" to if (identityEnabled) "on" else "off"))
    val repository = IdentityRepositoryImpl(
        authServiceConfig = serviceConfig,
        clientConfig = clientConfig,
        context = context,
        dataStore = dataStore,
        fetchOnOffTreatmentUseCase = FetchOnOffTreatmentUseCase(featureControl),
        identityApi = Retrofit.Builder().baseUrl(server.baseUrl).build().create(IdentityApi::class.java),
        scope = scope,
        ioDispatcher = Dispatchers.IO,
    )
    val loginUseCase = IdentityLoginUseCaseImpl(repository, Dispatchers.IO)

    /** The browser's answer to an authorization request, with its extra parameters. */
    fun authorizationResponse(vararg additionalParameters: Pair<String, String>): AuthorizationResponse {
        val request = AuthorizationRequest.Builder(serviceConfig, clientConfig.clientId, ResponseTypeValues.CODE, clientConfig.redirectUri)
            .setScope("openid")
            .build()
        return AuthorizationResponse.Builder(request)
            .setAuthorizationCode("code-1")
            .setState(request.state)
            .setAdditionalParameters(mapOf(*additionalParameters))
            .build()
    }

    /** An unsigned ID token for the app's client, with the user's claims. */
    fun idToken(nonce: String?, claims: Map<String, Any> = emptyMap()): String {
        val now = System.currentTimeMillis() / 1000
        return jwt(claims + mapOf("iss" to "https://identity.example", "sub" to "user-1", "aud" to clientConfig.clientId, "iat" to now, "exp" to now + 3600) +
            listOfNotNull(nonce?.let { "nonce" to it }))
    }

    fun tokenJson(accessToken: String, refreshToken: String, idToken: String) = JSONObject(
        mapOf("access_token" to accessToken, "token_type" to "Bearer", "expires_in" to 3600, "refresh_token" to refreshToken, "id_token" to idToken)
    ).toString()

    /** Signs user-1 in through the login use case, as the browser's return does. */
    fun logIn(claims: Map<String, Any> = emptyMap()) {
        val response = authorizationResponse()
        server.answer("/token", 200, tokenJson("access-1", "refresh-1", idToken(response.request.nonce, claims)))
        awaitOnMainLooper {
            loginUseCase(response, getAuthorizationService(context), false)
            repository.loginResult.filterIsInstance<IdentityLoginResult.LoginSuccess>().first()
            while (repository.accessToken == null) delay(10)
        }
    }

    override fun close() {
        scope.cancel()
        server.close()
    }
}

/** An unsigned JWT with [claims], as the account and identity servers give them. */
fun jwt(claims: Map<String, Any>): String {
    val encoder = Base64.getUrlEncoder().withoutPadding()
    return listOf("""{"alg":"none"}""", JSONObject(claims).toString()).joinToString(".") { encoder.encodeToString(it.toByteArray()) } + ".signature"
}

/** A browser, another app of the device, which takes the web links (the identity sign-in) the app hands on. */
fun installBrowser(context: Context) {
    val browser = ComponentName("browser.standin", "browser.standin.Browser")
    shadowOf(context.packageManager).apply {
        installPackage(PackageInfo().apply {
            packageName = browser.packageName
            versionName = "1"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        addActivityIfNotPresent(browser)
        addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }
}

package com.galrotra.galrotra.account.identity

import android.app.Application
import android.net.Uri
import android.preference.PreferenceManager
import androidx.datastore.core.DataStoreFactory
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.R
import com.galrotra.galrotra.dagger.modules.appCoroutineScope
import com.galrotra.identity.data.network.IdentityApi
import com.galrotra.identity.domain.IdentityClientConfig
import com.galrotra.identity.domain.IdentityLoginUseCase
import com.galrotra.identity.domain.IdentityLoginUseCaseImpl
import com.galrotra.identity.sdk.external.IdentityClient
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.identity.sdk.internal.IdentityRepository
import com.galrotra.identity.sdk.internal.IdentityRepositoryImpl
import com.galrotra.identity.user.AuthenticatedUserSerializer
import galrotra.featurecontrol.data.FeatureControlRepository
import galrotra.featurecontrol.data.remote.split.SplitClientProviderImpl
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import java.io.File
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import net.openid.appauth.AuthorizationServiceConfiguration
import retrofit2.Retrofit

/** The settings entry that points the app's identity server at another address. */
const val IDENTITY_URL_SETTING = "identity_url"

private val repositories = WeakHashMap<Application, IdentityRepository>()

/** The app's identity client, on the application's one [identityRepository]. */
fun Application.identityClient(): IdentityClient = IdentityClientImpl(identityRepository())

/** The login use case that the browser sign-in's return hands its result to. */
fun Application.identityLoginUseCase(): IdentityLoginUseCase = IdentityLoginUseCaseImpl(identityRepository(), Dispatchers.IO)

/**
 * The app's identity SDK, one for the application (its signed-in user is kept in one store):
 * on the identity server of the API environment (the `identity_url` setting when the settings
 * hold one), with the app's client for that environment.
 */
fun Application.identityRepository(): IdentityRepository = synchronized(repositories) {
    repositories.getOrPut(this) {
        @Suppress("DEPRECATION")
        val server = PreferenceManager.getDefaultSharedPreferences(this).getString(IDENTITY_URL_SETTING, null)
            ?.trimEnd('/')?.plus("/")
            ?: "https://identity.${getString(R.string.release_environment)}.invalid/"
        val network = IdentityNetworkClientConfigImpl(getString(R.string.release_environment), IdentityNetworkClientIdFactoryImpl())
        val featureControl = (this as? ONXApplication)?.featureControlRepository ?: FeatureControlRepository(SplitClientProviderImpl(this))
        IdentityRepositoryImpl(
            authServiceConfig = AuthorizationServiceConfiguration(
                Uri.parse("${server}authorize"), Uri.parse("${server}token"), null, Uri.parse("${server}logout"),
            ),
            clientConfig = IdentityClientConfig(network.clientId, network.redirectUriHost),
            context = this,
            dataStore = DataStoreFactory.create(AuthenticatedUserSerializer, scope = appCoroutineScope) {
                File(filesDir, "authenticated_user.pb")
            },
            fetchOnOffTreatmentUseCase = FetchOnOffTreatmentUseCase(featureControl),
            identityApi = Retrofit.Builder().baseUrl(server).build().create(IdentityApi::class.java),
            scope = appCoroutineScope,
            ioDispatcher = Dispatchers.IO,
        )
    }
}

/*
 * Builds the OkHttp interceptors that the client modules inject. Most of these providers only hand
 * their injected dependencies to a constructor, but two of them get their values from Android
 * resources and preferences.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.galrotra.core.network.http.MockResponseInterceptor
import com.galrotra.core.network.http.OnxHeadersInterceptor
import com.galrotra.identity.sdk.external.IdentityClient
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.interceptors.AuthorizationInterceptor
import com.galrotra.galrotra.data.dao.dbflow.WeatherDao
import com.galrotra.galrotra.map.interceptors.AuthenticationInterceptor
import com.galrotra.galrotra.map.interceptors.ONXEnvironmentInterceptor
import com.galrotra.galrotra.map.interceptors.WapiServerInterceptor
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.utils.versionCode

import java.util.Locale

import kotlinx.coroutines.CoroutineScope

object InterceptorsModule {

    /**
     * The app identifier comes from a string resource lowercased in the device's default Locale,
     * and the version code is sent as its decimal string.
     */
    fun provideAppHeadersInterceptor(
        context: Context,
    ): OnxHeadersInterceptor = OnxHeadersInterceptor(
        context.getString(R.string.api_app_identifier).lowercase(Locale.getDefault()),
        versionCode(context).toString(),
    )

    /**
     * Passes in the process-wide Firebase Installations and Messaging singletons.
     */
    fun provideAuthenticationInterceptor(
        context: Context,
    ): AuthenticationInterceptor = AuthenticationInterceptor(
        context,
        FirebaseInstallations.getInstance(),
        FirebaseMessaging.getInstance(),
    )

    /**
     * The token is supplied through a lambda and not as a fixed value, so each call reads the
     * preference again and a token saved after construction is still picked up.
     */
    fun provideAuthorizationInterceptor(
        context: Context,
    ): AuthorizationInterceptor = AuthorizationInterceptor {
        // The key name comes from a string resource; orEmpty turns a null result into "", so the
        // lambda never returns null.
        context.getDefaultPreferences().getString(context.getString(R.string.pref_login_token), "").orEmpty()
    }

    /**
     * Each call makes a new instance, because no scoping is declared here.
     */
    fun provideMockResponseInterceptor(): MockResponseInterceptor = MockResponseInterceptor()

    fun provideOnxEnvironmentInterceptor(
        apiDatasource: APIDatasource,
    ): ONXEnvironmentInterceptor = ONXEnvironmentInterceptor(
        apiDatasource,
    )

    /**
     * Forwards its four dependencies to the constructor in the same order.
     */
    fun provideWapiServerInterceptor(
        viewerRepository: ViewerRepository,
        coroutineScope: CoroutineScope,
        identityClient: IdentityClient,
        weatherDao: WeatherDao,
    ): WapiServerInterceptor = WapiServerInterceptor(
        viewerRepository,
        coroutineScope,
        identityClient,
        weatherDao
    )
}

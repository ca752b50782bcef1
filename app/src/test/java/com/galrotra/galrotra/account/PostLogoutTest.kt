/*
 * Assembles PostLogoutUseCase from the real repositories it clears, backed by local GraphQL and
 * REST servers and the map screen fixtures. The test signs a viewer in by writing preferences, a
 * friend record and a profile photo file, runs the use case, and checks what remains. All work
 * shares one IO scope with a SupervisorJob, so a failing child does not cancel the others; close
 * cancels that scope and shuts the Apollo client and both servers.
 */
package com.galrotra.galrotra.account

import android.content.Context
import android.preference.PreferenceManager
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.galrotra.account.createaccount.AccountRepository
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.account.usecases.PostLogoutUseCase
import com.galrotra.galrotra.basemaps.imagery.RecentImageryRepositoryImpl
import com.galrotra.galrotra.retrofit.TileserverAPI
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.data.dao.dbflow.CollectionModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.LayerGroupModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.LayerModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.MyLayersCollectionLayerPairDaoImpl
import com.galrotra.galrotra.landareas.usecases.IsLandAreasPhase1And2EnabledUseCase
import com.galrotra.galrotra.layers.v2.data.LayersRepositoryImpl
import com.galrotra.galrotra.map.MapScreenFixtures
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.settings.PreferencesRepository
import com.galrotra.galrotra.trailcameras.TrailCamerasRepositoryModule
import com.galrotra.hunt.trailcameras.TrailCameraPhotoTransformer
import com.galrotra.hunt.trailcameras.TrailCameraTransformer
import com.galrotra.hunt.trailcameras.TrailCamerasDataSource
import com.galrotra.hunt.trailcameras.create.TrailCameraCreateTransformer
import com.galrotra.hunt.trailcameras.di.TrailCameraModule
import com.galrotra.hunt.trailcameras.graphql.TrailCamerasGraphQLClient
import com.galrotra.hunt.trailcameras.read.TrailCameraEditMetadataTransformer
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.onlineConnectivityUtils
import com.raizlabs.android.dbflow.sql.language.SQLite
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/** Signing out: the user, their membership, their settings and their content are forgotten. */
@RunWith(RobolectricTestRunner::class)
class PostLogoutTest {
    private val app = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val graphql = GraphQLStandInServer()
    private val rest = RestStandInServer()
    /**
     * The Apollo client points at the GraphQL server, and its connectivity provider always reports
     * a connected, unmetered network.
     */
    private val apollo = appApolloClient(app, object : ConnectivityProvider {
        override val connectivity = Connectivity(connected = true, metered = false)
    }, graphql.url)
    /**
     * Supplies the shared viewer repository, basemaps, feature control, and the event sender whose
     * sent events the test reads.
     */
    private val fixtures = MapScreenFixtures(app, scope)
    /**
     * Kept so the test can check that its routes are cleared.
     */
    private val routes = RouteClient()

    @After
    fun close() {
        scope.cancel()
        apollo.close()
        graphql.close()
        rest.close()
    }

    private fun postLogout(): PostLogoutUseCase {
        // An empty single page of trail cameras is queued first, so any getTrailCameras query
        // during the test gets it.
        graphql.respond("getTrailCameras", """{"data":{"me":{"trailcamsConnection":{"edges":[],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}}""")
        val layers = LayersRepositoryImpl(
            ConnectivityRepository(), CollectionModelDaoImpl(), LayerModelDaoImpl(), LayerGroupModelDaoImpl(), MyLayersCollectionLayerPairDaoImpl(),
            XgpsApiModule.provideXgpsAPIV2(OkHttpClient(), app), Dispatchers.IO,
        )
        // This one instance goes to both the imagery repository and the use case.
        val lms = fixtures.lmsClient()
        val trailCameras = TrailCamerasRepositoryModule.providesRepository(
            Dispatchers.IO,
            TrailCamerasDataSource(
                TrailCamerasGraphQLClient(apollo), TrailCameraTransformer(), TrailCameraPhotoTransformer(),
                TrailCameraCreateTransformer(app), TrailCameraEditMetadataTransformer(app), Dispatchers.IO,
            ),
            scope, TrailCameraModule.providesDatabase(app),
        )
        // The arguments are positional, so their order must match the use case's constructor.
        return PostLogoutUseCase(
            AccountRepository(app.getSharedPreferences("account", Context.MODE_PRIVATE)),
            layers,
            PreferencesRepository(app, fixtures.viewer),
            fixtures.basemaps,
            RecentImageryRepositoryImpl(
                onlineConnectivityUtils(app, scope),
                Retrofit.Builder().baseUrl(rest.baseUrl).addConverterFactory(GsonConverterFactory.create()).build().create(TileserverAPI::class.java),
                fixtures.basemaps, fixtures.viewer, lms, Dispatchers.IO, scope,
            ),
            ProfileRepository(app),
            LandAreasRepository(),
            fixtures.send,
            trailCameras,
            routes,
            lms,
            Dispatchers.IO,
            IsLandAreasPhase1And2EnabledUseCase(FetchOnOffTreatmentUseCase(fixtures.featureControl)),
        )
    }

    /**
     * A getter, so each use reads the default preferences again; they hold the login token and
     * other settings such as map_3d_mode.
     */
    @Suppress("DEPRECATION")
    private val settings get() = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Stores an elite viewer with a login token, a map_3d_mode setting, a saved friend and a
     * profile photo file, then reloads the viewer so it counts as signed in.
     */
    private fun signIn() {
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_UUID, "viewer-1").putString(ViewerRepository.KEY_LEVEL, "ELITE").commit()
        settings.edit().putString(app.getString(com.galrotra.galrotra.R.string.pref_login_token), "token-1").putBoolean("map_3d_mode", true).commit()
        fixtures.viewer.forceReloadNow()
        OtherAccountInfo.createAndSave("friend-1", "Ana", "Lopez", "")
        File(app.filesDir, ProfileRepository.PROFILE_PHOTO_FILE).writeText("photo")
    }

    @Test
    fun signingOutForgetsTheUserTheirMembershipAndContentAndOnlyAFirstRunResetClearsTheSettings() {
        val postLogout = postLogout()
        signIn()
        assertTrue(fixtures.viewer.getIsViewerStatusGood())

        // Without the first run reset, sign-in data and content are cleared but settings are left
        // alone.
        runBlocking { postLogout(commit = true) }
        // The first sent event must be the logout analytics event.
        assertTrue(fixtures.sent.first() is AnalyticsEvent.LoggedOut)
        assertFalse(fixtures.viewer.getIsViewerStatusGood())
        assertNull(fixtures.viewer.subscription)
        assertEquals("", fixtures.viewer.loginToken)
        // Every saved friend record is deleted from its table.
        assertEquals(0L, SQLite.selectCountOf().from(OtherAccountInfo::class.java).count())
        assertFalse(File(app.filesDir, ProfileRepository.PROFILE_PHOTO_FILE).exists())
        assertTrue(routes.routeDescAndRoutes.value.isEmpty())
        // Other settings stay unless the app goes back to its first run.
        assertTrue(settings.getBoolean("map_3d_mode", false))

        signIn()
        // Signs in again, then resets to first run, which removes the settings too.
        runBlocking { postLogout(resetAppToFirstRunStatus = true, commit = true) }
        // contains must be false, so the key is removed rather than set to false.
        assertFalse(settings.contains("map_3d_mode"))
        assertNull(fixtures.viewer.subscription)
    }
}

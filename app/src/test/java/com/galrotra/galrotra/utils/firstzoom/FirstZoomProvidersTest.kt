package com.galrotra.galrotra.utils.firstzoom

import android.app.Activity
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserInfo
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.map.nomap.NoMapRuntimePluginManager
import com.galrotra.galrotra.offline.DefaultOfflineMapRepository
import com.galrotra.galrotra.offline.syncing.SyncOfflineMapV2WorkManager
import com.galrotra.galrotra.offline.storage.DefaultTileRepository
import com.galrotra.galrotra.offline.storage.TileDatabaseSQLiteOpenHelper
import com.galrotra.offlinemaps.OfflineMapsApi
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.core.storage.fs.FileUtils
import com.galrotra.galrotra.utils.firstzoom.providers.MapLocationAsyncProvider
import com.galrotra.galrotra.utils.firstzoom.providers.MapLocationProvider
import com.galrotra.galrotra.utils.firstzoom.providers.OfflineMapLocationProvider
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.HiltActivityContext
import com.galrotra.map.testMapViewBindings
import com.galrotra.map.nomap.NoMapView
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.offlinemaps.di.OfflineMapModule
import com.galrotra.testing.IdentityFixture
import io.grpc.okhttp.OkHttpChannelBuilder
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * The first-zoom providers: the map's location (none yet on the no-map view, or the one it waits
 * for) and the most recent offline map's center.
 */
@RunWith(RobolectricTestRunner::class)
class FirstZoomProvidersTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val identity = IdentityFixture(activity)
    /**
     * Unconfined runs launched coroutines on the calling thread up to their first suspension. The
     * map bindings and the repository share this scope, and it is cancelled last in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * gRPC channels connect only when used, so building this plaintext channel opens nothing
     * unless a tilestore call is made.
     */
    private val channel = OkHttpChannelBuilder.forTarget("127.0.0.1:1").usePlaintext().build()
    /**
     * The tile repository, the offline map repository and the direct insert below all use this one
     * database, so the provider sees the inserted row.
     */
    private val database = OfflineMapModule.provideDatabase(activity.application)

    @After
    fun tearDown() {
        channel.shutdownNow()
        database.close()
        identity.close()
        scope.cancel()
    }

    private fun noMap() = NoMapView(HiltActivityContext(activity, testMapViewBindings(activity, identity, scope, NoMapRuntimePluginManager())))

    private fun offlineMaps(): DefaultOfflineMapRepository {
        val app = activity.application
        // The test WorkManager must be initialized before getInstance, which otherwise throws
        // under Robolectric.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val workManager = WorkManager.getInstance(app)
        val viewerRepository = ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        val tileRepository = DefaultTileRepository(
            TileDatabaseSQLiteOpenHelper(app, inMemory = true).writableDatabase,
            database, workManager, Dispatchers.IO,
        )
        return DefaultOfflineMapRepository(
            viewerRepository = viewerRepository,
            offlineMapsApi = Retrofit.Builder().baseUrl("http://127.0.0.1:1/").build().create(OfflineMapsApi::class.java),
            tileRepository = tileRepository,
            tilestoreChannel = channel,
            tilestoreCredentials = null,
            syncOfflineMapV2WorkManager = SyncOfflineMapV2WorkManager(workManager, tileRepository),
            ioDispatcher = Dispatchers.IO,
            appCoroutineScope = scope,
            fileUtils = FileUtils(app),
            offlineMapDatabase = database,
            userInfoAsyncUseCase = UserInfoAsyncUseCase(object : UserRepository {
                // A user repository with no current user, neither in its flow nor on direct
                // request.
                override val currentUserFlow = flowOf<UserInfo?>(null)
                override fun getCurrentUser(): UserInfo? = null
            }),
            splitSDKProvider = SplitSDKProvider(app, EmployeeSettings(PreferencesDatasource(app), viewerRepository), viewerRepository),
        )
    }

    @Test
    fun eachProviderGivesItsCameraOrNoneWhenItHasNothing() = runBlocking {
        val map = noMap()
        assertNull(MapLocationProvider().fetchLocation(map, 30.0))
        // The async provider returns a camera at (0, 0) and passes the given value 30.0 through as
        // the second field.
        assertEquals(RememberedCamera(ONXPoint(0.0, 0.0), 30.0), MapLocationAsyncProvider().fetchLocation(map, 30.0))

        val offlineMaps = offlineMaps()
        val provider = OfflineMapLocationProvider(offlineMaps)
        // With the database still empty, there is no offline map to center on.
        assertNull(provider.fetchLocation(map, 30.0))

        // The map's polygon runs (38.5, -120.2), (40.7, -120.95), (43.252, -126.453): the camera
        // goes to the center of its bounds, flat.
        val now = Clock.System.now()
        // The arguments are id, name, an empty string, two timestamps, the encoded polygon, the
        // detail level, 0, DONE status, no update type and two nulls.
        database.offlineMapDao().insertOfflineMap(
            UUID.randomUUID(), "Ridge", "", now, now, "_p~iF~ps|U_ulLnnqC_mqNvxq`@", OfflineMapDetail.HIGH, 0,
            OfflineMap.Status.DONE, OfflineMapUpdateType.None, null, null,
        )
        val camera = provider.fetchLocation(map, 30.0)!!
        assertEquals(0.0, camera.pitch, 0.0)
        // The center of the bounds is the midpoint of the extremes. Latitude is (38.5 + 43.252) /
        // 2 = 40.876, and longitude is (−120.2 + −126.453) / 2 = −123.3265.
        assertEquals(40.876, camera.target.latitude, 1e-9)
        assertEquals(-123.3265, camera.target.longitude, 1e-9)
    }
}

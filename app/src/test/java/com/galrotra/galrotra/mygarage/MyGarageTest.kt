/*
 * Runs My Garage code against a local GraphQL server that answers each operation name with a
 * canned response and records the requests it gets. The rides flow is checked online, and again
 * after offline mode is switched on and the server closed. The view model test drives details,
 * filter, back, and a failing then succeeding delete through UI events, and watches state and
 * toasts. The last test runs CleanupMyGaragePhotosWorker through a test WorkManager against photo
 * rows written directly into the database. Teardown closes the scope, database, Apollo client and
 * server.
 */
package com.galrotra.galrotra.mygarage

import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.mygarage.data.RideInfo
import com.galrotra.galrotra.mygarage.data.RidePhoto
import com.galrotra.galrotra.mygarage.domain.DeleteMyGarageRideUseCase
import com.galrotra.galrotra.mygarage.ui.MyGarageUiEvent
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.mygarage.data.MyGaragePhotosRepository
import com.galrotra.galrotra.mygarage.di.MyGarageModule
import com.galrotra.galrotra.mygarage.domain.FetchMyGarageRidesResponseState
import com.galrotra.galrotra.mygarage.domain.FetchMyGarageRidesUseCase
import com.galrotra.galrotra.mygarage.photos.CleanupMyGaragePhotosWorker
import com.galrotra.galrotra.mygarage.photos.createCleanupMyGaragePhotosWorker
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.supergraph.type.OffroadVehicleLegalClass
import com.galrotra.testing.latestOf
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * My Garage on the GraphQL stand-in: the rides list, online and offline, the garage screen's
 * details, filter and delete, and the photo cleanup worker run through WorkManager.
 */
@RunWith(RobolectricTestRunner::class)
class MyGarageTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = GraphQLStandInServer()
    /**
     * The connectivity given to the Apollo client always reports a connected, unmetered network;
     * offline mode is switched separately through ConnectivityRepository.
     */
    private val apolloClient = appApolloClient(context, object : ConnectivityProvider {
        override val connectivity = Connectivity(connected = true, metered = false)
    }, server.url)
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the rest of the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val garage = MyGarageRepository(apolloClient)
    private val db = MyGarageModule.provideDatabase(context)

    @After
    fun tearDown() {
        // The scope is cancelled first, so its collectors stop before the database, client and
        // server they use are closed.
        scope.cancel()
        db.close()
        apolloClient.close()
        server.close()
    }

    /**
     * Each name becomes a ride with id ride-<name> and that name as nickname, with all other
     * fields shared, including one photo. Calling again replaces the answer for getRides, which
     * the delete step relies on when the list shrinks to Blue.
     */
    private fun respondRides(vararg names: String) = server.respond(
        "getRides",
        """{"data":{"rides":[${names.joinToString(",") {
            """{"__typename":"Ride","id":"ride-$it","nickname":"$it","make":"Honda","model":"Rancher","year":2021,"description":null,
               "offroadVehicleLegalClass":"ATV","offroadTrailWidthClasses":[],"surfaceTypes":["dirt"],"photos":[{"id":"ph-1","url":"https://photos.invalid/1.jpg","order":0}]}"""
        }}]}}""",
    )

    @Test
    fun ridesAreListedOnlineAndTaggedOffline() {
        respondRides("Red", "Blue")
        val connectivity = ConnectivityRepository()
        val fetchRides = FetchMyGarageRidesUseCase(connectivity, garage)

        val online = runBlocking { fetchRides().toList() }
        // The flow emits Loading before the result and, when online, ends with Success.
        assertTrue(online.first() is FetchMyGarageRidesResponseState.Loading)
        val rides = (online.last() as FetchMyGarageRidesResponseState.Success).value
        assertEquals(listOf("Red", "Blue"), rides.map { it.rideModel.nickname })
        assertEquals(OffroadVehicleLegalClass.ATV, rides.first().rideModel.offroadVehicleLegalClass)
        assertEquals("https://photos.invalid/1.jpg", rides.first().rideModel.photos!!.single()!!.url)

        // In offline mode, with the server out of reach, the rides still come from the cache, tagged
        // offline
        val utils = onlineConnectivityUtils(context, scope)
        connectivity.collectFrom(utils, scope)
        utils.toggleOfflineMode(true)
        // Waiting until the repository sees offline mode keeps the fetch below from starting while
        // the app is still online.
        untilOnMainLooper { connectivity.shouldBeConsideredOffline.value == true }
        // With the server closed, only the rides fetched above can answer.
        server.close()
        val offline = runBlocking { fetchRides().toList() }
        assertEquals(listOf("Red", "Blue"), (offline.last() as FetchMyGarageRidesResponseState.Offline).value.map { it.rideModel.nickname })
    }

    @Test
    fun garageListsOpensFiltersAndDeletesRides() {
        respondRides("Red", "Blue")
        val connectivity = ConnectivityRepository()
        connectivity.collectFrom(onlineConnectivityUtils(context, scope), scope)
        val viewModel = MyGarageViewModel(
            ViewerRepository_Factory.newInstance(context, PreferencesDatasource_Factory.newInstance(context), APIDatasource(context, OkHttpClient())),
            FetchMyGarageRidesUseCase(connectivity, garage),
            DeleteMyGarageRideUseCase(connectivity, garage),
            connectivity,
        )
        // Collected in scope; the checks below poll state.get() for the garage state.
        val state = scope.latestOf(viewModel.garageState)
        val toasts = mutableListOf<MyGarageToast>()
        // Main.immediate starts the collection before the events below are sent, so their toasts
        // are recorded.
        scope.launch(Dispatchers.Main.immediate) { viewModel.showToast.collect { toasts += it } }
        // Waits for both rides, with loading finished, before reading the first one.
        untilOnMainLooper { state.get()?.rideInfoList?.size == 2 && state.get()?.isLoading == false }
        val red = state.get()!!.rideInfoList.first()
        assertEquals(RideInfo("ride-Red", "Red", "Honda", "Rancher", 2021, null, OffroadVehicleLegalClass.ATV, listOf("dirt"),
            listOf(RidePhoto("ph-1", "https://photos.invalid/1.jpg", 0)), emptyList()), red)

        viewModel.handleGarageScreenEvent(MyGarageUiEvent.VehicleDetailsSelected("ride-Red"))
        viewModel.handleGarageScreenEvent(MyGarageUiEvent.VehicleFilterChecked("ride-Blue"))
        // Details and filter are separate fields, so both ride ids are held at once.
        untilOnMainLooper { state.get()?.detailsRideId == "ride-Red" && state.get()?.filterRideId == "ride-Blue" }
        // Back closes the details before it leaves the garage
        viewModel.handleGarageScreenEvent(MyGarageUiEvent.SystemBackButtonPressed)
        untilOnMainLooper { state.get()?.detailsRideId == null }

        server.respond("deleteRide", """{"errors":[{"message":"Internal error"}]}""")
        viewModel.handleGarageScreenEvent(MyGarageUiEvent.DeleteRideConfirmed("ride-Red"))
        // The GraphQL error answer to the first delete yields exactly one DELETE_RIDE_FAILED
        // toast.
        untilOnMainLooper { toasts == listOf(MyGarageToast.DELETE_RIDE_FAILED) }
        server.respond("deleteRide", """{"data":{"deleteRide":true}}""")
        respondRides("Blue")
        viewModel.handleGarageScreenEvent(MyGarageUiEvent.DeleteRideConfirmed("ride-Red"))
        // After the successful delete, the list is fetched again and the new getRides answer
        // leaves only ride-Blue.
        untilOnMainLooper { toasts.last() == MyGarageToast.DELETE_RIDE_SUCCESS && state.get()?.rideInfoList?.map { it.id } == listOf("ride-Blue") }
        // The id sent with the last deleteRide request must be the confirmed ride.
        assertEquals("ride-Red", server.received.last { it.operationName == "deleteRide" }.variables["id"])
    }

    @Test
    fun cleanupWorkerDropsUploadedAndDeletedPhotosAndRefreshesTheRides() {
        respondRides("Red")
        val photos = MyGaragePhotosRepository(db)
        // Rows go straight into my_garage_photos with a null localUri, so the worker sees three
        // statuses for ride-Red and one UPLOADED row for another ride.
        db.openHelper.writableDatabase.apply {
            listOf(
                arrayOf("p1", "ride-Red", "PENDING"), arrayOf("p2", "ride-Red", "UPLOADED"),
                arrayOf("p3", "ride-Red", "DELETED"), arrayOf("p4", "ride-Blue", "UPLOADED"),
            ).forEach { execSQL("INSERT INTO my_garage_photos (uuid, rideId, localUri, status) VALUES (?, ?, NULL, ?)", it) }
        }
        // Must run before WorkManager.getInstance. SynchronousExecutor runs work on the calling
        // thread, and the factory builds a CleanupMyGaragePhotosWorker whatever class name is
        // asked for.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context,
            Configuration.Builder()
                .setExecutor(SynchronousExecutor())
                .setWorkerFactory(object : WorkerFactory() {
                    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                        CleanupMyGaragePhotosWorker(appContext, workerParameters, garage, photos, Dispatchers.IO)
                })
                .build(),
        )
        val workManager = WorkManager.getInstance(context)

        fun run(rideId: String): WorkInfo.State {
            val request = createCleanupMyGaragePhotosWorker(rideId)
            workManager.enqueue(request).result.get()
            // The test driver marks the request's constraints met, so the work can run without
            // waiting for them.
            WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(request.id)
            // Polls until the work reaches a finished state.
            untilOnMainLooper { workManager.getWorkInfoById(request.id).get()!!.state.isFinished }
            return workManager.getWorkInfoById(request.id).get()!!.state
        }

        assertEquals(WorkInfo.State.SUCCEEDED, run("ride-Red"))
        val left = db.openHelper.readableDatabase.query("SELECT uuid FROM my_garage_photos ORDER BY uuid").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
        // Of ride-Red's rows only the PENDING p1 remains, and ride-Blue's p4 is untouched.
        // Uploaded and deleted rows are dropped only for the ride the worker was given.
        assertEquals(listOf("p1", "p4"), left)
        assertTrue(server.received.any { it.operationName == "getRides" })

        // A refresh the server refuses fails the run
        server.respond("getRides", """{"errors":[{"message":"Internal error"}]}""")
        // The getRides error makes the worker report failure, so the whole run ends FAILED.
        assertEquals(WorkInfo.State.FAILED, run("ride-Blue"))
    }
}

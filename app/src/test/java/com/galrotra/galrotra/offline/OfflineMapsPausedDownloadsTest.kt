/*
 * Tests the two banners that OfflineMapsViewModel shows for downloads waiting on a network, and
 * the lists they depend on. Before each test, setUp installs a test WorkManager with a synchronous
 * executor. Each test stores maps, then builds the view model with viewModel(), whose
 * ConnectivityRepository collects from the given AndroidConnectivityUtils in scope. Results are
 * read through await. tearDown cancels scope, which ends that collection.
 */
package com.galrotra.galrotra.offline

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.utils.AppConstants.OfflineMapStatus
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.storedOfflineMap
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The offline maps list's shared state (its view model from the graph's factory): the maps that
 * download, and the banners that tell their downloads wait for a network.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMapsPausedDownloadsTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * Unconfined runs collection on the calling thread as soon as it starts, and SupervisorJob
     * keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun tearDown() = scope.cancel()

    /**
     * Activates the LiveData, waits through untilOnMainLooper for a non-null value that meets the
     * condition, and returns it.
     */
    private fun <T> LiveData<T>.await(condition: (T) -> Boolean): T {
        observeForever {}
        untilOnMainLooper { value?.let(condition) == true }
        return value!!
    }

    private fun viewModel(connectivity: AndroidConnectivityUtils): OfflineMapsViewModel {
        // The repository collects connectivity in the test's scope, so it stops when tearDown
        // cancels that scope.
        val connectivityRepository = ConnectivityRepository().apply { collectFrom(connectivity, scope) }
        val viewerRepository = ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        return OfflineMapsViewModel_Factory.newInstance(OfflineMapsRepository(viewerRepository), connectivityRepository, app)
    }

    @Test
    fun downloadsOnACellularNetworkWaitUntilTheUserLetsThemUseIt() {
        // Created at 1,000, 3,000 and 2,000, these maps sort newest first as Cabin, Alpine, Bear
        // Creek.
        storedOfflineMap("Bear Creek", OfflineMapStatus.DONE, 1_000)
        storedOfflineMap("Cabin", OfflineMapStatus.DOWNLOADING, 3_000)
        storedOfflineMap("Alpine", OfflineMapStatus.STARTED, 2_000)
        // A connected network that is metered: the device is on cellular.
        val viewModel = viewModel(onlineConnectivityUtils(app, scope))

        assertEquals(listOf("Cabin", "Alpine", "Bear Creek"), viewModel.sortedOfflineMapsNoThumbs.await { it.size == 3 }.map { it.name })
        // Both the DOWNLOADING and the STARTED map count as downloading; the DONE map does not.
        assertEquals(listOf("Cabin", "Alpine"), viewModel.mapsCurrentlyDownloading.await { it.isNotEmpty() }.map { it.name })
        // Waits for the cellular banner to turn on.
        viewModel.shouldShowPausedOnCellular.await { it }
        // The condition { true } accepts the first value, which has to be false while the device
        // is online.
        assertEquals(false, viewModel.shouldShowPausedOffline.await { true })

        // Letting downloads use cellular turns the banner off.
        viewModel.setIsDownloadOnCellular(true)
        viewModel.shouldShowPausedOnCellular.await { !it }
    }

    @Test
    fun downloadsWithoutANetworkShowAsPausedOnlyWhileAMapDownloads() {
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network gives no internet: the device is offline.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // These connectivity utilities read the network capabilities that were just set to empty.
        val offline = AndroidConnectivityUtils(app, connectivityManager, Dispatchers.Unconfined, scope)
        storedOfflineMap("Bear Creek", OfflineMapStatus.DONE, 1_000)

        // With only a finished map stored, the offline banner stays off.
        assertEquals(false, viewModel(offline).shouldShowPausedOffline.await { true })

        storedOfflineMap("Cabin", OfflineMapStatus.DOWNLOADING, 3_000)
        // A new view model is built after Cabin is stored, so it starts with a map downloading.
        val viewModel = viewModel(offline)
        viewModel.shouldShowPausedOffline.await { it }
        // While the device is offline, the cellular banner stays off.
        assertEquals(false, viewModel.shouldShowPausedOnCellular.await { true })
    }
}

/*
 * Builds MainActivityViewModel outside Hilt through its generated factory, giving each dependency
 * as a provider lambda. The viewer repository is shared by the offline maps repository and the
 * view model. The rich content repository is kept so its mode can be read afterwards. An observer
 * registered forever logs every event and takes each event's content the first time. The test
 * checks that each present or request call yields one matching Request, in call order. It also
 * checks that saving a map mode reaches the rich content repository.
 */
package com.galrotra.galrotra

import com.apollographql.apollo.ApolloClient
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrailCameraOrigin
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.common.Event
import com.galrotra.galrotra.compassmode.CompassModeParameters
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.offline.OfflineMapsRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.search.SearchRepository_Factory
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.map.MapMode
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val viewer = ViewerRepository_Factory.newInstance(app, PreferencesDatasource_Factory.newInstance(app), APIDatasource(app, OkHttpClient()))
    /**
     * Kept in a field so its current mode can be checked after saveCurrentMapMode.
     */
    private val richContent = RichContentRepository(ApolloClient.Builder().serverUrl("http://127.0.0.1:9/graphql").build())
    /**
     * get() on the factory builds the view model straight from these providers.
     */
    private val viewModel = MainActivityViewModel_Factory.create(
        { ConnectivityRepository() }, { OfflineMapsRepository(viewer) }, { SearchRepository_Factory.newInstance(app) },
        { richContent }, { viewer }, { app },
    ).get()

    @Test
    fun screensAskTheActivityForEachScreenOnceAndADeepLinkSetsTheMapMode() {
        val taken = mutableListOf<MainActivityViewModel.Request>()
        val events = mutableListOf<Event<MainActivityViewModel.Request>>()
        // observeForever needs no lifecycle owner. contentIfNotHandled gives the request only on
        // its first read, so taken holds each request once.
        viewModel.requests.observeForever { event -> events += event; event.contentIfNotHandled?.let { taken += it } }

        viewModel.presentCompassModeFragment(CompassModeParameters("fixed heading"))
        viewModel.presentTrailCameraPhotosViewerFragment(TrailCameraParameters.TrailCamerasPhotoViewerParameters("p1", TrailCameraOrigin.TRAIL_CAMERAS_ALL_PHOTOS))
        // A null parameter still makes a TrailCameraEdit request, carrying null.
        viewModel.presentOrHideTrailCameraEditCameraFragment(null)
        viewModel.requestMarkupList(MarkupType.NONE)

        assertEquals(
            listOf(
                MainActivityViewModel.Request.CompassMode(CompassModeParameters("fixed heading")),
                MainActivityViewModel.Request.TrailCameraPhotosViewer(TrailCameraParameters.TrailCamerasPhotoViewerParameters("p1", TrailCameraOrigin.TRAIL_CAMERAS_ALL_PHOTOS)),
                MainActivityViewModel.Request.TrailCameraEdit(null),
                MainActivityViewModel.Request.MarkupList(MarkupType.NONE),
            ),
            taken,
        )
        // The observer already took the last event's content, so a second read gives null.
        assertNull(events.last().contentIfNotHandled)

        viewModel.saveCurrentMapMode(MapMode.CLIMB)
        // saveCurrentMapMode passes CLIMB on to the rich content repository's current mode.
        assertEquals(MapMode.CLIMB, richContent.currentModeOrNull)
    }
}

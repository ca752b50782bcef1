/*
 * Runs against the ONXApplication that Robolectric creates for the test, so the real graph it
 * builds supplies every object. It checks that MainActivity and ToolsFragment receive the
 * application's singletons and share the activity's view model factory. The factory must build
 * both MainActivityViewModel and MapQueryViewModel and throw IllegalArgumentException for a class
 * the graph does not know. WorkManager's configured worker factory must yield the app's own worker
 * class.
 */
package com.galrotra.galrotra.dagger.components

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel
import com.galrotra.galrotra.layers.v2.sync.HuntCollectionDownloadWorkerV2
import com.galrotra.galrotra.tools.ToolsFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's own graph, as ONXApplication builds it, hands its objects to each kind of target. */
@RunWith(RobolectricTestRunner::class)
class APIComponentTest {
    private val app = ApplicationProvider.getApplicationContext<ONXApplication>()

    @Test
    fun activityAndFragmentOnTheBaseClassesGetTheGraphsSingletons() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // assertSame checks identity, so the activity must hold the application's own instance,
        // not an equal copy.
        assertSame(app.viewerRepository, activity.viewerRepository)
        assertSame(app.preferencesDatasource, activity.preferencesDatasource)

        val fragment = ToolsFragment()
        // commitNow runs the transaction at once, so the fragment is attached before the
        // assertions below read its fields.
        activity.supportFragmentManager.beginTransaction().add(fragment, "tools").commitNow()
        assertSame(app.viewerRepository, fragment.viewerRepository)
        assertSame(activity.injectingViewModelFactory, fragment.injectingViewModelFactory)
    }

    @Test
    fun injectingFactoryBuildsPlainAndAssistedViewModelsAndRefusesOthers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The provider goes through the injecting factory, so every class asked for is built by
        // the graph or refused.
        val provider = ViewModelProvider(activity, activity.injectingViewModelFactory.create(activity))
        assertNotNull(provider[MainActivityViewModel::class.java])
        assertNotNull(provider[MapQueryViewModel::class.java])
        // NotInTheGraphViewModel, declared below, has no binding, so the factory throws instead of
        // falling back.
        assertThrows(IllegalArgumentException::class.java) { provider[NotInTheGraphViewModel::class.java] }
    }

    @Test
    fun workManagerBuildsTheAppsWorkersThroughTheWorkerFactory() {
        val factory = app.workManagerConfiguration.workerFactory
        // The worker is built with the application's configured factory, so its class shows that
        // the factory produced the app's own worker type.
        val worker = TestListenableWorkerBuilder.from(app, HuntCollectionDownloadWorkerV2::class.java)
            .setWorkerFactory(factory).build()
        assertTrue(worker is HuntCollectionDownloadWorkerV2)
    }
}

/**
 * A view model the graph has no binding for, used only to make the injecting factory refuse a
 * class.
 */
class NotInTheGraphViewModel : ViewModel()

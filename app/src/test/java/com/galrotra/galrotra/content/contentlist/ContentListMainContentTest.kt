/*
 * Builds the content list screen's view models by hand on a ContentFixture's store, hands them to
 * a HiltViewModelsActivity through its viewModels map, and drives ContentListMainContent with
 * Compose test calls. Two waypoints are saved first so the list has rows to load. The list view
 * model merges a markup provider and a route provider, while the selection view model holds which
 * rows are checked and is read directly by the test. The flow checks the rows, the count, checking
 * one box, leaving selection with Cancel, and closing through the exit callback, and the
 * compositions are ended in finally.
 */
package com.galrotra.galrotra.content.contentlist

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.content.contentlist.filters.ContentDisplayRulesViewModel
import com.galrotra.galrotra.content.contentlist.filters.rules.RulesRepository
import com.galrotra.galrotra.content.contentlist.providers.markups.MarkupUserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.routes.RouteUserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionViewModel
import com.galrotra.galrotra.content.contentlist.selection.SelectContentItemsInViewportUseCase
import com.galrotra.galrotra.content.contentlist.selection.selectedIds
import com.galrotra.galrotra.content.contentlist.uses.markuplist.SelectContentViewModelV2
import com.galrotra.galrotra.content.contentlist.utils.MarkupsWereRefreshedUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchFirstSharedAuthorUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesInFolderUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.ObserveFolderAndLandAreaCollectionsUseCase
import com.galrotra.galrotra.content.temproutesolution.TempDatabaseManager
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.settings.EmployeeSettings_Factory
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.split.SplitSDKProvider_Factory
import com.galrotra.galrotra.split.SplitViewModel
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.testing.ContentFixture
import com.galrotra.testing.HiltViewModelsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.galrotra.testing.endCompositions

/** The content list screen: a type's markups, selected from the start, the action bar, leaving selection and closing. */
@RunWith(RobolectricTestRunner::class)
class ContentListMainContentTest {
    /**
     * An empty rule starts no activity of its own; the test builds one through Robolectric, and
     * the rule only finds nodes in, and waits on, whatever composition is running.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One fixture per test instance over the Robolectric application; its repository,
     * synchronizer, preferences and userId feed every hand-built dependency below.
     */
    private val content = ContentFixture(app)

    /**
     * Runs after each test, pass or fail, so the fixture's store does not carry over into the next
     * test.
     */
    @After
    fun close() = content.close()

    @Test
    fun `selecting a type's markups from the list, then leaving selection and closing`() {
        val repository = content.repository
        // Kept as the fixture's callable rather than its result: it is invoked for the saved
        // markups and passed uncalled to the use cases and to SelectContentViewModelV2.
        val userId = content.userId
        // The saves run on the IO dispatcher and are awaited before the screen is built, so both
        // waypoints are stored before either provider first reads.
        runBlocking(Dispatchers.IO) {
            listOf("Camp", "Spring").forEach {
                // The name is reused as the uuid, so each row's text is also its id.
                repository.saveMarkup(WaypointCreator.create(uuid = it, name = it, userUUID = userId(), point = ONXPoint(45.5, -110.25)))
            }
        }
        // One collections observer is shared by the markup and route providers.
        val collections = ObserveFolderAndLandAreaCollectionsUseCase(repository)
        // The same RouteClient is given to the route provider, its folder use case and
        // SelectContentViewModelV2.
        val routes = RouteClient()
        // Merges the markup provider and the route provider; with only waypoints saved, its
        // filtered count at the end is expected to be 2.
        val list = ContentListViewModel(
            MarkupUserGeneratedContentProvider(
                MarkupsWereRefreshedUseCase(content.synchronizer), repository, FetchFirstSharedAuthorUseCase(repository, userId),
                FetchFolderMarkupsUseCase(repository), collections, Dispatchers.IO,
            ),
            RouteUserGeneratedContentProvider(
                routes, FetchFirstSharedAuthorUseCase(repository, userId), FetchRoutesInFolderUseCase(routes, TempDatabaseManager(DatabaseManager())),
                collections, Dispatchers.IO,
            ),
        )
        // A fresh SavedStateHandle, so this view model starts with no saved state.
        val select = SelectContentViewModelV2(
            SavedStateHandle(), repository, routes, RulesRepository(),
            object : SendAnalyticsEventUseCase {
                // Analytics events are dropped; nothing in this test checks what is sent.
                override fun invoke(event: AnalyticsEvent) = Unit
            },
            content.synchronizer, BuildSharePayloadUseCase(), SelectionWidgetStrategy(), userId,
        )
        val selection = ContentSelectionViewModel(SelectContentItemsInViewportUseCase())
        // Built through its generated factory with a real APIDatasource over a plain OkHttpClient;
        // the split view model below takes it twice, once inside EmployeeSettings and once
        // directly.
        val viewer = ViewerRepository_Factory.newInstance(app, content.preferences, APIDatasource(app, OkHttpClient()))
        val split = SplitViewModel(SplitSDKProvider_Factory.newInstance(app, EmployeeSettings_Factory.newInstance(content.preferences, viewer), viewer))
        // The controller is only created here; the activity's viewModels map is filled before
        // setup() creates and resumes it.
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java)
        // Each view model class maps to a lambda that ignores its argument and returns the
        // instance built above; ContentDisplayRulesViewModel is the only one constructed inside
        // its lambda.
        controller.get().viewModels = mapOf(
            ContentListViewModel::class.java to { _ -> list },
            SelectContentViewModelV2::class.java to { _ -> select },
            ContentSelectionViewModel::class.java to { _ -> selection },
            ContentDisplayRulesViewModel::class.java to { _ -> ContentDisplayRulesViewModel() },
            SplitViewModel::class.java to { _ -> split },
        )
        // Set only by the screen's exit callback; it must stay false until Close is clicked.
        var exited = false
        try {
            // Waypoints only, titled Waypoints, and started in selection mode, which is why Select
            // all and Share are expected without any tap.
            val config = ContentListConfiguration(listOf(MarkupType.WAYPOINT), "Waypoints", startInSelectionMode = true)
            // setContent replaces the activity's content with the screen under test; the trailing
            // lambda is its exit callback.
            controller.setup().get().setContent { ContentListMainContent(config) { exited = true } }
            // The providers load on Dispatchers.IO, so rows appear only after real time passes;
            // the wait polls up to ten seconds for the first one.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Camp").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Waypoints").assertExists()
            compose.onNodeWithText("Spring").assertExists()
            // Both saved waypoints are counted and both pass the configuration's type filter.
            compose.onNodeWithText("2 of 2").assertExists()

            // Selecting from the start: each row has its checkbox and the action bar shows
            compose.onNodeWithText("Select all").assertExists()
            compose.onNodeWithText("Share").assertExists()
            compose.onAllNodes(isToggleable())[1].performClick()
            // The click reaches the selection view model asynchronously, so the test waits on its
            // state; exactly one id shows a single row was checked rather than all of them.
            compose.waitUntil(5_000) { selection.state.value.selectedIds().size == 1 }

            // Cancel leaves selection: no checkboxes, no action bar, the list stays
            compose.onNodeWithText("Cancel").performClick()
            // Two waits in order: first the view model leaves selection mode, then the screen
            // recomposes without any toggleable nodes.
            compose.waitUntil(5_000) { !selection.state.value.contentSelectionEnabled }
            compose.waitUntil(5_000) { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Share").assertDoesNotExist()
            compose.onNodeWithText("Camp").assertExists()
            // Out of selection mode the bar offers Select to enter it again.
            compose.onNodeWithText("Select").assertExists()

            assertFalse(exited)
            compose.onNodeWithText("Close").performClick()
            // Close runs the exit callback, the only place that sets exited.
            assertTrue(exited)
            // Leaving selection does not change the list's content: both waypoints are still
            // counted.
            assertEquals(2, list.uiState.value.contentListInfo.filteredCount)
        } finally {
            // The composition ends only when its views leave the window; left running, it keeps later Compose tests busy
            controller.endCompositions()
        }
    }
}

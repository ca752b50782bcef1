/*
 * Runs two land-area features of My Content under Robolectric on the user-created-content
 * database. The first test builds the land area content tab's view models in a ViewModelStoreOwner
 * made by hand and shows LandAreaEventDispatcher in MainActivity. It checks that the Edit and
 * NavigateToWaypoint menu events turn into MainActivityViewModel requests and that each menu event
 * is cleared afterwards. The second test wires the land areas row's view models by hand, with the
 * land areas flag forced on, into HiltViewModelsActivity, and checks the empty row and the event
 * sent by Add. Both tests wait with untilOnMainLooper and tear the activity down in finally.
 */
package com.galrotra.galrotra.landareas

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.ContextMenuAnalyticsViewModel
import com.galrotra.galrotra.markups.MarkupEventManager
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.analyticsevents.external.AnalyticsEventRepositoryImpl
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCaseImpl
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.testing.IdentityFixture
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupListItemState
import com.galrotra.galrotra.content.contentlist.shared.state.ContentItemMetadata
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.UpdateMarkupVisibilityUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesByFolderIdUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.landareas.ContentLandAreasViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.landareas.LandAreasEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEvent
import com.galrotra.galrotra.content.temproutesolution.TempDatabaseManager
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.LandAreaContentViewModel
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.Edit
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.LandAreaEventDispatcher
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.NavigateToWaypoint
import com.galrotra.galrotra.landareas.usecases.HandleLandAreaInfoCardOpenedEventUseCase
import com.galrotra.galrotra.landareas.usecases.IsLandAreasPhase1And2EnabledUseCase
import com.galrotra.galrotra.landareas.usecases.LandAreaContentVisibility
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.markups.data.PresentEditMarkupData
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.di.SharingModule
import com.galrotra.galrotra.sharing.domain.usecases.FetchSharedUsersUseCase
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.contentitem.data.di.ContentItemDataModule
import com.galrotra.contentitem.data.repository.UserCreatedContentRepository
import com.galrotra.geometry.ONXPoint
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.map.NavigateToOrigin
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.testing.HiltViewModelsActivity
import com.galrotra.testing.legacyWrapperMarkupRepository
import com.galrotra.testing.localhostFeatureControl
import com.galrotra.testing.untilOnMainLooper
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Land areas in My Content: the land areas row (its view models as the row finds them) and the
 * land area content menus' dispatcher, run in the main activity as the app joins it.
 */
@RunWith(RobolectricTestRunner::class)
class LandAreasMyContentTest {
    /**
     * An empty compose rule starts no activity of its own; here it only queries the semantics of
     * content that each test sets on its own activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val database = ContentItemDataModule().providesUserCreatedContentDatabase(app)
    /**
     * No signed-in user: the state flow holds null and getCurrentUser returns null.
     */
    private val users = object : UserRepository {
        override val currentUserFlow = MutableStateFlow(null)
        override fun getCurrentUser() = null
    }
    private val xgps = XgpsApiModule.provideXgpsAPI(OkHttpClient(), app)
    /**
     * Created on first use. It wraps a MarkupRepository and a UserCreatedContentRepository over
     * the same database, so every use case in both tests reads one store.
     */
    private val repository by lazy {
        legacyWrapperMarkupRepository(app, MarkupRepository(database, DatabaseManager(), AppWaypointIcons(), users, xgps), UserCreatedContentRepository(database), users)
    }

    private val preferences = PreferencesDatasource(app)
    /**
     * Each call builds a new viewer repository, and all of them use the same preferences
     * datasource.
     */
    private fun viewers() = ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient()))

    /**
     * Closes this instance's database after each test.
     */
    @After
    fun close() = database.close()

    /**
     * The waypoint carried by the menu item. The NavToWaypoint request is compared against this
     * same value.
     */
    private val camp = WaypointCreator.create(
        uuid = "w1", name = "Camp", notes = "", created = Date(1_000), updated = Date(2_000),
        icon = "Tent", userUUID = "viewer-1", point = ONXPoint(45.5, -110.25), waypointColor = null,
    )

    @Test
    fun `a land area menu's edit and navigate are asked of the main activity, and each event is cleared once done`() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val requests = mutableListOf<MainActivityViewModel.Request>()
        // Every request that the main activity's view model publishes is added to the list, read
        // through peekContent.
        ViewModelProvider(activity)[MainActivityViewModel::class.java].requests.observeForever { requests += it.peekContent() }
        // The content tab's view models as the app's Hilt graph (not in the build) would hand them in.
        val send = SendAnalyticsEventUseCaseImpl(AnalyticsEventRepositoryImpl())
        // A store kept apart from the activity's, so the factory below, not the activity, creates
        // these view models.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The factory builds each view model from the dependencies wired here. The first lookup of
        // a class in this store creates it, and later lookups get that same instance back.
        val models = ViewModelProvider(owner, viewModelFactory {
            initializer { LandAreaContentViewModel(repository, users, viewers()) }
            initializer { ContextMenuAnalyticsViewModel(send, MarkupEventManager(send)) }
        })
        val model = models[LandAreaContentViewModel::class.java]
        // Created now so the store already holds it when the composition asks the owner for it;
        // the returned instance itself is not used.
        models[ContextMenuAnalyticsViewModel::class.java]
        // Providing the owner as LocalViewModelStoreOwner lets the dispatcher find its view models
        // in that store, including the same model the test drives.
        activity.setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { LandAreaEventDispatcher() } }
        // The composition settles as the Compose tests' rule waits for it.
        fun settled(done: () -> Boolean) = untilOnMainLooper { compose.onAllNodesWithText("-").fetchSemanticsNodes(); done() }
        // A waypoint list item with id w1 and type WAYPOINT that carries camp.
        val item = MarkupListItemState(ContentItemMetadata("w1", type = MarkupType.WAYPOINT), markup = camp)
        try {
            model.onMenuItemEvent(Edit(item))
            // Waits until a request has arrived and the model's menuEvent is back to null, meaning
            // the dispatcher has handled the event and cleared it. The request must be EditMarkup
            // with the item's id and type and the My Content edit origin.
            settled { requests.isNotEmpty() && model.event.value.menuEvent == null }
            assertEquals(
                MainActivityViewModel.Request.EditMarkup(PresentEditMarkupData("w1", MarkupType.WAYPOINT, MarkupCrudOrigin.MY_CONTENT_EDIT)),
                requests.single(),
            )

            model.onMenuItemEvent(NavigateToWaypoint(item))
            // Waits for exactly two requests and a cleared menu event; the second request must be
            // NavToWaypoint for camp with the content-collection markup-menu origin.
            settled { requests.size == 2 && model.event.value.menuEvent == null }
            assertEquals(MainActivityViewModel.Request.NavToWaypoint(camp, NavigateToOrigin.CONTENT_COLLECTION_MARKUP_MENU), requests.last())
        } finally {
            // The teardown runs even when an assert fails, and the idle that follows runs whatever
            // the teardown left queued on the main looper.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun `My Content's land areas row shows while the land areas are on and sends the user to create one`() {
        // The user id use case is built on an identity client with identity turned off and a new
        // viewer repository.
        val userId = GetUserIDUseCase(UserInfoUseCase(IdentityClientImpl(IdentityFixture(app, identityEnabled = false).repository), viewers()))
        val landAreas = LandAreasRepository()
        // The flag is read from a local feature control whose value for the land areas flag is
        // "on", so the row counts as enabled.
        val flag = IsLandAreasPhase1And2EnabledUseCase(
            FetchOnOffTreatmentUseCase(localhostFeatureControl(app, mapOf(IsLandAreasPhase1And2EnabledUseCase.FLAG to "on"))),
        )
        // The route and visibility use cases share the wrapped repository, so they read the same
        // database as the rest of the test.
        val routes = FetchRoutesByFolderIdUseCase(RouteClient(), repository, userId, TempDatabaseManager(DatabaseManager()))
        val visibility = LandAreaContentVisibility(UpdateMarkupVisibilityUseCase(repository), FetchFolderMarkupsUseCase(repository), routes)
        val model = ContentLandAreasViewModel(landAreas, UserInfoAsyncUseCase(users), UserUnitsUseCase(preferences), flag, visibility)
        val maps = MapRepository(preferences)
        val send = SendAnalyticsEventUseCaseImpl(AnalyticsEventRepositoryImpl())
        val sharing = SharingRepository(xgps, SharingModule.provideSharingApi(OkHttpClient(), app))
        val infoCard = HandleLandAreaInfoCardOpenedEventUseCase(landAreas, repository, UserInfoAsyncUseCase(users), FetchSharedUsersUseCase(sharing))
        // The activity's viewModels map is set before setup. A lookup of any of these three
        // classes then gets the model built here, and the row's ContentLandAreasViewModel is the
        // same model whose events the test collects.
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java).also {
            it.get().viewModels = mapOf(
                ContentLandAreasViewModel::class.java to { _ -> model },
                LandAreaMainComponentViewModel::class.java to { _ -> LandAreaMainComponentViewModel(maps) },
                LandAreasViewModel::class.java to { _ -> LandAreasViewModel(landAreas, maps, infoCard, send) },
            )
        }.setup()
        val events = mutableListOf<MyContentEvent>()
        // The Unconfined dispatcher starts collecting at once on the calling thread, and each
        // event is appended on the thread that emits it.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { model.event.collect { events += it } }
        try {
            controller.get().setContent { LandAreasEntry()(Modifier) }
            // Waits until the "Land Areas" title has been composed.
            untilOnMainLooper { compose.onAllNodesWithText("Land Areas").fetchSemanticsNodes().isNotEmpty() }
            // With no land areas the count reads (0) and there is no "View all" link.
            compose.onNodeWithText("(0)").assertExists()
            compose.onNodeWithText("View all").assertDoesNotExist()
            compose.onNodeWithText("Add").performClick()
            // Waits until the click on Add has produced an event; exactly one is expected,
            // NavigateToLandAreaCreateEditScreen.
            untilOnMainLooper { events.isNotEmpty() }
            assertEquals(listOf(MyContentEvent.NavigateToLandAreaCreateEditScreen), events)
        } finally {
            // The collection is cancelled before the teardown so that it does not outlive the
            // test.
            scope.cancel()
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

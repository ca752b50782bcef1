package com.galrotra.galrotra.content.contentlist.uses

import androidx.lifecycle.SavedStateHandle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.contentitem.data.di.ContentItemDataModule
import com.galrotra.contentitem.data.repository.UserCreatedContentRepository
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy.Companion.SelectionWidgetStrategyEvent
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.content.contentlist.filters.rules.RulesRepository
import com.galrotra.galrotra.content.contentlist.key.ContentProviderKey
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.OnClickEvent
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.makeListItems
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.uses.markuplist.SelectContentViewModelV2
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.IdentityFixture
import com.galrotra.testing.ContentFixture
import com.galrotra.testing.storedViewerRepository
import com.galrotra.testing.untilOnMainLooper
import com.google.gson.JsonObject
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Selecting My Content's items and acting on them: only the viewer's own are deleted, after an alert naming the others. */
@RunWith(RobolectricTestRunner::class)
class SelectContentViewModelV2Test {
    private val app = RuntimeEnvironment.getApplication()
    private val rest = RestStandInServer()
    /**
     * The server URL is committed during field setup, before any test body builds the view model
     * or its API clients.
     */
    private val content = ContentFixture(app).also {
        @Suppress("DEPRECATION")
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
    }
    private val repository get() = content.repository
    /**
     * Collects every analytics event that the delete test's sink receives, for the event-name
     * checks.
     */
    private val events = mutableListOf<AnalyticsEvent>()

    @After
    fun close() {
        content.close()
        rest.close()
    }

    /**
     * Only the uuid and owner vary; the name repeats the uuid, and both waypoints share one point,
     * icon and pair of timestamps.
     */
    private fun waypoint(uuid: String, owner: String) = WaypointCreator.create(
        uuid = uuid, name = uuid, notes = "", created = Date(1_000), updated = Date(1_000),
        icon = "Tent", userUUID = owner, point = ONXPoint(45.5, -110.25), waypointColor = null,
    )

    @Test
    fun `deleting a selection deletes the viewer's own items after an alert naming the others`() {
        val getUserID = content.userId
        val mine = waypoint("mine", getUserID())
        // The other owner is a fixed id that differs from the current user's, so this waypoint
        // counts as unowned.
        val theirs = waypoint("theirs", "friend")
        // The repository's feature control starts on the main looper; the store is then used off it.
        repository
        runBlocking(Dispatchers.IO) { repository.saveMarkup(mine); repository.saveMarkup(theirs) }
        val synchronizer = content.synchronizer
        val strategy = SelectionWidgetStrategy()
        val viewModel = SelectContentViewModelV2(
            SavedStateHandle(), repository, RouteClient(), RulesRepository(),
            object : SendAnalyticsEventUseCase {
                override fun invoke(event: AnalyticsEvent) { events += event }
            },
            synchronizer, BuildSharePayloadUseCase(), strategy,
            getUserID,
        )
        val dispatched = mutableListOf<ContentDispatchEvent>()
        // Listening starts before any action, so the alert and Exit events both reach the list.
        val collecting = kotlinx.coroutines.MainScope().launchCollect(viewModel, dispatched)

        val items = listOf<Markup>(mine, theirs).makeListItems(ContentProviderKey("markup"), true, emptyList())
        // Both items are selected, one owned and one not; idling the main looper afterwards lets
        // the action bar state update before it is checked.
        viewModel.updateActionBar(
            ContentSelectionState(contentSelectionEnabled = true, selectableItems = items, selectedItems = mapOf("mine" to true, "theirs" to true)),
        )
        ShadowLooper.idleMainLooper()
        assertTrue(viewModel.actionsWidgetState.value.actionsVisible)

        rest.answer("POST", "/v1/markups/bulk_delete", 200)
        viewModel.onActionBarEvent(SelectionWidgetStrategyEvent.Delete)
        untilOnMainLooper { dispatched.isNotEmpty() }
        // single() fails if anything but the alert was dispatched before confirming; the alert's
        // title counts the one unowned item.
        val alert = (dispatched.single() as ContentDispatchEvent.ShowAlertDialog).dialog
        assertEquals("Can't delete 1 item", alert.title.value(app))
        assertTrue(events.any { it.eventName == "delete_unowned_content_displayed" })

        alert.onConfirm()
        untilOnMainLooper { ContentDispatchEvent.Exit in dispatched }
        // Gives null when the markup is gone, so asserting false for theirs shows that it is still
        // stored and not marked deleted.
        fun isDeleted(uuid: String) = runBlocking(Dispatchers.IO) { repository.fetchMarkupForUUID(uuid).getOrNull() }?.isDeleted
        assertEquals(true, isDeleted("mine"))
        assertEquals(false, isDeleted("theirs"))
        // The upload is awaited on its own, as it can arrive after Exit; its body must name the
        // owned waypoint's id in quotes.
        untilOnMainLooper { rest.requests.any { it.path == "/v1/markups/bulk_delete" } }
        assertTrue(rest.requests.single { it.path == "/v1/markups/bulk_delete" }.text.contains("\"mine\""))
        assertTrue(events.any { it.eventName == "waypoint_deleted" })
        collecting.cancel()
    }

    @Test
    fun `tapping a shape in the list opens its detail`() {
        val viewModel = SelectContentViewModelV2(
            SavedStateHandle(), repository, RouteClient(), RulesRepository(),
            object : SendAnalyticsEventUseCase { override fun invoke(event: AnalyticsEvent) {} },
            content.synchronizer, BuildSharePayloadUseCase(), SelectionWidgetStrategy(), content.userId,
        )
        val dispatched = mutableListOf<ContentDispatchEvent>()
        val collecting = kotlinx.coroutines.MainScope().launchCollect(viewModel, dispatched)
        // The area is built with every field given in order and is owned by user-1; only the list
        // item made from it is used.
        val area = Area(
            "a1", "user-1", "Unit", "", Date(1_000), Date(1_000), JsonObject(), 0.0, 0.0, 0.0, 0.0, false, false, false,
            false, true, null, null, LineWeight.NORMAL, LineStyle.SOLID, RGBAColor.WHITE, RGBAColor.BLUE, null,
        )
        val item = listOf<Markup>(area).makeListItems(ContentProviderKey("markup"), true, emptyList()).single()
        // Runs pending main-looper work before the click, as the delete test does before its first
        // check.
        ShadowLooper.idleMainLooper()
        viewModel.onItemEvent(OnClickEvent(item), false)
        untilOnMainLooper { dispatched.isNotEmpty() }
        assertEquals(ContentDispatchEvent.OpenItemDetail(item), dispatched.single())
        collecting.cancel()
    }

    /**
     * Starts collecting the view model's dispatch events into the given list on this scope and
     * returns the Job, which each test cancels at its end.
     */
    private fun kotlinx.coroutines.CoroutineScope.launchCollect(viewModel: SelectContentViewModelV2, into: MutableList<ContentDispatchEvent>) =
        launch { viewModel.contentDispatchEvent.collect { into += it } }
}

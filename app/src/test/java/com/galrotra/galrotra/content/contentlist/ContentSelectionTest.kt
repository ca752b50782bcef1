/*
 * Exercises ContentSelectionViewModel, context-menu building, the land-area toolbar state and
 * ContentListPager on in-memory items, with no store behind them. Helpers make waypoints and
 * routes, which makeListItems turns into rows under one provider key; the view model receives rows
 * through selectableItems and enableContentSelection and is then driven through select, selectAll,
 * requestBack with its dialog, and selectItemsInViewport, which reads the extent kept by
 * MapStateRepository. That extent is shared across tests, so it is cleared after each one. Paging
 * is read through a PagingDataPresenter that keeps touching its last item until the source reports
 * its end.
 */
package com.galrotra.galrotra.content.contentlist

import androidx.compose.ui.geometry.Offset
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.R
import com.galrotra.galrotra.common.StringResource
import com.galrotra.galrotra.content.contentlist.key.ContentProviderKey
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.makeListItems
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionViewModel
import com.galrotra.galrotra.content.contentlist.selection.SelectContentItemsInViewportUseCase
import com.galrotra.galrotra.content.contentlist.selection.selectedIds
import com.galrotra.galrotra.content.contentlist.selection.selectedMarkups
import com.galrotra.galrotra.content.contentlist.selection.selectedRoutes
import com.galrotra.galrotra.content.contentlist.shared.state.ContentItemMetadata
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.system.DialogEvent
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.MenuItemTextColor
import com.galrotra.galrotra.content.contentlist.utils.ContentListPager
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.AddPhoto
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.Delete
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.Edit
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.GoToWaypoint
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.HideOnMap
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.NavigateToWaypoint
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.RemoveFromHuntArea
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.ShowOnMap
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.View
import com.galrotra.galrotra.landareas.presentation.composables.contenttab.menus.makeContextMenu
import com.galrotra.galrotra.actionbuttons.ActionToolbarUiEvent
import com.galrotra.galrotra.landareas.LandAreaUIState
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.MapStateRepository
import com.galrotra.galrotra.map.PanningEvent
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.routing.domain.model.Leg
import com.galrotra.routing.domain.model.Route
import com.galrotra.routing.domain.model.RouteDesc
import com.galrotra.routing.domain.model.RouteDescAndRoute
import com.galrotra.routing.domain.model.RouteOptions
import com.google.gson.JsonObject
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.routing.domain.model.Waypoint as RouteWaypoint

/** My Content's list: selecting items (by hand, all, in the map's view), their context menus, paging. */
@RunWith(RobolectricTestRunner::class)
class ContentSelectionTest {

    /**
     * Every row built in these tests shares this provider key.
     */
    private val key = ContentProviderKey("markups")

    /**
     * A point waypoint: its box collapses to one coordinate, top equal to bottom and left equal to
     * right. The name is the uuid, and visible becomes isSelected, which the menu test expects to
     * turn Hide on map into Show on map.
     */
    private fun waypoint(uuid: String, lat: Double, lon: Double, owner: String = "me", visible: Boolean = true) = Waypoint(
        uuid = uuid, userUUID = owner, name = uuid, notes = "", geoJson = JsonObject(),
        topLatitude = lat, bottomLatitude = lat, rightLongitude = lon, leftLongitude = lon,
        created = Date(), updated = Date(), isSelected = visible,
    )

    /**
     * Each pair is longitude then latitude, stored in that order in a RouteWaypoint, and all pairs
     * form a single leg; with no pairs the route has one empty leg. The owner is set on both Route
     * and RouteDesc.
     */
    private fun route(id: String, vararg lonLats: Pair<Double, Double>, owner: String = "me") = RouteDescAndRoute(
        Route(id, listOf(Leg(lonLats.map { RouteWaypoint(listOf(it.first, it.second), 10.0) })), RouteOptions(null), name = id, userId = owner),
        RouteDesc(id = id, name = id, userId = owner),
    )

    /**
     * A closed ring of five points, four corners then the first again; ONXPoint takes latitude
     * first, so the arguments read as south, west, north, east.
     */
    private fun box(minLat: Double, minLon: Double, maxLat: Double, maxLon: Double) = ONXPolygon(
        listOf(ONXPoint(minLat, minLon), ONXPoint(minLat, maxLon), ONXPoint(maxLat, maxLon), ONXPoint(maxLat, minLon), ONXPoint(minLat, minLon)),
    )

    /**
     * The extent is held by MapStateRepository beyond a single test, so it is reset to null after
     * each one.
     */
    @After
    fun clearMap() = MapStateRepository.updateExtent(null)

    @Test
    fun selectingItemsAndLeavingSelection() {
        // Two waypoint rows and one route row under the same key, made without the header that is
        // added only when the list is handed over.
        val markups = listOf(waypoint("w1", 45.0, -110.0), waypoint("w2", 46.0, -111.0)).makeListItems(key, true, emptyList())
        val routes = listOf(route("r1", -110.0 to 45.0)).makeListItems(key, true, emptyList())
        val header = ContentListItem.ContentListSectionState(ContentItemMetadata(id = "header"), "Waypoints", true, 2)
        val viewModel = ContentSelectionViewModel(SelectContentItemsInViewportUseCase())

        // Outside selection mode the list is only kept; the header can't be selected.
        viewModel.selectableItems(markups + routes + header)
        // The header is dropped and the content rows keep the order they were given in.
        assertEquals(listOf("w1", "w2", "r1"), viewModel.state.value.selectableItems.map { it.meta().id })

        // Selection starts with w1 already checked; selecting r1 adds to it rather than replacing
        // it.
        viewModel.enableContentSelection(true, preselectedItems = markups.take(1))
        viewModel.select("r1", true)
        assertEquals(setOf("w1", "r1"), viewModel.state.value.selectedIds().toSet())
        // selectedMarkups and selectedRoutes split the selection by kind: w1 comes back as a
        // Waypoint and r1 as a route.
        assertEquals(listOf("w1"), viewModel.state.value.selectedMarkups().map { it.uuid })
        assertEquals(listOf("r1"), viewModel.state.value.selectedRoutes().map { it.route.id })

        // Going back with a changed selection asks first; declining keeps the selection.
        viewModel.requestBack()
        // The selection now differs from the preselected w1 alone, so back raises the cancel
        // confirmation dialog instead of confirming at once.
        assertEquals(StringResource(R.string.bulk_action_cancelConfirmationDialog_title), viewModel.state.value.dialogState?.title)
        // Dismissing clears the dialog and leaves dialogConfirmed false.
        viewModel.dialogEvent(DialogEvent.DismissButton)
        assertNull(viewModel.state.value.dialogState)
        assertFalse(viewModel.state.value.dialogConfirmed)
        viewModel.requestBack()
        // The second request raises the dialog again, and confirming it sets dialogConfirmed.
        viewModel.dialogEvent(DialogEvent.ConfirmButton())
        assertTrue(viewModel.state.value.dialogConfirmed)

        // selectAll covers every selectable row of both kinds; selectAll(false) then empties the
        // selection, the preselected w1 included.
        viewModel.selectAll(true)
        assertEquals(setOf("w1", "w2", "r1"), viewModel.state.value.selectedIds().toSet())
        viewModel.selectAll(false)
        assertTrue(viewModel.state.value.selectedIds().isEmpty())

        // Leaving selection mode also resets the dialogConfirmed set by the earlier confirm.
        viewModel.exitSelectionMode()
        assertFalse(viewModel.state.value.contentSelectionEnabled)
        assertFalse(viewModel.state.value.dialogConfirmed)
    }

    @Test
    fun backWithoutChangesNeedsNoConfirmation() {
        val markups = listOf(waypoint("w1", 45.0, -110.0)).makeListItems(key, true, emptyList())
        val viewModel = ContentSelectionViewModel(SelectContentItemsInViewportUseCase())
        // Here the preselection is given before the selectable list, and the selection is never
        // changed afterwards.
        viewModel.enableContentSelection(true, preselectedItems = markups)
        viewModel.selectableItems(markups)

        viewModel.requestBack()

        // The selection still equals the preselection, so back confirms at once and no dialog is
        // raised.
        assertNull(viewModel.state.value.dialogState)
        assertTrue(viewModel.state.value.dialogConfirmed)
    }

    @Test
    fun selectingWhatTheMapShows() {
        // near lies inside the box used later and far well outside it; route inside has both
        // points in it, outside has its only point far off, and no-points has none at all.
        val items = listOf(waypoint("near", 45.5, -110.5), waypoint("far", 30.0, -90.0)).makeListItems(key, true, emptyList()) +
            listOf(route("inside", -110.2 to 45.2, -110.1 to 45.3), route("outside", -80.0 to 30.0), route("no-points"))
                .makeListItems(key, true, emptyList())
        val viewModel = ContentSelectionViewModel(SelectContentItemsInViewportUseCase())
        // No preselection, so nothing starts checked and only the viewport call can select.
        viewModel.enableContentSelection(true)
        viewModel.selectableItems(items)

        // With no map there is no extent: nothing is selected.
        MapRepository(PreferencesDatasource(ApplicationProvider.getApplicationContext())).onPanningEvent(PanningEvent(PanningEvent.Type.FINISHED))
        viewModel.selectItemsInViewport()
        assertTrue(viewModel.state.value.selectedIds().isEmpty())

        // Latitude 45 to 46 and longitude -111 to -110: near at 45.5, -110.5 and both points of
        // inside fall in it, while far, outside and no-points do not.
        MapStateRepository.updateExtent(box(45.0, -111.0, 46.0, -110.0))
        viewModel.selectItemsInViewport()
        assertEquals(setOf("near", "inside"), viewModel.state.value.selectedIds().toSet())
    }

    @Test
    fun landAreaContextMenus() {
        // Three single rows: a visible waypoint of mine, a hidden waypoint owned by a friend, and
        // a friend's route.
        val mine = listOf(waypoint("w1", 45.0, -110.0)).makeListItems(key, true, emptyList()).single()
        val theirs = listOf(waypoint("w2", 45.0, -110.0, owner = "friend", visible = false)).makeListItems(key, true, emptyList()).single()
        val theirRoute = listOf(route("r1", -110.0 to 45.0, owner = "friend")).makeListItems(key, true, emptyList()).single()

        // Owner, paying and no go-to running: the full waypoint menu, ending in Delete.
        val ownMenu = makeContextMenu(mine, "me", gotoMarkupInProgress = false, isPayingUser = true, offset = Offset(3f, 4f))
        assertEquals(
            listOf(Edit::class, RemoveFromHuntArea::class, AddPhoto::class, GoToWaypoint::class, NavigateToWaypoint::class, HideOnMap::class, Delete::class),
            ownMenu.options.map { it.action::class },
        )
        // Delete, the last option, is drawn in the error text color.
        assertEquals(MenuItemTextColor.TextMessageError, ownMenu.options.last().style.textColor)
        assertEquals(mine, ownMenu.subject.contentItem)
        // The offset passed in is carried on the menu unchanged.
        assertEquals(Offset(3f, 4f), ownMenu.offset)

        // Not the owner, not paying, a go-to running: no edit, delete, go-to or directions.
        val otherMenu = makeContextMenu(theirs, "me", gotoMarkupInProgress = true, isPayingUser = false, offset = Offset.Zero)
        // The friend's waypoint is hidden (visible false), so its menu offers Show on map where
        // mine offers Hide on map.
        assertEquals(listOf(View::class, RemoveFromHuntArea::class, AddPhoto::class, ShowOnMap::class), otherMenu.options.map { it.action::class })

        // Routes are not waypoints: their menu has no photo, go-to or directions, and the owner is read from the route.
        assertEquals(MarkupType.ROUTE, theirRoute.meta().type)
        // Passing friend as the viewer makes them the route's owner, so Edit and Delete come back.
        assertEquals(
            listOf(Edit::class, RemoveFromHuntArea::class, HideOnMap::class, Delete::class),
            makeContextMenu(theirRoute, "friend", false, true, Offset.Zero).options.map { it.action::class },
        )
    }

    @Test
    fun landAreaActionToolbar() {
        // All buttons fit: raising the card shows no ellipsis.
        assertFalse(LandAreaUIState().withActionUIEvent(ActionToolbarUiEvent.BackgroundCardExpanded).buttonEllipsisVisible)

        // A button list that cannot show every action is what lets the ellipsis appear once the
        // card is raised; each event returns a new state that is reassigned.
        var state = LandAreaUIState().withActionUIEvent(ActionToolbarUiEvent.ButtonListSet(allActionsVisible = false))
        state = state.withActionUIEvent(ActionToolbarUiEvent.BackgroundCardExpanded)
        assertTrue(state.buttonEllipsisVisible)
        state = state.withActionUIEvent(ActionToolbarUiEvent.EllipsisClicked)
        assertTrue(state.actionSheetExpanded)
        // Choosing an action from the sheet closes it.
        state = state.withActionUIEvent(ActionToolbarUiEvent.SheetActionClicked)
        assertFalse(state.actionSheetExpanded)
        // Lowering the card hides the ellipsis and also closes the sheet that was just opened.
        state = state.withActionUIEvent(ActionToolbarUiEvent.EllipsisClicked).withActionUIEvent(ActionToolbarUiEvent.BackgroundCardLowered)
        assertFalse(state.buttonEllipsisVisible)
        assertFalse(state.actionSheetExpanded)
    }

    @Test
    fun pagingTheContentList() = runBlocking {
        // 400 rows, many pages' worth, with distinct ids item1 to item400 in order.
        val items = (1..400).map { ContentListItem.ContentListSectionState(ContentItemMetadata(id = "item$it"), "item $it", true, 0) }
        val pager = ContentListPager()

        // Before withNewContent the pager has nothing, so loading finishes with an empty list.
        assertTrue(loadAll(pager.createPager()).isEmpty())

        // Scrolled to the end, page after page; the pager keeps at most 150 items.
        pager.withNewContent(items)
        // A fresh pager built after the content is set; the ids shown must be the tail of the
        // input in order, ending at item400, whatever their count.
        val shown = loadAll(pager.createPager())
        assertEquals("item400", shown.last())
        assertEquals(items.map { it.meta().id }.takeLast(shown.size), shown)
    }

    /** Reads the list as a screen scrolling to its end would, page after page. */
    private suspend fun loadAll(pager: Pager<Int, ContentListItem>): List<String> = coroutineScope {
        // The unconfined dispatcher applies pages on whatever thread delivers them; change events
        // are ignored since only the final snapshot is read.
        val presenter = object : PagingDataPresenter<ContentListItem>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ContentListItem>) = Unit
        }
        // collectLatest drops a previous PagingData as soon as the pager emits a new one.
        val job = launch { pager.flow.collectLatest { presenter.collectFrom(it) } }
        // Until the source has given its last page, however long each page takes
        withTimeout(30_000) {
            // Done only when refresh has finished and append reports the end; reading the last
            // loaded item each round is the access that makes the presenter ask for the next page.
            while (presenter.loadStateFlow.value?.let { it.refresh is LoadState.NotLoading && it.append.endOfPaginationReached } != true) {
                if (presenter.size > 0) presenter[presenter.size - 1]
                delay(100)
            }
        }
        // The collecting job never finishes by itself, so it is cancelled here, or coroutineScope
        // would wait on it for ever.
        job.cancel()
        // The snapshot's items hold only loaded rows, with no placeholders.
        presenter.snapshot().items.map { it.meta().id }
    }
}

/*
 * Drives a content list's selection mode for markups and routes by turning list-item taps and
 * action-bar buttons into repository writes, analytics events and UI requests emitted on
 * contentDispatchEvent. Filter rules come from two sources: fixed rules set by
 * setContentTypeFilter and mutable rules collected from RulesRepository. Both are merged into the
 * _rules state. Each selection action reads selectionWidgetStrategy.lastContentSelectionState,
 * which updateActionBar refreshes, so the strategy must hold the current selection before a button
 * event arrives. Sharing, folder and delete actions split the selection into items owned by the
 * current user and others. When some items are not owned, they first emit an alert dialog, and the
 * confirm handler carries on with the owned subset.
 */
package com.galrotra.galrotra.content.contentlist.uses.markuplist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.calculateDistance
import com.galrotra.geometry.calculateSquareArea
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Route
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.creators.RouteCreator
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy.Companion.SelectionWidgetStrategyEvent.AddToFolder
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy.Companion.SelectionWidgetStrategyEvent.AddToLandArea
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy.Companion.SelectionWidgetStrategyEvent.Cancel
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy.Companion.SelectionWidgetStrategyEvent.Delete
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy.Companion.SelectionWidgetStrategyEvent.Export
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy.Companion.SelectionWidgetStrategyEvent.Hide
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy.Companion.SelectionWidgetStrategyEvent.Share
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy.Companion.SelectionWidgetStrategyEvent.Show
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.RulesRepository
import com.galrotra.galrotra.content.contentlist.filters.rules.toRuleList
import com.galrotra.galrotra.content.contentlist.providers.markups.toRouteMarkup
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.EllipsisClicked
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.EyeballClicked
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.OnClickEvent
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.selection.selectedContentItems
import com.galrotra.galrotra.content.contentlist.selection.selectedMarkups
import com.galrotra.galrotra.content.contentlist.selection.selectedRoutes
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.utils.contentItemCenter
import com.galrotra.galrotra.content.contentlist.utils.contentItemQueryDetail
import com.galrotra.galrotra.content.contentlist.uses.UgcViewModel
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.presentation.addToFolder.PresentBulkAddToCollectionDialog
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.routing.domain.model.RouteDesc
import com.galrotra.routing.domain.model.RouteDescAndRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Implements UgcViewModel, so the content list calls onItemEvent, onActionBarEvent and
 * updateActionBar here and collects contentDispatchEvent for dialogs, menus, sharing and exit
 * requests.
 */
class SelectContentViewModelV2(
    private val savedStateHandle: SavedStateHandle,
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val routeClient: RouteClient,
    private val rulesRepository: RulesRepository,
    private val send: SendAnalyticsEventUseCase,
    private val synchronizer: Synchronizer,
    private val buildSharePayloadUseCase: BuildSharePayloadUseCase,
    private val selectionWidgetStrategy: SelectionWidgetStrategy,
    getUserIDUseCase: GetUserIDUseCase,
) : ViewModel(), UgcViewModel {

    /**
     * Holds the fixed rules, the mutable rules and their merged selectedRules. Both writers go
     * through update, so neither overwrites the other's list.
     */
    private val _rules = MutableStateFlow(MarkupUgcRulesState())
    val rules = _rules.asStateFlow()

    /**
     * Read once at construction. Every ownership check below compares item owners against this
     * value, so a later user change is not seen by this instance.
     */
    private val userId = getUserIDUseCase()

    /**
     * A MutableSharedFlow with default settings has no replay and no buffer. emit suspends until
     * current collectors receive the value, and a value emitted while no one collects is dropped.
     */
    override val contentDispatchEvent: MutableSharedFlow<ContentDispatchEvent> = MutableSharedFlow()
    

    //region Actions Bar Widget

    val actionsWidgetState = selectionWidgetStrategy.state

    /**
     * Wraps each action-widget state in a MarkupUgcState. Eagerly starts collecting when the view
     * model is created, and MarkupUgcState() is exposed until the strategy emits its first value.
     */
    val state: StateFlow<MarkupUgcState> =
        actionsWidgetState.map { MarkupUgcState(actionsWidgetState = it) }.stateIn(viewModelScope, SharingStarted.Eagerly, MarkupUgcState())

    //endregion

    fun setContentTypeFilter(initialTypeFilter: List<Any>) {
        // Replaces any earlier fixed rules rather than adding to them, so a second call with a
        // different filter drops the first one.
        val fixedRules = listOf(Rule.ContentType(initialTypeFilter))
        // Merges mutable rules first and fixed rules second, the same order the init collector
        // uses. selectedRules therefore comes out the same whichever side updates last.
        _rules.update { mrs ->
            mrs.copy(selectedRules = (mrs.mutableRules + fixedRules).toRuleList(), fixedRules = fixedRules)
        }
    }

    init {
        viewModelScope.launch {
            launch {
                // Runs for the lifetime of viewModelScope. Every repository emission replaces the
                // mutable rules and rebuilds selectedRules with the current fixed rules kept.
                rulesRepository.rules.collect { mutableRules ->
                    _rules.update { mrs ->
                        mrs.copy(selectedRules = (mutableRules + mrs.fixedRules).toRuleList(), mutableRules = mutableRules)
                    }
                }
            }
        }
    }

    /**
     * Dispatches a single list-item event in a new coroutine. isSelectionModeEnabled is used only
     * to pick the analytics origin for eyeball clicks.
     */
    override fun onItemEvent(event: ContentEvent, isSelectionModeEnabled: Boolean) {
        viewModelScope.launch {
            when (event) {
                is OnClickEvent -> {
                    // Reads selection mode from the strategy's last known state, not from the
                    // isSelectionModeEnabled parameter. When it is on, a tap centers the map on
                    // the item; otherwise it opens detail.
                    if (selectionWidgetStrategy.lastContentSelectionState.contentSelectionEnabled) {
                        event.contentItem.contentItemCenter { item ->
                            centerOnItem(viewModel = this@SelectContentViewModelV2)
                        }
                    } else {
                        // Points and shapes take separate callbacks, but both currently open the
                        // same item detail.
                        event.contentItem.contentItemQueryDetail(
                            whenPoint = {
                                openItemDetail(this@SelectContentViewModelV2)
                            },
                            whenShape = {
                                openItemDetail(this@SelectContentViewModelV2)
                            }
                        )
                    }
                }
                is EllipsisClicked -> {
                    // Routes are resolved through RouteClient and converted to a Route markup.
                    // Other types are fetched from the markup repository by the same meta id.
                    if (event.contentItem.meta().type == MarkupType.ROUTE) {
                        val desc: RouteDesc? = routeClient.getRouteDescById(routeId = event.contentItem.meta().id)
                        val route: Route? = desc?.toRouteMarkup()
                        // If the route lookup returns nothing, no menu is requested and the tap
                        // has no visible effect.
                        route?.let {
                            // canContact is true only when the route's owner equals the current
                            // user id.
                            contentDispatchEvent.emit(
                                requestMarkupEllipsisMenu(
                                    markup = it,
                                    canContact = it.userUUID == userId
                                )
                            )
                        }
                    } else {
                        // A failed fetch becomes null through getOrNull, so a repository error
                        // silently produces no menu.
                        val markup = wrapperMarkupRepository.fetchMarkupForUUID(uuid = event.contentItem.meta().id).getOrNull()
                        markup?.let {
                            contentDispatchEvent.emit(
                                requestMarkupEllipsisMenu(
                                    markup = it,
                                    canContact = it.userUUID == userId
                                )
                            )
                        }
                    }
                }
                is EyeballClicked -> {
                    // The analytics event is sent only when the item's type is a MarkupType. The
                    // visibility update below runs for every eyeball click whatever the type.
                    event.contentItem.meta().type.let {
                        if (it is MarkupType) {
                            send(
                                AnalyticsEvent.MapVisibilityToggled(
                                    markupVisible = true,
                                    null,
                                    markupType = MarkupType.toMarketingEvent(markupType = it),
                                    markupOrigin = if (isSelectionModeEnabled) {
                                        // Origin is chosen by the caller's flag: select-mode icon
                                        // when selection mode is on, the plain markup icon
                                        // otherwise.
                                        AnalyticsEvent.MarketingOrigin.MY_CONTENT_SELECT_MODE_ICON
                                    } else {
                                        AnalyticsEvent.MarketingOrigin.MY_CONTENT_MARKUP_ICON
                                    },
                                    markupsAffected = 1,
                                )
                            )
                        }
                    }
                    // Eyeball clicks only ever set visible to true for the single clicked id,
                    // never hide.
                    wrapperMarkupRepository.updateVisibleMarkups(
                        markupUUIDs = listOf(event.contentItem.meta().id),
                        visible = true
                    )
                }
            }
        }
    }

    /**
     * Handles action-bar buttons in a coroutine, then forwards the same event to the strategy.
     */
    override fun onActionBarEvent(actionEvent: ActionsWidgetEvent) {
        viewModelScope.launch {
            when (actionEvent) {
                AddToLandArea -> {
                    selectionWidgetStrategy.lastContentSelectionState.selectedItems
                }
                // Each of these branches reads the selection stored on the strategy at the time it
                // runs.
                AddToFolder -> addSelectedItemsToFolder()

                Cancel -> exitSelection()

                Delete -> deleteSelectedItems()

                Export -> {
                    // Markups are exported by uuid and routes by their route id, collected before
                    // the export coroutine starts.
                    val selectedMarkupUUIDs = selectedMarkups(selectionWidgetStrategy.lastContentSelectionState).map { it.uuid }
                    val selectedRouteUUIDs = selectedRoutes(selectionWidgetStrategy.lastContentSelectionState).map { it.route.id ?: "" }

                    // Launched as a separate child coroutine, so the outer coroutine does not wait
                    // for the export to finish.
                    this@SelectContentViewModelV2.viewModelScope.launch {
                        exportSelectedItems(selectedMarkupUUIDs, selectedRouteUUIDs)
                    }

                }

                Hide -> {
                    // Keeps only the keys whose map value is true. For example, {a=true, b=false,
                    // c=true} gives [a, c] and markupsAffected = 2.
                    val uuids = selectionWidgetStrategy.lastContentSelectionState.selectedItems.mapNotNull { entry ->
                        if (entry.value) {
                            entry.key
                        } else null
                    }
                    // Hide writes visibility first and sends analytics afterwards. Show, below,
                    // does the reverse; both end by leaving selection.
                    wrapperMarkupRepository.updateVisibleMarkups(
                        markupUUIDs = uuids,
                        visible = false
                    )
                    // markupType is the distinct marketing names of all selected items joined with
                    // ", ". A mixed selection of two waypoints and one area sends two names, while
                    // markupsAffected counts every selected uuid.
                    send(
                        AnalyticsEvent.MapVisibilityToggled(
                            markupVisible = false,
                            null,
                            markupType = selectedContentItems(selectionWidgetStrategy.lastContentSelectionState)
                                .map { genericPublicMarkup ->
                                    MarkupType.toMarketingEvent(genericPublicMarkup.meta().type as MarkupType)
                                }
                                .distinct()
                                .joinToString(),
                            markupOrigin = AnalyticsEvent.MarketingOrigin.MY_CONTENT_SELECT_MODE_BUTTON,
                            markupsAffected = uuids.size,
                        )
                    )
                    exitSelection()
                }

                Share -> shareSelectedItems()

                Show -> {
                    // Same true-valued key filter as Hide, so deselected entries left in the map
                    // are not affected.
                    val uuids = selectionWidgetStrategy.lastContentSelectionState.selectedItems.mapNotNull { entry ->
                        if (entry.value) {
                            entry.key
                        } else null
                    }
                    send(
                        AnalyticsEvent.MapVisibilityToggled(
                            markupVisible = true,
                            null,
                            markupType = selectedContentItems(selectionWidgetStrategy.lastContentSelectionState)
                                .map { genericPublicMarkup ->
                                    MarkupType.toMarketingEvent(genericPublicMarkup.meta().type as MarkupType)
                                }
                                .distinct()
                                .joinToString(),
                            markupOrigin = AnalyticsEvent.MarketingOrigin.MY_CONTENT_SELECT_MODE_BUTTON,
                            markupsAffected = uuids.size,
                        )
                    )
                    wrapperMarkupRepository.updateVisibleMarkups(
                        markupUUIDs = uuids,
                        visible = true
                    )
                    exitSelection()
                }
            }
        }
        // Runs right after the coroutine is launched, not after it completes. The strategy can
        // therefore see the event before the repository writes and exitSelection above have
        // finished.
        selectionWidgetStrategy.onEvent(actionEvent)
    }

    /**
     * Builds the bulk add-to-collection request from owned items only. Owned routes are turned
     * into route markups through RouteCreator, with the current user set as owner.
     */
    private suspend fun addSelectedItemsToFolder() {
        val markups = selectedMarkups(selectionWidgetStrategy.lastContentSelectionState)
        val routes = selectedRoutes(selectionWidgetStrategy.lastContentSelectionState)
        val ownedMarkups = markups.filter { it.userUUID == userId }
        // Route ownership is checked on the route's userId field, while markups use userUUID.
        val filteredRoutes = routes.filter { it.route.userId == userId }
        val ownedRoutes = filteredRoutes.map { routeDescAndRoute ->
            RouteCreator.create(
                UUID = routeDescAndRoute.route.id ?: "",
                userUUID = userId
            )
        }
        // The dialog receives owned routes followed by owned markups. Non-owned items never reach
        // the collection request.
        val allowedRoutesAndItems = ownedRoutes + ownedMarkups

        // The dialog is built once and reused both by the direct path and by the confirm handler.
        val aboveLayout = AnalyticsEvent.MarketingOrigin.MARKUP_EDIT_CARD

        val bulkAddDialog = PresentBulkAddToCollectionDialog(
            itemsOnly = allowedRoutesAndItems,
            aboveLayout = aboveLayout,
            isBulkEdit = true
        )

        // Check if we should notify about restricting items to owned
        val itemsToBeAdded = ownedMarkups.size + filteredRoutes.size
        val originItems = markups.size + routes.size
        // Worked example: 3 markups (2 owned) and 2 routes (1 owned) give itemsToBeAdded = 3,
        // originItems = 5 and 2 prevented. The alert then reports 2, and confirming still adds the
        // 3 owned items.
        val itemsPreventedFromBeingAdded = originItems - itemsToBeAdded

        if (itemsPreventedFromBeingAdded > 0) {
            contentDispatchEvent.emit(
                showAlertDialog(
                    dialog = bulkAddDialog(
                        selectedMarkups = itemsPreventedFromBeingAdded,
                        confirmHandler = {
                            send(AnalyticsEvent.ContentCollectionAddInitiated())
                            viewModelScope.launch {
                                // The confirm handler is not a suspending context, so it launches
                                // a coroutine to emit. It returns Unit explicitly after launching.
                                contentDispatchEvent.emit(requestBulkAddToCollection(bulkAdd = bulkAddDialog))
                            }
                            Unit
                        }
                    )
                )
            )
        } else {
            // With nothing excluded, the add-initiated analytics event is sent at once, with no
            // confirmation step.
            send(AnalyticsEvent.ContentCollectionAddInitiated())
            contentDispatchEvent.emit(requestBulkAddToCollection(bulkAdd = bulkAddDialog))
        }
    }

    /**
     * Shares the owned subset, asking first when some selected items are not owned.
     */
    private suspend fun shareSelectedItems() {
        val originMarkups = selectedMarkups(selectionWidgetStrategy.lastContentSelectionState)
        val originRoutes = selectedRoutes(selectionWidgetStrategy.lastContentSelectionState)

        val ownedMarkups = originMarkups.filter { it.userUUID == userId }
        val ownedRoutes = originRoutes.filter { it.route.userId == userId }

        val ownedCount = ownedMarkups.size + ownedRoutes.size
        val originCount = originMarkups.size + originRoutes.size
        // Worked example: 4 selected items with 1 owned give deniedCount = 3. The dialog reports
        // 3, and confirming shares the 1 owned item.
        val deniedCount = originCount - ownedCount

        // Zero denied items skip the dialog and share the owned lists, which then equal the full
        // selection.
        if (deniedCount <= 0) {
            shareClicked(ownedMarkups, ownedRoutes)
        } else {
            contentDispatchEvent.emit(
                showAlertDialog(
                    dialog = shareDialog(
                        deniedMarkups = deniedCount,
                        confirmHandler = {
                            if (deniedCount >= originCount) {
                                // When no selected item is owned, deniedCount equals originCount,
                                // and confirming hands over to shareAllSelectedItems instead of
                                // sharing an empty list.
                                viewModelScope.launch {
                                    shareAllSelectedItems(viewModel = this@SelectContentViewModelV2)
                                }
                            } else {
                                shareClicked(ownedMarkups, ownedRoutes)
                            }
                        }
                    )
                )
            )
            // Sent when the unowned-content dialog is emitted, before and regardless of the user's
            // answer.
            send(
                AnalyticsEvent.ShareUnownedContentDisplayed(
                    type = AnalyticsEvent.ShareUnownedContentDisplayed.ShareType.MARKUP
                )
            )
        }
    }

    /**
     * Mirrors the sharing flow for deletion. A warning dialog appears when some items are not
     * owned; otherwise a plain confirmation shows the count to delete.
     */
    private suspend fun deleteSelectedItems() {

        val markups = selectedMarkups(selectionWidgetStrategy.lastContentSelectionState)
        val routes = selectedRoutes(selectionWidgetStrategy.lastContentSelectionState)

        val ownedMarkups = markups.filter { it.userUUID == userId }
        val filteredRoutes = routes.filter { it.route.userId == userId }
        val ownedRoutes = filteredRoutes.map {
            RouteCreator.create(
                UUID = it.route.id ?: "",
                userUUID = userId
            )
        }
        // Only this owned list is ever passed to deleteAllSelected, so non-owned markups and
        // routes are not marked deleted here.
        val allowedRoutesAndItems = ownedRoutes + ownedMarkups

        val deleteShareCount = ownedMarkups.size + filteredRoutes.size
        val originMarkups = markups.size + routes.size
        // Worked example: 5 selected items with 2 owned give deleteShareFailed = 3. Confirming
        // deletes the 2 owned items, while 0 owned out of 5 goes to deleteAllSelectedItems.
        val deleteShareFailed = originMarkups - deleteShareCount

        if (deleteShareFailed > 0) {
            contentDispatchEvent.emit(
                showAlertDialog(
                    dialog = deleteShareDialog(
                        deniedMarkups = deleteShareFailed,
                        confirmHandler = {
                            if (deleteShareFailed >= originMarkups) {
                                // Hands the case where nothing is owned to deleteAllSelectedItems
                                // rather than calling deleteAllSelected with an empty list.
                                viewModelScope.launch {
                                    deleteAllSelectedItems(viewModel = this@SelectContentViewModelV2)
                                }
                            } else {
                                deleteAllSelected(allowedRoutesAndItems)
                            }
                        }
                    )
                )
            )
            // Sent when the unowned-content dialog is shown, whether or not the user confirms.
            send(
                AnalyticsEvent.DeleteUnownedContentDisplayed(
                    type = AnalyticsEvent.DeleteUnownedContentDisplayed.ShareType.MARKUP
                )
            )
        } else {
            // Every item is owned here, so countToDelete equals the full selection size.
            contentDispatchEvent.emit(
                showAlertDialog(
                    dialog = deleteDialog(
                        countToDelete = allowedRoutesAndItems.size,
                        confirmHandler = { deleteAllSelected(allowedRoutesAndItems) }
                    )
                )
            )
        }
    }

    /**
     * Marks the given markups deleted, syncs them, then sends one analytics event per markup and
     * leaves selection. All of this runs in its own coroutine, so callers from non-suspending
     * dialog handlers can use it.
     */
    private fun deleteAllSelected(selectedMarkups: List<Markup>) {
        viewModelScope.launch {

            // If the repository call fails, getOrNull yields null and the coroutine returns early:
            // no sync, no analytics and no exit from selection.
            val result = wrapperMarkupRepository.setMarkupsDeleted(selectedMarkups).getOrNull() ?: return@launch

            // Sync runs only after the local delete succeeded, passing the same markup list.
            synchronizer.syncMarkups(entries = selectedMarkups)

            for (markup in selectedMarkups) {
                // Each event in this loop is tagged as a bulk delete.
                val origin = AnalyticsEvent.MarkupCrudOrigin.BULK_DELETE
                when (markup.type) {
                    MarkupType.WAYPOINT -> {
                        send(MarketingEvent.DeletedMarkup.DeletedWaypoint(waypoint = markup as Waypoint, origin = origin, 0))
                    }
                    MarkupType.DISTANCE -> {
                        send(MarketingEvent.DeletedMarkup.DeletedLine(line = markup as Line, origin = origin))
                    }
                    // Area points are fetched per markup after deletion. If the fetch fails, the
                    // points count, area and perimeter are all reported as 0.
                    MarkupType.AREA -> {
                        val repoPoints = wrapperMarkupRepository.fetchAreaPoints(uuid = markup.uuid).getOrNull()
                        val size = repoPoints?.size ?: 0
                        // Area is computed in the metric system and truncated toward zero with
                        // toInt when stored in the event.
                        val areaMeters: Float = repoPoints?.calculateSquareArea(UnitSystem.METRIC)?.value?.toFloat() ?: 0F
                        val distMeters: Float = repoPoints?.calculateDistance(UnitSystem.METRIC)?.value ?: 0F

                        send(
                            MarketingEvent.DeletedMarkup.DeletedArea(
                                area = markup as Area,
                                origin = origin,
                                areaSqFt = areaMeters.toInt(),
                                perimeterFt = distMeters.toInt(),
                                points = size
                            )
                        )
                    }
                    // Track length is the metric distance over the fetched points truncated to an
                    // Int, and 0 when the points cannot be fetched.
                    MarkupType.TRACK -> {
                        val repoPoints = wrapperMarkupRepository.fetchTrackPoints(markup.uuid).getOrNull()
                        send(
                            MarketingEvent.DeletedMarkup.DeletedTrack(
                                track = markup as Track,
                                origin = origin,
                                trackLengthFt = repoPoints?.calculateDistance(UnitSystem.METRIC)?.value?.toInt() ?: 0
                            )
                        )
                    }
                    else -> {
                        // Types not matched above fall back to the generic deleted-markup event
                        // with the markup itself.
                        send(MarketingEvent.DeletedMarkupDeprecated(markup))
                    }
                }
            }
            // Emitted once after every per-markup event has been sent, and only on the success
            // path.
            exitSelection()
        }
    }

    /**
     * Builds a share payload in a coroutine and emits a share request for it.
     */
    private fun shareClicked(selectedMarkups: List<Markup>, selectedRouteDescsAndRoutes: List<RouteDescAndRoute>) {
        viewModelScope.launch {
            // The origin comes from the saved state under "markup_crud_origin" and is null when
            // that key was never set.
            buildSharePayloadUseCase(
                selectedMarkups = selectedMarkups,
                selectedRouteDescsAndRoutes = selectedRouteDescsAndRoutes,
                origin = savedStateHandle.get<AnalyticsEvent.MarkupCrudOrigin>("markup_crud_origin"),
            )
                .firstOrNull()
                ?.let { payload ->
                    contentDispatchEvent.emit(shareItems(item = payload))
                }
        }
    }

    /**
     * Called by the list when the selection changes. Every later action reads the selection state
     * stored on the strategy, so this must run before a button event for that selection.
     */
    override fun updateActionBar(contentSelectionState: ContentSelectionState) {
        viewModelScope.launch {
            selectionWidgetStrategy.update(contentSelectionState)
        }
    }

    /**
     * Launches its own coroutine, so the exit request is emitted after the caller continues rather
     * than inline with it.
     */
    private fun exitSelection() {
        viewModelScope.launch {
            contentDispatchEvent.emit(exit())
        }
    }
}

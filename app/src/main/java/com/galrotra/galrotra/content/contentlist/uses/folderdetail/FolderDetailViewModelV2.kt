/*
 * Runs the folder detail screen: it loads one folder for the current user, exposes the result as
 * screen state and filter rules, and turns list, action bar, dialog and folder events into use
 * case calls or into events emitted on contentDispatchEvent. Loading always goes through
 * setContentTypeFilter, and four collectors started in init call it again when a collection id
 * arrives, when the device comes online, or when a sync finishes. Nothing loads until
 * setCollectionId has been given a non-null id. Later actions such as export, edit and the item
 * menu read what that load wrote: collectionInfo, viewerId and folderId.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.RulesRepository
import com.galrotra.galrotra.content.contentlist.filters.rules.ShareFiltering
import com.galrotra.galrotra.content.contentlist.filters.rules.toTypeFilterList
import com.galrotra.galrotra.content.contentlist.providers.markups.toRouteMarkup
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.EllipsisClicked
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.EyeballClicked
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.OnClickEvent
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.selection.selectedMarkups
import com.galrotra.galrotra.content.contentlist.selection.selectedRoutes
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.system.DialogEvent
import com.galrotra.galrotra.content.contentlist.uses.UgcViewModel
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.ApplyEditFolderChanges
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.CollectionInfo
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FetchCollectionEnvelopeUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FetchFolderUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FolderDetailToggleStateUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.FolderDetailVisibilityUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.RemoveMarkupFromCollectionUseCase
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase.RenameCollection
import com.galrotra.galrotra.content.contentlist.uses.markuplist.exportContent
import com.galrotra.galrotra.content.contentlist.uses.markuplist.requestMarkupFolderEllipsisMenu
import com.galrotra.galrotra.content.contentlist.utils.contentItemCenter
import com.galrotra.galrotra.content.contentlist.utils.contentItemQueryDetail
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.DeleteFolderUseCase
import com.galrotra.galrotra.content.domain.useCase.folders.ShareButtonClickUseCase
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailException
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailUiEvent
import com.galrotra.galrotra.content.presentation.folderDetail.LastSyncDisplay
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.formatted_hour
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FolderDetailViewModelV2(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val routeClient: RouteClient,
    private val rulesRepository: RulesRepository,
    private val deleteFolderUseCase: DeleteFolderUseCase,
    private val actionButtons: FolderDetailActionButtons,
    private val buildSharePayloadUseCase: BuildSharePayloadUseCase,
    private val applyEditFolderChanges: ApplyEditFolderChanges,
    private val renameCollection: RenameCollection,
    private val folderDetailVisibilityUseCase: FolderDetailVisibilityUseCase,
    private val folderDetailToggleStateUseCase: FolderDetailToggleStateUseCase,
    private val removeMarkupFromCollectionUseCase: RemoveMarkupFromCollectionUseCase,
    private val getUserIDUseCase: UserInfoAsyncUseCase,
    private val fetchFolder: FetchFolderUseCase,
    private val connectivityUtils: ConnectivityUtils,
    private val synchronizer: Synchronizer,
    private val contentEnvelopeUseCase: FetchCollectionEnvelopeUseCase,
    private val shareButtonClickUseCase: ShareButtonClickUseCase,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val viewerRepository: ViewerRepository,
    private val splitSDKProvider: SplitSDKProvider,
) : ViewModel(), UgcViewModel {

    /**
     * Screen state that every load writes into through update. initialLoad stays true until the
     * first fetch that returns a folder, and Refresh is ignored until then.
     */
    private val _state = MutableStateFlow(
        FolderDetailState()
    )
    val state = _state.asStateFlow()

    /**
     * Starts with a NONE type filter and no shared content, so the list has a filter before
     * rulesRepository emits. Each emission then replaces contentTypeFilter, and markupTypes is
     * filled in only after a folder has been fetched.
     */
    private val _rules =
        MutableStateFlow(
            FolderRuleState(
                contentTypeFilter = listOf(
                    Rule.ContentType(MarkupType.NONE.toTypeFilterList()),
                    Rule.SharedContent(ShareFiltering.NoSharedContent)
                )
            )
        )
    val rules = _rules.asStateFlow()

    /**
     * Null means no dialog is shown. shareClicked sets it to the upgrade modal, and onDialogEvent
     * sets it back to null after any dialog event.
     */
    private val _dialogState = MutableStateFlow<FolderDialogState?>(null)
    val dialogState: StateFlow<FolderDialogState?> = _dialogState

    /**
     * The last fetched folder, which export uses. It is assigned before the null check in
     * setContentTypeFilter, so a failed fetch leaves it null and a later export then emits
     * nothing.
     */
    private var collectionInfo: CollectionInfo? = null
    /**
     * Kept as a StateFlow so init can react to ids as they arrive. Because a StateFlow drops a
     * value equal to the current one, setting the same id again starts no reload on its own.
     */
    private val collectionId = MutableStateFlow<String?>(null)
    /**
     * The latest selection passed to updateActionBar. It stays null until the first call, and null
     * is treated as selection being off.
     */
    private var contentSelectionState: ContentSelectionState? = null
    /**
     * Holds the running toggle state collector, so each reload can cancel it before starting a new
     * one and only one collector ever writes toggleState.
     */
    private var toggleStateJob: Job? = null
    /**
     * Created with no replay and no buffer, so emit waits for current subscribers, and an event
     * emitted while nobody collects is dropped.
     */
    override val contentDispatchEvent = MutableSharedFlow<ContentDispatchEvent>()


    /**
     * Four collectors run for the life of viewModelScope: sync results, the rule filters,
     * connectivity, and the collection id.
     */
    init {
        viewModelScope.launch {
            launch {
                synchronizer.syncResult.collect { updateFolderDisplayByResultState(it) }
            }
            launch {
                rulesRepository.rules.collect { rules ->
                    _rules.update { it.copy(contentTypeFilter = rules) }
                }
            }
            launch {
                // Each online signal reloads the folder. Before an id is set, setContentTypeFilter
                // returns at once, so this does nothing.
                connectivityUtils.onlineFlow.collect { isOnline ->
                    if (isOnline) setContentTypeFilter()
                }
            }
            launch {
                // filterNotNull keeps the first load from running until a real id is set.
                collectionId.filterNotNull().collect { setContentTypeFilter() }
            }
        }
    }

    /**
     * A null id is stored, but every loader returns early while the id is null.
     */
    fun setCollectionId(collectionId: String?) {
        this.collectionId.value = collectionId
    }

    /**
     * Setting the same id again does not trigger the id collector, because the StateFlow ignores
     * equal values. The direct call on the next step is what reloads the folder and passes on the
     * sync outcome.
     */
    private fun refreshFolderDetails(lastSyncDisplay: LastSyncDisplay) {
        val collectionId = collectionId.value ?: return
        setCollectionId(collectionId)
        setContentTypeFilter(lastSyncDisplay = lastSyncDisplay)
    }

    /**
     * This is the single load path. One coroutine fetches the folder and publishes the rules,
     * state, camera move and action buttons, and a second one streams toggle state. Both are
     * skipped when no id is set.
     */
    fun setContentTypeFilter(lastSyncDisplay: LastSyncDisplay? = null) {
        val collectionId = collectionId.value ?: return
        // get user id from flow
        viewModelScope.launch {
            // Suspends until the user info flow yields a non-null value.
            val getUserID = getUserIDUseCase().first { it != null } ?: return@launch
            val currentUserId = getUserID.userId
            val folder = fetchFolder(collectionId, currentUserId)
            collectionInfo = folder
            // If no folder is found, only the sync spinner is cleared; the earlier state and rules
            // stay as they were.
            if (folder == null) {
                _state.update { it.copy(isFolderSyncLoading = false) }
                return@launch
            }
            
            // The collection rule's flag is true only when collaboration info is shown and at
            // least one user shares the folder. For example, showCollaborationInfo set to true
            // with an empty sharedWithUsers gives false.
            _rules.update {
                it.copy(
                    markupTypes = listOf(
                        Rule.GroupByType,
                        Rule.SortByAge(false),
                        Rule.Collection(collectionId, folder.showCollaborationInfo && folder.sharedWithUsers.isNotEmpty()),
                    ),
                )
            }

            _state.update {
                it.copy(
                    folderId = collectionId,
                    folderName = folder.collection.name,
                    hasContent = folder.collection.entities.isNotEmpty(),
                    showCollaborationInfo = folder.showCollaborationInfo,
                    canEdit = folder.canBeModified,
                    isOnServer = folder.collection.isOnServer(),
                    sharedWithUsers = folder.sharedWithUsers,
                    shareAuthor = folder.shareAuthor,
                    markupColorMap = folder.collection.entities.associate {
                        // Maps each entity UUID to the time it was added. If a UUID appears twice,
                        // associate keeps the later entry.
                        it.entityUUID to it.addedAt
                    },
                    totalCount = folder.collection.entities.count(),
                    viewerOwnedCollection = folder.viewerOwned,
                    viewerId = currentUserId,
                    isFolderSyncLoading = false,
                    lastSyncDisplay = when {
                        // A null value comes from a plain load and shows success stamped with the
                        // current time. A success from sync is stamped now and its error is
                        // cleared. A failure keeps its error and drops the date, so a Refresh made
                        // offline shows the Offline error with no time.
                        lastSyncDisplay == null -> LastSyncDisplay(isSuccess = true, lastSyncDate = Date().formatted_hour)
                        lastSyncDisplay.isSuccess -> lastSyncDisplay.copy(
                            lastSyncDate = Date().formatted_hour,
                            error = null
                        )
                        else -> lastSyncDisplay.copy(
                            lastSyncDate = null,
                            error = lastSyncDisplay.error,
                        )
                    },
                    initialLoad = false,
                )
            }

            // The camera move is emitted only after the new state is published, and it waits until
            // collectors receive it.
            val contentEnvelope = contentEnvelopeUseCase(collectionId)
            contentDispatchEvent.emit(contentEnvelope.moveCamera())

            // A null subscription counts as not basic. hasContent is computed the same way as in
            // the state above.
            actionButtons.start(
                isOwned = folder.viewerOwned,
                shareRole = folder.shareRole,
                isBasicUserFolderShareEnabled = splitSDKProvider.fetchIsBasicUserFolderShareEnabled(),
                isBasicUser = viewerRepository.getSubscription()?.isBasic() == true,
                hasContent = folder.collection.entities.isNotEmpty()
            )
        }

        // Cancels the previous toggle collector so that a reload for another id stops updates from
        // the old folder.
        toggleStateJob?.cancel()
        toggleStateJob = viewModelScope.launch {
            folderDetailToggleStateUseCase(collectionId).collect { toggleState ->
                _state.update {
                    it.copy(toggleState = toggleState)
                }
            }
        }
    }

    /**
     * Clears only the action selection flag in rules. The selection itself, kept in
     * contentSelectionState, is left unchanged.
     */
    fun cancelSelectionMode() {
        _rules.update {
            it.copy(
                isActionSelection = false,
            )
        }
    }

    /**
     * Nothing in this view model sets shouldExit back to false once it is true.
     */
    fun exit() {
        _state.update {
            it.copy(
                shouldExit = true,
            )
        }
    }

    private fun deleteCollection(collectionId: String, isFromShare: Boolean) {
        viewModelScope.launch {
            // The screen exits only after the delete call has returned; a failed one (a refused
            // unshare of a shared folder) keeps the folder and the screen.
            runCatching { deleteFolderUseCase(collectionId, isFromShare) }.onSuccess { exit() }
        }
    }

    /**
     * Resolves a markup only for the ellipsis case and opens its menu afterwards. A click and an
     * eyeball toggle act directly and yield null, and any other event does nothing.
     */
    override fun onItemEvent(event: ContentEvent, isSelectionModeEnabled: Boolean) {
        viewModelScope.launch {
            val foundMarkup = when (event) {
                is OnClickEvent -> {
                    // While selection is on, a click only centers the camera on the item and skips
                    // the detail query and the rule change below.
                    if (contentSelectionState?.contentSelectionEnabled == true) {
                        event.contentItem.contentItemCenter { envelope ->
                            contentDispatchEvent.emit(envelope.moveCamera())
                        }
                        return@launch
                    }
                    else event.contentItem.contentItemQueryDetail(
                        foundHandler = { detailEvent -> contentDispatchEvent.emit(detailEvent) },
                        notFoundHandler = { detailEvent -> contentDispatchEvent.emit(detailEvent) }
                    )

                    _rules.update { it.copy(isActionSelection = false) }

                    null
                }
                is EllipsisClicked -> {
                    // Routes are looked up through the route client and converted. Other types
                    // come from the markup repository, where a failed result becomes null and no
                    // menu is shown.
                    if (event.contentItem.meta().type == MarkupType.ROUTE) {
                        routeClient.getRouteDescById(event.contentItem.meta().id)?.toRouteMarkup()
                    } else {
                        wrapperMarkupRepository.fetchMarkupForUUID(event.contentItem.meta().id).getOrNull()
                    }
                }
                is EyeballClicked -> {
                    (event.contentItem.meta().type as? MarkupType)?.let {
                        // Analytics are sent only when the item's type is a MarkupType. Making the
                        // item visible happens in either case.
                        sendAnalyticsEventUseCase(
                            AnalyticsEvent.MapVisibilityToggled(
                                true,
                                null,
                                MarkupType.toMarketingEvent(it),
                                markupOrigin = AnalyticsEvent.MarketingOrigin.CONTENT_COLLECTION_MARKUP_ICON,
                            )
                        )
                    }
                    // This path only ever sets visible to true. Hiding is not handled here.
                    wrapperMarkupRepository.updateVisibleMarkups(
                        markupUUIDs = listOf(event.contentItem.meta().id),
                        visible = true
                    )
                    null
                }
                else -> null
            }

            foundMarkup?.let {
                // Ownership compares the markup's user with viewerId as it was stored by the last
                // successful load.
                val dispatchEvent = it.requestMarkupFolderEllipsisMenu(
                    alertItemIsOwnedByUser = it.userUUID == _state.value.viewerId
                )
                contentDispatchEvent.emit(dispatchEvent)
            }
        }
    }

    override fun onActionBarEvent(actionEvent: ActionsWidgetEvent) {

        // The launched handler is not awaited, so actionButtons.onEvent below is called without
        // waiting for export, share or save to finish.
        viewModelScope.launch {
            when (actionEvent) {
                ActionsWidgetEvent.Export -> handleDataExport()
                ActionsWidgetEvent.Share -> shareClicked()
                ActionsWidgetEvent.Save -> applyFolderEditModifications()
                else -> {}
            }
        }

        actionButtons.onEvent(actionEvent)
    }

    fun onFolderEvent(event: FolderDetailUiEvent) {
        when (event) {
            is FolderDetailUiEvent.FolderContentVisibilityChanged -> {
                viewModelScope.launch {
                    // The visibility is saved through the use case first, and the state changes
                    // only after that call returns. folderId comes from the last load.
                    folderDetailVisibilityUseCase(
                        collectionId = state.value.folderId,
                        folderContentVisibility = event.folderContentVisibility
                    )

                    _state.update {
                        it.copy(
                            folderContentVisibility = event.folderContentVisibility
                        )
                    }
                }
            }
            FolderDetailUiEvent.Refresh -> {
                // Refresh is ignored during the first load or while a sync is running, which
                // prevents overlapping syncs.
                if (state.value.initialLoad || state.value.isFolderSyncLoading) return
                // Only an explicit false counts as offline, so a null value goes on to sync.
                // Offline, the Failure path reloads local data and shows the Offline error without
                // syncing.
                if (connectivityUtils.onlineFlow.value == false) {
                    updateFolderDisplayByResultState(Failure(FolderDetailException.Offline()))
                    return
                }
                // The spinner is set before the sync starts. The sync's result arrives through the
                // syncResult collector in init, which reloads the folder and clears the spinner.
                updateFolderDisplayByResultState(Loading())
                synchronizer.startSync()
            }
            FolderDetailUiEvent.Upgrade -> {
                viewModelScope.launch {
                    val contentDispatchEvent = upgradeAccount()
                    this@FolderDetailViewModelV2.contentDispatchEvent.emit(contentDispatchEvent)
                }
                // The analytics event is sent right away, without waiting for the upgrade event to
                // be emitted.
                sendAnalyticsEventUseCase(AnalyticsEvent.PurchaseCTAEvent("content collection share", ""))
            }
            FolderDetailUiEvent.DismissUpgradeModal -> { /* do nothing */ }
            FolderDetailUiEvent.Exit -> {}
            is FolderDetailUiEvent.HideOnMapToggled -> {}
        }
    }

    /**
     * Stores the selection for later clicks and for saving folder edits, and passes it to the
     * action buttons.
     */
    override fun updateActionBar(contentSelectionState: ContentSelectionState) {
        this.contentSelectionState = contentSelectionState
        actionButtons.update(contentSelectionState)
    }

    fun onShareWithSectionClicked() {
        viewModelScope.launch {
            collectionId.value?.let { collectionId ->
                this@FolderDetailViewModelV2.contentDispatchEvent.emit(showShare(collectionId))
            }
        }
    }

    override fun onDialogEvent(dialogEvent: DialogEvent) {
        // Only confirm buttons trigger work. Every dialog event, including dismissal, clears the
        // dialog state below.
        if (dialogEvent is DialogEvent.ConfirmButton) {
            when (val payload = dialogEvent.dialogPayload) {
                is FolderDialogDeleteFolder -> {
                    deleteCollection(payload.collectionId, payload.isFromShare)
                }
                is TextEntryDialogPayload -> {
                    renameCollectionDialogConfirmed(payload.currentValue)
                }

                is UpgradeDialog -> {
                    onFolderEvent(FolderDetailUiEvent.Upgrade)
                }
                else -> {}
            }
        }
        _dialogState.update { null }
    }

    private fun renameCollectionDialogConfirmed(newCollectionName: String) {
        // Confirming the current name makes no call. Otherwise the state shows the new name only
        // after renameCollection returns.
        if (state.value.folderName == newCollectionName) { return }
        val collectionId = collectionId.value ?: return
        viewModelScope.launch {
            renameCollection(
                collectionId, newCollectionName
            )
            _state.update {
                it.copy(
                    folderName = newCollectionName
                )
            }
        }
    }

    /**
     * Loading only turns the spinner on. Success and Failure both reload the folder through
     * refreshFolderDetails, carrying the outcome into lastSyncDisplay.
     */
    private fun updateFolderDisplayByResultState(resultState: ONXResult<Unit>) {
        when(resultState) {
            is Loading -> _state.update {
                it.copy(
                    isFolderSyncLoading = true
                )
            }
            is Success -> refreshFolderDetails(LastSyncDisplay(isSuccess = true))
            is Failure -> refreshFolderDetails(
                LastSyncDisplay(
                    isSuccess = false,
                    lastSyncDate = null,
                    error = resultState.error,
                )
            )
        }
    }

    private fun applyFolderEditModifications() {
        val collectionId = collectionId.value ?: return
        viewModelScope.launch {
            // With no selection stored, both lists are passed as null.
            val markups = contentSelectionState?.selectedMarkups()
            val routes = contentSelectionState?.selectedRoutes()
            applyEditFolderChanges(collectionId, markups, routes)
            // Selection mode is exited only after the edit changes have been applied.
            exitAndClearSelectMode()
        }
    }

    private suspend fun exitAndClearSelectMode() {
        contentDispatchEvent.emit(exitSelectionMode())
    }

    fun removeFromCollection(markup: Markup) {
        val collectionId = collectionId.value ?: return
        viewModelScope.launch {
            // The count of photos still shown for this one markup is fetched first and passed in.
            // This method does not update the screen state itself.
            removeMarkupFromCollectionUseCase(
                collectionId,
                markup.uuid,
                markup.type,
                wrapperMarkupRepository.fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(
                    listOf(markup.uuid)
                ),
            )
        }
    }

    private fun handleDataExport() {
        viewModelScope.launch {
            // Splits the entities of the last fetched folder by type: ROUTE goes to routes and
            // every other type goes to markups. For example, entities [ROUTE r1, POI p1] give
            // routes [r1] and markups [p1], assuming POI is one of the other types. No event is
            // emitted when no folder has been fetched.
            this@FolderDetailViewModelV2.collectionInfo?.collection?.entities?.let { entities ->
                val routes = mutableListOf<String>()
                val markups = mutableListOf<String>()
                entities.forEach {
                    if (it.type == MarkupType.ROUTE) {
                        routes.add(it.entityUUID)
                    } else {
                        markups.add(it.entityUUID)
                    }
                }

                contentDispatchEvent.emit(
                    ExportContent(
                        markupIds = markups,
                        routeIds = routes
                    ).exportContent()
                )
            }
        }
    }

    private fun shareClicked() {
        viewModelScope.launch {
            // The use case decides which callback runs: one shows the upgrade modal through
            // dialogState, and the other emits the share event for the current id, if an id is
            // set.
            shareButtonClickUseCase(showUpgradeDialog = {
                _dialogState.update { FolderDialogState.UpgradeModalDialog() }
            }, onShareButtonClicked = {
                collectionId.value?.let { collectionId ->
                    contentDispatchEvent.emit(showShare(collectionId))
                }
            })
        }
    }
}

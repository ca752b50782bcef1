/*
 * Backs the land-area content tab. It keeps list state (filter rules and any open context menu)
 * and one pending screen event, and exposes both as read-only StateFlows. applyFilterRules should
 * run first, because its Collection rule later supplies the collection id for detail events and
 * removals. Item taps, ellipsis clicks and eyeball clicks go through onItemEvent. Chosen menu
 * entries go through onMenuItemEvent, which either calls the markup repository or publishes an
 * event. The screen calls clearEvent after it handles an event.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.add
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.EllipsisClicked
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.EyeballClicked
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.OnClickEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.MenuItemEvent
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LandAreaContentViewModel(
    private val markupRepository: WrapperMarkupRepository,
    private val userInfo: UserRepository,
    private val viewerRepository: ViewerRepository
) : ViewModel() {

    private val _state = MutableStateFlow(LandAreaContentState())
    val state: StateFlow<LandAreaContentState> = _state.asStateFlow()
    /**
     * Holds at most one pending event, and an empty LandAreaEvent means there is nothing to
     * handle. A StateFlow does not re-emit a value equal to the current one, so the same event
     * must be cleared before it can fire again.
     */
    private val _event = MutableStateFlow(LandAreaEvent())
    val event: StateFlow<LandAreaEvent> = _event.asStateFlow()

    /**
     * Appends group-by-type, an age sort and a Collection rule for this id to the existing rules.
     * collectionId() later reads that Collection rule.
     */
    fun applyFilterRules(landAreaCollectionId: String) {
        _state.update {
            it.copy(rules = it.rules.add(listOf(Rule.GroupByType, Rule.SortByAge(false), Rule.Collection(landAreaCollectionId, false))))
        }
    }

    fun onItemEvent(event: ContentEvent) {
        viewModelScope.launch {
            when (event) {
                is OnClickEvent -> {
                    // Only markup or route list items give a detail event, and other taps do
                    // nothing. The current collection id travels with the event.
                    event.contentItem.showMarkupDetailEvent()?.let { menuEvent -> _event.update { LandAreaEvent(menuEvent = menuEvent, collectionId = _state.collectionId()) } }
                }
                is EllipsisClicked -> {
                    // Opens the menu at the click offset. When there is no current user, the user
                    // id falls back to an empty string.
                    _state.update {
                        it.copy(
                            contextMenu = makeContextMenu(
                                event.contentItem,
                                userId = userInfo
                                    .getCurrentUser()
                                    ?.userId
                                    .orEmpty(),
                                gotoMarkupInProgress = false,
                                isPayingUser = viewerRepository.isViewerAPayingOrTrialUser(),
                                event.offset
                            )
                        )
                    }
                }
                is EyeballClicked -> {
                    // The eyeball only shows the item on the map and never hides it.
                    markupRepository.updateVisibleMarkups(listOf(event.contentItem.meta().id), true)
                }
                else -> {}
            }
        }
    }

    fun onMenuItemEvent(itemEvent: MenuItemEvent?) {
        viewModelScope.launch {
            when (itemEvent) {
                is ShowOnMap -> {
                    markupRepository.updateVisibleMarkups(listOf(itemEvent.contentItem.meta().id), true)
                }
                is HideOnMap -> {
                    markupRepository.updateVisibleMarkups(listOf(itemEvent.contentItem.meta().id), false)
                }
                is Edit, is View, is AddPhoto, is Delete,
                is GoToWaypoint, is NavigateToWaypoint -> {
                    // The screen handles these actions, so the menu event is passed on unchanged
                    // and without a collection id.
                    _event.update { LandAreaEvent(menuEvent = itemEvent) }
                }
                is RemoveFromHuntArea -> {
                    // If no Collection rule has been applied, the removal is skipped silently.
                    _state.collectionId()?.let { collectionId ->
                        markupRepository.removeCollectionEntity(collectionId, itemEvent.contentItem.meta().id)
                    }
                }
                else -> {}
            }
        }
        // This runs as soon as the coroutine is launched, not after the repository call, so the
        // menu closes at once, even for a null or unhandled event.
        _state.update { it.copy(contextMenu = null) }
    }

    /**
     * Resets to the empty event, which means nothing is pending.
     */
    fun clearEvent() {
        _event.update { LandAreaEvent() }
    }
}
